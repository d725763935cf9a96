/*
 * Activity that stores each view lookup by resource id so that repeated lookups for the same id
 * return the stored View.
 */
package app.result;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.common.ui.base.BaseActivity;

public final class BaseCacheActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View findCachedView(int resId) {
        View view = viewCache.get(resId);
        // Only non-null results are stored, so an id that is not in the current layout is looked
        // up again on every call instead of being remembered as missing.
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
