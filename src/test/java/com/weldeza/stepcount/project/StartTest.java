package com.weldeza.stepcount.project;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apk.channel.reader.AppContext;
import app.consent.privacy.dialog.PrivacyPolicyDialog;
import apk.channel.reader.zip.DefaultAppInfo;

/**
 * The program's start under Robolectric: the application from the manifest, then the launcher
 * activity; prints what the screen shows (each visible view's class, id name and text).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshAppInfoForThisTest() {
        freshAppInfo();
    }

    @Test
    public void startsTheApplicationAndShowsTheLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppTinkerApplication);
        assertNotNull("Tinker created App", App.Companion.getInstance());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertFalse("a launcher activity in the manifest", found.isEmpty());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Frames wait for the clock, so the screen is printed as it first shows
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("== " + launcher.getName());
        print(activity.getWindow().getDecorView(), "");
        // Over it, the launcher asks for consent
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyPolicyDialog);
        System.out.println("== " + consent.getClass().getName());
        print(consent.getWindow().getDecorView(), "");
    }

    /**
     * The app info behind AppContext is one per process and keeps the first application it was
     * given; Robolectric makes a new application for each test, so a test hands it the current one.
     */
    static void freshAppInfo() {
        DefaultAppInfo.instance = new DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
