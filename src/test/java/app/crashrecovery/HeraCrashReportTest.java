package app.crashrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalronor.crash.BaseCollector.InterceptorResult;
import org.zalronor.crash.HeraCrashConfig;

import app.crash.dialog.CrashReport2;

@RunWith(RobolectricTestRunner.class)
public class HeraCrashReportTest {

    private Application app;
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        saved = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        CrashHandler.initialized = false;
        CrashHandler.instance = null;
    }

    private HeraCrashConfig config(final String url, final boolean askUser) {
        return new HeraCrashConfig() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public boolean isActivityEnabled() {
                return askUser;
            }

            // AppContext keeps the first test's application; each test has its own
            @Override
            public Application getApplication() {
                return app;
            }
        };
    }

    @Test
    public void aCrashIsCollectedIntoAReportForTheSendPage() {
        crash.hera.CrashReporter.init(app, config("", true));
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());

        InterceptorResult result = CrashHandler.instance.handleCrash(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals(InterceptorResult.CONTINUE, result);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), started.getComponent().getClassName());
        CrashReport2 report = CrashRecoveryService.findReport(started);
        assertNotNull(report.store);
        assertEquals(app.getPackageName() + " first", report.message);
        // the page's dialog takes the report under a hidden argument key that its type overwrites,
        // so it finds no report and ends the process: the job stops here
    }

    @Test
    public void withoutTheDialogTheReportGoesToTheRecoveryService() {
        crash.hera.CrashReporter.init(app, config("", false));
        CrashHandler.instance.handleCrash(Thread.currentThread(), new IllegalStateException("boom"));

        assertNull(shadowOf(app).getNextStartedActivity());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CrashRecoveryService.class.getName(), started.getComponent().getClassName());
        assertNotNull(CrashRecoveryService.findReport(started).store);
    }
}
