/*
 * Checks crash capture. CrashReporter.init puts a CrashHandler in as the default
 * uncaught-exception handler and keeps the previous one to pass crashes on to.
 * CrashHandler.createReport turns a thread and a throwable into a CrashReport. setUp swaps in a
 * recording handler so passed-on crashes land in passedOn, and tearDown restores the earlier
 * handler.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.handler.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    /**
     * The handler in place before the test, restored in tearDown so later tests are not left with
     * the recorder.
     */
    private Thread.UncaughtExceptionHandler saved;
    private final List<Throwable> passedOn = new ArrayList<>();

    @Before
    public void setUp() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Stands in as the handler that CrashHandler passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void initPutsTheCrashHandlerInFrontOnceAndPassesUnfilteredCrashesOn() throws Exception {
        CrashReporter.init(RuntimeEnvironment.getApplication(), "app-id");
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        // A second init leaves the same handler in place rather than wrapping it again.
        CrashReporter.init(RuntimeEnvironment.getApplication(), "app-id");
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker-1");
        worker.start();
        // join waits until the thread's crash has been handled before passedOn is read.
        worker.join();

        assertEquals(1, passedOn.size());
        assertEquals("boom", passedOn.get(0).getMessage());
    }

    @Test
    public void crashRecordHoldsMessageClassThreadAndAtMostElevenCauses() {
        Throwable e = new RuntimeException("level0");
        // Fourteen wrappings give a chain of fifteen, from level14 outermost down to the
        // RuntimeException level0.
        for (int i = 1; i <= 14; i++) {
            e = new IllegalArgumentException("level" + i, e);
        }
        Thread thread = new Thread("render");
        CrashHandler.CrashReport report =
                (CrashHandler.CrashReport) CrashHandler.createReport(thread, e, false);

        assertEquals("level14", report.message);
        assertEquals("java.lang.IllegalArgumentException", report.className);
        assertEquals("render", report.threadName);
        assertFalse(report.isMainThread);
        assertTrue(report.stackTrace.contains("Caused by: java.lang.RuntimeException: level0"));
        // Causes stop at eleven, counted from the outermost: messages[0] is level14, so
        // messages[10] is level 14 − 10 = level4.
        assertEquals(11, report.tags.size());
        assertEquals(11, report.messages.size());
        assertEquals("level4", report.messages.get(10));
        assertEquals("java.lang.IllegalArgumentException", report.getTags().get(0));
    }

    @Test
    public void missingMessageIsRecordedAsEmpty() {
        CrashHandler.CrashReport report = (CrashHandler.CrashReport)
                CrashHandler.createReport(Thread.currentThread(), new NullPointerException(), true);
        // A throwable without a message is recorded as an empty string, and with no cause it
        // yields one tag.
        assertEquals("", report.message);
        assertTrue(report.isMainThread);
        assertEquals(1, report.tags.size());
    }
}
