/*
 * Starts three pages of the mine part under Robolectric and checks each one offline. The agreement
 * web page opened with no address keeps an empty url, never loads, and finishes when its back
 * button is clicked. The web page's static key handler consumes a back key-down only when the
 * WebView has history. The help page shows non-empty text somewhere in its view tree.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.result.HelpActivity;
import app.result.WebViewActivity;
import app.result.WebViewActivity2;

/** The mine part's web and help pages as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class MineWebPagesTest {

    @Test
    public void agreementPageWithoutAnAddressLoadsNothingAndItsBackButtonCloses() {
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class).setup().get();
        WebView web = (WebView) page.findCachedView(com.weldeza.stepcount.wp.R.id.web_view);
        assertNotNull(web);
        // no address in the intent: the page stays empty
        assertEquals("", page.url);
        // getLastLoadedUrl stays null only if loadUrl was never called, so even the empty address
        // is not loaded.
        assertNull(Shadows.shadowOf(web).getLastLoadedUrl());

        page.findCachedView(com.weldeza.stepcount.wp.R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageBackKeyGoesBackOnlyWhenThereIsHistory() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView web = (WebView) page.findCachedView(R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // A fresh WebView has no history, so the handler returns false and leaves the back key
        // unconsumed.
        assertFalse(WebViewActivity.onKeyListener(page, web, KeyEvent.KEYCODE_BACK, back));

        // The shadow's canGoBack flag gives the WebView history without loading anything, and with
        // it set the same key-down is consumed.
        Shadows.shadowOf(web).setCanGoBack(true);
        assertTrue(WebViewActivity.onKeyListener(page, web, KeyEvent.KEYCODE_BACK, back));
        // a key up is not handled
        assertFalse(WebViewActivity.onKeyListener(page, web, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void helpPageShowsItsText() {
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View root = page.findViewById(android.R.id.content);
        // The text is found by searching the tree rather than by id, so the first TextView in
        // depth-first order is the one checked.
        TextView text = findText((android.view.ViewGroup) root);
        assertNotNull(text);
        assertTrue(text.getText().length() > 0);
    }

    /**
     * Searches depth-first in child order: a TextView is returned as soon as it is met, a
     * ViewGroup child is searched fully before its later siblings, and null means no TextView lies
     * anywhere below group.
     */
    private static TextView findText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                TextView found = findText((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
