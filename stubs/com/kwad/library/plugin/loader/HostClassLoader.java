package com.kwad.library.plugin.loader;

// Stands in for the ad SDK plugin loader's host class loader: a plugin asks the app's own class
// loader for every class it does not load itself.
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader host) {
        super(host);
    }
}
