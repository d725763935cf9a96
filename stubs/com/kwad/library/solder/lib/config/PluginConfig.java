package com.kwad.library.solder.lib.config;

import java.util.ArrayList;
import java.util.List;

// Stands in for the ad SDK plugin's settings: the classes and packages the plugin loads itself
// rather than taking the app's.
public class PluginConfig {

    public List<String> selfLoadClasses = new ArrayList<>();
    public List<String> selfLoadPackages = new ArrayList<>();
}
