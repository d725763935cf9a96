package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.feature.consent.PrefsStore;
import hook.base.HookCallback.HookParam;

/**
 * The privacy shield's package-list hook: before consent it hands out no packages; with consent a
 * list it stored is served again for a minute, and a stale one lets the real list through.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPackageHookTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The consent store lives on the app context the start set up, which outlasts one test.
        PrefsStore.instance.prefs().edit().clear().commit();
    }

    @Test
    public void beforeConsentNothingStoredGivesNoPackages() {
        HookParam call = new HookParam(new Object[]{0}, packages("com.example.real"));
        new Logger3().afterHookedMethod(call);
        assertEquals(0, ((List<?>) call.getResult()).size());
        assertTrue(call.getExtras().getBoolean("flag"));
    }

    @Test
    public void withConsentAStoredListIsServedAgainWithinTheMinute() {
        PrefsStore.instance.store();
        Logger3 hook = new Logger3();
        hook.beforeHookedMethod(new HookParam(new Object[]{0}, packages("com.example.first")));

        HookParam later = new HookParam(new Object[]{0}, packages("com.example.second"));
        hook.afterHookedMethod(later);
        List<?> served = (List<?>) later.getResult();
        assertEquals(1, served.size());
        assertEquals("com.example.first", ((PackageInfo) served.get(0)).packageName);
    }

    @Test
    public void withConsentAStaleListLetsTheRealOneThrough() {
        PrefsStore.instance.store();
        Logger3 hook = new Logger3();
        privacy.PrefsStore.Entry old = new privacy.PrefsStore.Entry();
        old.time = System.currentTimeMillis() - 61_000L;
        hook.store.encode("pkg", old);

        List<PackageInfo> real = packages("com.example.real");
        HookParam call = new HookParam(new Object[]{0}, real);
        hook.afterHookedMethod(call);
        assertSame(real, call.getResult());
        assertFalse(call.getExtras().getBoolean("flag"));
    }

    private static List<PackageInfo> packages(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        List<PackageInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }
}
