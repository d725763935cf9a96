package app.core.common.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the app's plain pages (help, score, text, web, order, records, permissions): an AppCompat
 * activity that keeps the views it has looked up.
 */
public class BaseActivity extends AppCompatActivity {

    private final Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /** The view with this id, looked up once and then kept. */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }
}
