package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jiguang.verifysdk.authpage.HostCache;
import cn.jiguang.verifysdk.config.ProviderConfig;
import cn.jiguang.verifysdk.prefs.PrefsStore;

/**
 * The verifiers' channel config as AuthManager parses it: the channels of the carriers that are
 * present, highest priority first; a channel that failed is skipped until none is left, and only
 * a retry takes the failed ones again and forgets the failures it kept. (The config's keys are
 * hidden strings, which the decoder stand-in leaves empty, so the body below uses empty keys.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignInProviderConfigTest {

    @After
    public void tearDown() {
        HostCache.hostSet.clear();
        PrefsStore.prefs = null;
    }

    @Test
    public void failedChannelsAreSkippedUntilRetry() throws Exception {
        HostCache.hostSet.addAll(Arrays.asList("3", "7"));
        PrefsStore.init(RuntimeEnvironment.getApplication());
        String body = "{\"\":{\"\":[{\"\":\"3\"},{\"\":\"7\"},{\"\":\"9\"}]}}";
        ProviderConfig config = ProviderConfig.parse(body);
        ProviderConfig.ChannelGroup channels = config.backupChannels;

        assertEquals("9 is no carrier the adapters offer", 2, channels.activeSecondary.size());
        assertEquals("7", channels.findActiveSecondary(null, false).name);
        channels.markUsed("7");
        assertEquals("3", channels.findActiveSecondary(null, false).name);
        channels.markUsed("3");
        assertNull(channels.findActiveSecondary(null, false));
        assertEquals("7", channels.findActiveSecondary(null, true).name);
        assertEquals("7", ProviderConfig.parse(body).backupChannels.findActiveSecondary(null, false).name);
    }
}
