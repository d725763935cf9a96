package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.stepcount.home.data.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.wine.search.ui.WineRecordAdapter;

/** The wine result rows: names only in wine mode, otherwise keyword and a truncated percentage. */
@RunWith(RobolectricTestRunner.class)
public class MineWineRecordAdapterTest {

    private RecyclerView bind(WineRecordAdapter adapter) {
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

    private static ArrayList<Common> rows() {
        return new ArrayList<>(Arrays.asList(new Common(0.876f, "", "merlot", "Merlot CN"),
                new Common(0.5f, "", "syrah", "Syrah CN")));
    }

    @Test
    public void keywordModeShowsTheScoreAsATruncatedPercentage() {
        WineRecordAdapter adapter = new WineRecordAdapter(false);
        adapter.setList(rows());
        View row = bind(adapter).getChildAt(0);
        assertEquals("merlot", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertEquals("87%", ((TextView) row.findViewById(R.id.score_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.extra_view).getVisibility());
    }

    @Test
    public void wineModeShowsOnlyTheName() {
        WineRecordAdapter adapter = new WineRecordAdapter(true);
        adapter.setList(rows());
        View row = bind(adapter).getChildAt(1);
        assertEquals("Syrah CN", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.score_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.extra_view).getVisibility());
    }

    @Test
    public void onlyRanksOneToNineHaveTheirOwnIcon() {
        WineRecordAdapter adapter = new WineRecordAdapter(false);
        assertEquals(R.drawable.rank_default, adapter.getRankIcon(0));
        assertEquals(R.drawable.rank_1, adapter.getRankIcon(1));
        assertEquals(R.drawable.rank_9, adapter.getRankIcon(9));
        assertEquals(R.drawable.rank_default, adapter.getRankIcon(10));
    }

    @Test
    public void theTopRowCarriesRankOne() {
        WineRecordAdapter adapter = new WineRecordAdapter(false);
        adapter.setList(rows());
        ImageView rank = bind(adapter).getChildAt(0).findViewById(R.id.rank_icon);
        assertEquals(R.drawable.rank_1, shadowOf(rank.getDrawable()).getCreatedFromResId());
    }
}
