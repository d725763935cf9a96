/*
 * Initialises WechatBindService with the application and asks a fresh MineViewModel to bind WeChat
 * from a bare activity. It then idles the main looper so any posted work runs, and checks that the
 * bound state never received a value.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.weldeza.stepcount.mine.mine.MineViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.service.login.WechatBindService;

/** The account page's WeChat binding: without WeChat the bind is refused and nothing is marked bound. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Test
    public void bindingWithoutWechatIsRefused() {
        new WechatBindService().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineViewModel model = new MineViewModel();

        model.bindWechat(activity);
        // Runs anything the bind posted to the main thread before the check.
        ShadowLooper.idleMainLooper();

        // Null rather than false: the LiveData was never given a value at all.
        assertNull(model.getWechatBound().getValue());
    }
}
