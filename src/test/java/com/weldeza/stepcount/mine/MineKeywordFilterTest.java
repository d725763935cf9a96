package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wine.search.ui.SearchKeywordAdapter;

/** The keyword list filters without regard to case, keeps the order, and shows all for an empty query. */
@RunWith(RobolectricTestRunner.class)
public class MineKeywordFilterTest {

    @Test
    public void filterMatchesIgnoringCaseInOrder() {
        SearchKeywordAdapter adapter = new SearchKeywordAdapter(
                List.of("Merlot", "Cabernet", "merlot blend", "Shiraz"), 0, k -> kotlin.Unit.INSTANCE);

        adapter.filter("MERL");
        assertEquals(List.of("Merlot", "merlot blend"), adapter.visibleKeywords);

        adapter.filter("");
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void theSelectionFollowsItsKeywordThroughAFilter() {
        SearchKeywordAdapter adapter = new SearchKeywordAdapter(
                List.of("Merlot", "Cabernet", "merlot blend", "Shiraz"), 2, k -> kotlin.Unit.INSTANCE);

        adapter.filter("MERL");
        assertEquals("merlot blend", adapter.visibleKeywords.get(adapter.selectedPosition));

        adapter.filter("Shiraz");
        assertEquals(-1, adapter.selectedPosition);
    }
}
