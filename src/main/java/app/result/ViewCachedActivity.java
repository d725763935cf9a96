/*
 * Activity on top of BasePermissionManagerActivity that overrides findViewCached to memoize
 * findViewById results by id in viewCache2, storing only views that were found, so missing ids are
 * looked up again on each call.
 */
package app.result;

import android.view.View;

import com.weldeza.stepcount.wp.permission.BasePermissionManagerActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewCachedActivity extends BasePermissionManagerActivity {
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    @Override public View findViewCached(final int id) {
        View view = viewCache2.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache2.put(id, view);
            }
        }
        return view;
    }
}
