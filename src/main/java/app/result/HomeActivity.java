/*
 * Home screen activity that hands its tab configuration to the base class through setConfig and
 * getConfig, starting with a HomePagerAdapter until another provider is set.
 */
package app.result;

import android.os.Bundle;

import com.weldeza.stepcount.wp.BaseHomeWPAct;

import java.util.LinkedHashMap;

import app.ui.main.agreement.TabsProvider;
import app.main.module.codec.StringDecoder;

public final class HomeActivity extends BaseHomeWPAct implements TabStrip.OnTabSelectedListener {
    public TabsProvider pagerAdapter = new HomePagerAdapter();

    public HomeActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs first, so the null written below replaces whatever the base class saved under that
        // key.
        super.onSaveInstanceState(outState);
        // Overwrites the entry stored under the decoded key with null
        outState.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    @Override
    public void setConfig(TabsProvider adResult) {
        // Replaces the default adapter; getConfig returns whichever provider was set last.
        pagerAdapter = adResult;
    }

    @Override
    public TabsProvider getConfig() {
        return pagerAdapter;
    }
}
