/*
 * Installs a recording default uncaught-exception handler, registers CrashHandler, and checks that
 * it becomes the default while the same crash object still reaches the recorder. save and restore
 * keep the JVM-wide default handler from leaking into other tests.
 */
package cn.jiguang.pushcore;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.internal.JConstants;

/**
 * The push core's crash capture goes in front of the handler that was there and, after taking its
 * record of the crash, still hands the crash on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushCrashCaptureTest {

    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void save() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    @Config(instrumentedPackages = "cn.jiguang.crash2")
    public void crashGoesOnToTheHandlerBefore() {
        // Set before register so the handler finds an application context in JConstants.
        JConstants.mApplicationContext = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));

        CrashHandler.getInstance().register();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        IllegalStateException crash = new IllegalStateException("boom");
        // Calling the handler directly on the test thread runs the capture without ending any
        // thread. assertSame then shows the very same throwable object was handed on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, passedOn.get());
    }
}
