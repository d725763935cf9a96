package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldeza.stepcount.mine.mine.MineVipViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.result.VipOrderActivity;
import app.tasks.di.TasksRepositoryProvider;

/**
 * The member order page: its refresh asks the member server for the orders; the server's address
 * is a hidden string, so the request fails and the page stays without orders (the error state).
 */
@RunWith(RobolectricTestRunner.class)
public class MineVipOrderPageTest {

    @Test
    public void openingTheOrderPageEndsInTheOrderErrorWithNoOrders() throws Exception {
        VipOrderActivity page = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        MineVipViewModel model = new ViewModelProvider(page,
                TasksRepositoryProvider.instance.provideViewModelFactory(page)).get(MineVipViewModel.class);
        for (int i = 0; i < 50 && model.orderErrorLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(Boolean.TRUE, model.orderErrorLiveData().getValue());
        RecyclerView list = page.findViewById(R.id.rv_order);
        assertNotNull(list.getAdapter());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(model.orderLiveData().getValue() == null);

        // a refresh that brings no orders ends the refresh and says so
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        model.orderLiveData().setValue(Collections.emptyList());
        assertFalse(refresh.isRefreshing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
