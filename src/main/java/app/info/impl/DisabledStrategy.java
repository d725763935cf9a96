package app.info.impl;

import app.main.module.codec.StringDecoder;

/**
 * Strategy with every check disabled.
 */
public class DisabledStrategy implements StrategyCheck {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkVersionLow() {
        return false;
    }

    @Override
    public boolean checkVersionHigh() {
        return false;
    }

    @Override
    public boolean checkCountLow() {
        return false;
    }

    @Override
    public boolean checkCountHigh() {
        return false;
    }

    @Override
    public boolean checkMaxBuild() {
        return false;
    }

    @Override
    public boolean checkMaxTime() {
        return false;
    }
}
