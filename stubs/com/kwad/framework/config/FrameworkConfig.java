package com.kwad.framework.config;

// Stands in for the ad SDK framework's build settings: a release build.
public final class FrameworkConfig {

    public static boolean isDebug = false;
}
