package app.info.impl;

import app.main.module.codec.StringDecoder;
import app.cache.counter.CounterStore;
import app.net.cache.ConfigValues;

/**
 * Each check passes while its counter is below the configured threshold.
 * A negative threshold means there is no limit, so the check always passes.
 * checkCountLow always fails.
 */
public class TimeCheckStrategy implements StrategyCheck {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkVersionLow() {
        int time = CounterStore.getInstance().getCountB();
        int threshold = ConfigValues.getStart();
        return threshold < 0 || time < threshold;
    }

    @Override
    public boolean checkVersionHigh() {
        int time = CounterStore.getInstance().getCountC();
        int threshold = ConfigValues.getFirst();
        return threshold < 0 || time < threshold;
    }

    @Override
    public boolean checkCountLow() {
        return false;
    }

    @Override
    public boolean checkCountHigh() {
        int time = CounterStore.getInstance().getCountA();
        int threshold = ConfigValues.getFourth();
        return threshold < 0 || time < threshold;
    }

    @Override
    public boolean checkMaxBuild() {
        int time = CounterStore.getInstance().getCountD();
        int threshold = ConfigValues.getThird();
        return threshold < 0 || time < threshold;
    }

    @Override
    public boolean checkMaxTime() {
        int time = CounterStore.getInstance().getCountE();
        int threshold = ConfigValues.getEnd();
        return threshold < 0 || time < threshold;
    }
}
