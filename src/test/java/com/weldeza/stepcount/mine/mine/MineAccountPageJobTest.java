package com.weldeza.stepcount.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.core.mine.feature.ui.AgreementActivity;
import app.result.HomeActivity;
import app.result.TabStrip;
import app.result.VipGoodsActivity;
import base.common.lib.account.state.PaidState;

/**
 * Home's third tab is the account page; its membership row opens the VIP goods page, which asks the
 * member server for the goods. The server's address is a hidden string, so no goods and no order
 * come back: buying asks again and nothing is paid. Its about row opens the agreements page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountPageJobTest {

    @Test
    public void homeLeadsToTheAccountPageAndOnToTheVipGoods() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.setup();
        HomeActivity home = controller.get();
        TabStrip tabs = home.findViewById(com.weldeza.stepcount.wp.R.id.tab_strip);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof MineFragment);

        page.requireView().findViewById(com.weldeza.stepcount.mine.R.id.mine_vip).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipGoodsActivity.class.getName(), next.getComponent().getClassName());

        VipGoodsActivity goods = Robolectric.buildActivity(VipGoodsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        waitForMain(() -> ShadowToast.getLatestToast() != null);
        // the goods request stopped at the hidden server address: the page shows its empty state
        // (a tip, and the agreement line replaced by the hidden retry text)
        assertTrue(ShadowToast.getLatestToast() != null);
        android.widget.TextView line = goods.findViewById(com.weldeza.stepcount.mine.R.id.tvAgreement);
        assertEquals("", line.getText().toString());
        androidx.recyclerview.widget.RecyclerView list = goods.findViewById(com.weldeza.stepcount.mine.R.id.rvGoods);
        assertEquals(0, list.getAdapter().getItemCount());

        // buying with no goods asks the member server again; no order, nothing paid
        goods.findViewById(com.weldeza.stepcount.mine.R.id.tvAgreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PaidState.INSTANCE.isPaid());
        assertFalse(goods.isFinishing());
    }

    @Test
    public void accountPageOpensTheAgreements() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        controller.setup();
        HomeActivity home = controller.get();
        home.selectTab(2, -1, 0x10);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentById(com.weldeza.stepcount.wp.R.id.fragment_container);
        page.requireView().findViewById(com.weldeza.stepcount.mine.R.id.mine_about).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        AgreementActivity about = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        android.widget.TextView privacy = (android.widget.TextView) about.findCachedViewById(com.weldeza.stepcount.mine.R.id.सर);
        assertEquals("Privacy policy", privacy.getText().toString());
        // the links go through the web page service (AdEventSink), which opens the web page; the
        // agreement addresses are hidden, so the page gets an empty one
        privacy.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(app.result.WebViewActivity2.class.getName(), web.getComponent().getClassName());
        Robolectric.buildActivity(app.result.WebViewActivity2.class, web).setup();
        about.findCachedViewById(com.weldeza.stepcount.mine.R.id.वंववपा).performClick();
        assertTrue(about.isFinishing());
        // leaving home clears the account page's view model, and with it the shared tasks data
        controller.pause().stop().destroy();
    }

    private static void waitForMain(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
