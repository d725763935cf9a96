package app.info.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.counter.CounterStore;
import app.info.model.Config;
import app.net.cache.ConfigCache;

/**
 * Each check passes while its counter stays under its threshold, and always where the threshold
 * is negative (no limit); with no counts yet a threshold of 0 already stops its check.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCheckStrategyTest {

    @After
    public void tearDown() {
        ConfigCache.getInstance().configs.remove(1);
        CounterStore.initCounters();
    }

    @Test
    public void eachCheckReadsItsOwnThreshold() {
        Config config = new Config();
        config.thresholds.minCount = 5;   // checkVersionLow
        config.thresholds.maxCount = -1;  // checkVersionHigh: no limit
        config.thresholds.maxTime = 0;    // checkCountHigh
        config.thresholds.minBuild = 0;   // checkMaxBuild
        config.thresholds.count = -1;     // checkMaxTime: no limit
        ConfigCache.getInstance().configs.put(1, config);

        TimeCheckStrategy strategy = new TimeCheckStrategy();
        assertTrue(strategy.checkVersionLow());
        assertTrue(strategy.checkVersionHigh());
        assertFalse(strategy.checkCountHigh());
        assertFalse(strategy.checkMaxBuild());
        assertTrue(strategy.checkMaxTime());
        assertFalse(strategy.checkCountLow());
    }
}
