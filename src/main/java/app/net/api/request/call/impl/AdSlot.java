package app.net.api.request.call.impl;

import u935u94du91au917u941.u91bu94du91bu902_2;

import app.net.api.report.DeviceInfoCollector;

public abstract

class AdSlot {

    public u91bu94du91bu902_2 configProvider;

    public static final u91bu94du91bu902_2 getConfigProvider(final AdSlot param) {
        return param.configProvider;
    }

    public final DeviceInfoCollector getCollector() {
        return null;
    }

    public abstract u935u94du91au917u941.u935u941u93eu91bu92au917u935u91au941 createCollector(final u91bu94du91bu902_2 provider);

}
