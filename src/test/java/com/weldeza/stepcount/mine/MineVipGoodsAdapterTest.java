package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.stepcount.mine.api.GoodsExtra;
import com.weldeza.stepcount.mine.api.VipGoods;
import com.weldeza.stepcount.mine.mine.MineLuckyUserNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.mine.vipgoods.CategoryAdapter;
import app.mine.vipgoods.VipGoodsAdapter;

/** How the goods list shows trial goods, tags and the selected goods, and how the retain offer closes. */
@RunWith(RobolectricTestRunner.class)
public class MineVipGoodsAdapterTest {

    private static GoodsExtra extra(String tag) {
        return new GoodsExtra("", tag, "", "", "", "", "", "", "", "", "", "", "1.00", "", "");
    }

    private static VipGoods goods(String id, int trial, GoodsExtra extra) {
        return new VipGoods("e", id, "name " + id, "9.9", "19.9", "", 30, trial,
                Collections.emptyList(), Collections.emptyList(), extra, "", null, 1, null);
    }

    private RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        host.addView(list, 1080, 1920);
        host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void trialGoodsHideTheOldPriceTheDailyPriceAndTheTag() {
        VipGoodsAdapter adapter = new VipGoodsAdapter(0);
        adapter.setList(new ArrayList<>(Arrays.asList(
                goods("trial", 1, extra("hot")), goods("year", 0, extra("hot")), goods("month", 0, extra("")))));
        RecyclerView list = bind(adapter);

        View trial = list.getChildAt(0);
        assertEquals(View.GONE, trial.findViewById(R.id.oriPrice).getVisibility());
        assertEquals(View.GONE, trial.findViewById(R.id.everyPrice).getVisibility());
        assertEquals(View.GONE, trial.findViewById(R.id.tagView).getVisibility());

        View year = list.getChildAt(1);
        assertEquals(View.VISIBLE, year.findViewById(R.id.oriPrice).getVisibility());
        assertEquals(View.VISIBLE, year.findViewById(R.id.tagView).getVisibility());
        assertEquals("hot", ((TextView) year.findViewById(R.id.tagView)).getText().toString());
        assertEquals("1.00", ((TextView) year.findViewById(R.id.everyPrice)).getText().toString());

        // an empty tag is not shown
        View month = list.getChildAt(2);
        assertEquals(View.GONE, month.findViewById(R.id.tagView).getVisibility());
    }

    @Test
    public void eachCategoryRowListsOnlyItsOwnProducts() {
        HashMap<String, List<String>> products = new HashMap<>();
        products.put("wine", Arrays.asList("a.png"));
        products.put("tea", Arrays.asList("b.png", "c.png"));
        CategoryAdapter adapter = new CategoryAdapter(products);
        adapter.setList(new ArrayList<>(Arrays.asList("wine", "tea")));
        RecyclerView list = bind(adapter);

        assertEquals(1, ((RecyclerView) list.getChildAt(0).findViewById(R.id.व्चगु)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) list.getChildAt(1).findViewById(R.id.व्चगु)).getAdapter().getItemCount());
    }

    @Test
    public void onlyTheSelectedGoodsHasTheSelectedBackground() {
        VipGoodsAdapter adapter = new VipGoodsAdapter(1);
        adapter.setList(new ArrayList<>(Arrays.asList(goods("a", 0, null), goods("b", 0, null))));
        RecyclerView list = bind(adapter);
        android.graphics.drawable.Drawable selected = list.getChildAt(1).getBackground();
        android.graphics.drawable.Drawable other = list.getChildAt(0).getBackground();
        assertEquals(R.drawable.selectedBg, org.robolectric.Shadows.shadowOf(selected).getCreatedFromResId());
        assertEquals(R.drawable.unselectedBg, org.robolectric.Shadows.shadowOf(other).getCreatedFromResId());

        adapter.setSelectedPosition(0);
        list = bind(adapter);
        assertEquals(R.drawable.selectedBg,
                org.robolectric.Shadows.shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void retainOfferConfirmedWithTheBoxTickedBuysAndCloses() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> agreed = new ArrayList<>();
        MineLuckyUserNewDialog dialog = new MineLuckyUserNewDialog(host, goods("year", 0, extra("")),
                () -> { agreed.add("year"); return kotlin.Unit.INSTANCE; }, () -> kotlin.Unit.INSTANCE, "");
        dialog.show();
        dialog.findViewById(R.id.iv_check).setSelected(true);
        dialog.findViewById(R.id.iv_confirm).performClick();
        assertEquals(1, agreed.size());
        assertFalse(dialog.isShowing());
    }
}
