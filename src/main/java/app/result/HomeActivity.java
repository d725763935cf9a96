package app.result;

import android.os.Bundle;

import com.weldeza.stepcount.wp.BaseHomeWPAct;

import java.util.LinkedHashMap;

import app.core.ui.home.AdResult;
import app.main.module.codec.StringDecoder;

public final class HomeActivity extends BaseHomeWPAct implements TabStrip.OnTabSelectedListener {
    public AdResult pagerAdapter = new HomePagerAdapter();

    public HomeActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the entry stored under the decoded key with null
        outState.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    @Override
    public void setConfig(AdResult adResult) {
        pagerAdapter = adResult;
    }

    @Override
    public AdResult getConfig() {
        return pagerAdapter;
    }
}
