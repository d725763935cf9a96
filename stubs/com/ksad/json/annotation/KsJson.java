package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Stands in for the ad SDK's marker on models whose JSON converter its annotation processor
// writes. Where com.kwad.sdk.core.json.parser has the converter, HolderProvider names it; a marked
// model without one is read and written by JsonParseable field by field, each under its name.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KsJson {
}
