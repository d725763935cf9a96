package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.result.SplashScreen;
import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.internal.JConstants;
import cn.jiguang.startup.PushInitializer;
import cn.jpush.android.service.PushReceiver;

/**
 * Agreeing on the launcher starts the phone sign-in, whose SDK init starts the push core
 * (JCoreInterface.init -> PushInitializer): with the app key the manifest gives, the core's init
 * runs to the end: its receivers are registered and crash capture's start task runs (it builds this
 * run's start event; storing it stops at the report file's name, which is hidden, and sending it at
 * the network check, which asks for a hidden system service name). The start task also takes the
 * device id: none is stored, so it makes one (storing it stops at the SDK's hidden settings file name).
 */
@RunWith(RobolectricTestRunner.class)
public class PushCoreStartTest {

    private static final String APP_KEY = "0123456789abcdef01234567";

    @Test
    @Config(instrumentedPackages = "cn.jiguang.startup")
    public void agreeingStartsThePushCore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("JPUSH_APPKEY", APP_KEY);

        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();

        assertTrue("the core's init ran", waitFor(() -> PushInitializer.initResult != null));
        assertEquals(0, (int) PushInitializer.initResult);
        assertEquals(APP_KEY, JConstants.APP_KEY);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof PushReceiver));
        assertTrue("crash capture's start task ran", waitFor(() -> CrashHandler.getInstance().filePath != null));
        assertTrue("the start made a device id", waitFor(() -> DeviceIdStore.idSource == 0));
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
