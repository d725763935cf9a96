package app.info.impl;

import app.main.module.codec.StringDecoder;

/**
 * Strategy with every check enabled.
 */
public class EnabledStrategy implements StrategyCheck {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkVersionLow() {
        return true;
    }

    @Override
    public boolean checkVersionHigh() {
        return true;
    }

    @Override
    public boolean checkCountLow() {
        return true;
    }

    @Override
    public boolean checkCountHigh() {
        return true;
    }

    @Override
    public boolean checkMaxBuild() {
        return true;
    }

    @Override
    public boolean checkMaxTime() {
        return true;
    }
}
