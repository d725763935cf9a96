package app.info.impl;

/**
 * Feature checks implemented by the strategies in this package.
 */
public interface StrategyCheck {

    boolean checkVersionLow();

    boolean checkVersionHigh();

    boolean checkCountLow();

    boolean checkCountHigh();

    boolean checkMaxBuild();

    boolean checkMaxTime();
}
