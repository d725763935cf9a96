package com.kwad.sdk.core;

// Stands in for the ad SDK's JSON model interface under its short name: the same as JsonModel
// (every model, JsonParseable and its kin, is both).
public interface b_2 extends JsonModel {
}
