package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Stands in for the ad SDK's marker on models whose JSON converter its annotation processor
// writes; here the converters are in com.kwad.sdk.core.json.parser and HolderProvider names them.
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KsJson {
}
