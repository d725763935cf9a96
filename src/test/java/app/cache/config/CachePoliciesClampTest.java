/*
 * Starts the config reader through ComponentStarter.start with a parser class, then reads values
 * from CachePolicies, so start has to come before the reads. The reader sits in the static
 * ComponentStarter.reader, which tearDown clears so each test begins without one.
 */
package app.cache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.channel.reader.ComponentStarter;

/** The cache's policies read the config library's reader and keep each value within its bounds. */
@RunWith(RobolectricTestRunner.class)
public class CachePoliciesClampTest {

    /** A config that answers every key with one huge number. */
    public static final class HugeConfig extends ConfigValueParser {
        /**
         * Ignores the key and the default and answers 5 000 000, far above the bounds checked
         * below; getLong does the same.
         */
        @Override
        public int getInt(String key, int defValue) {
            return 5_000_000;
        }

        @Override
        public long getLong(String key, long defValue) {
            return 5_000_000L;
        }
    }

    @After
    public void tearDown() {
        // Static state shared by every test in the run.
        ComponentStarter.reader = null;
    }

    @Test
    public void theAppsConfigWithoutValuesGivesEachPolicyItsDefault() {
        ComponentStarter.start(RuntimeEnvironment.getApplication(), ConfigValueParser.class);
        // The default of 3 × 3600 = 10 800 seconds.
        assertEquals(3 * 3600L, CachePolicies.weekPolicy.getSeconds());
        assertEquals(20, CachePolicies.smallIntSetting.getValue());
    }

    @Test
    public void valuesAboveTheBoundsAreCutToTheirMaximum() {
        ComponentStarter.start(RuntimeEnvironment.getApplication(), HugeConfig.class);
        // Each 5 000 000 is cut to its policy's maximum: 336 for weekPolicy, 60 000 ms for
        // fiveSecondPolicy and 1 000 000 for bigIntSetting.
        assertEquals(336L, CachePolicies.weekPolicy.getValue());
        assertEquals(60L * 1000, CachePolicies.fiveSecondPolicy.getMillis());
        assertEquals(1_000_000, CachePolicies.bigIntSetting.getValue());
        assertTrue(CachePolicies.flagOne.getValue());
    }

    @Test
    public void withoutAReaderEveryPolicyKeepsItsDefault() {
        ComponentStarter.reader = null;
        assertEquals(5L, CachePolicies.fiveSecondPolicy.getValue());
        assertEquals(CachePolicies.flagOne.defaultValue, CachePolicies.flagOne.getValue());
    }
}
