package ad.interstitial;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.DefaultAppInfo;
import app.device.util.NibbleCodec;
import app.main.module.codec.StringDecoder;

/**
 * The mediation SDK's user segment takes its channel from the user tag the tag service stored
 * (UserTagStore's prefs, under AdSdkManager's key).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsUserSegmentTest {

    private static void storeTag(String tag) {
        // the tag prefs' name and the tag's key are hidden strings, read here as the code reads them
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .edit().putString(NibbleCodec.decodeToString(KeyHolder.get()), tag).commit();
    }

    @Test
    public void theStoredUserTagBecomesTheSegmentsChannel() {
        // this test's application is the one the app info answers with
        DefaultAppInfo.instance = new DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        storeTag("organic-7");
        AdSdkManager.INSTANCE.setUserSegment();
        assertEquals("organic-7", GMMediationAdSdk.getUserInfoForSegment().getChannel());
    }
}
