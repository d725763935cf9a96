package app.net.api.request.call.impl;

import retrofit2.Retrofit;

import app.net.api.report.DeviceInfoCollector;

/**
 * Holds a Retrofit instance in a public field and leaves building a call from a Retrofit to
 * subclasses; getCollector as written returns null.
 */
public abstract

class AdSlot {

    public Retrofit configProvider;

    public static final Retrofit getConfigProvider(final AdSlot param) {
        return param.configProvider;
    }

    public final DeviceInfoCollector getCollector() {
        return null;
    }

    public abstract retrofit2.Call<?> createCollector(final Retrofit provider);

}
