/*
 * Wraps a modal ListPopupWindow that lists plain strings below an anchor view. Callers fill it
 * with setItems, set the click listener, then call show with an anchor; dismiss closes it. A tap
 * goes straight to the listener with the row's position in the items array.
 */
package com.app.common.data.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/** The drop-down list of recognition types shown under a view; a pick goes to the listener. */
public final class AgreementConfig {
    private final Context context;
    private final ListPopupWindow popup;

    public AgreementConfig(Context context) {
        this.context = context;
        this.popup = new ListPopupWindow(context);
        // Modal, so while it is shown the popup takes touch and key input instead of the window
        // beneath it.
        popup.setModal(true);
    }

    public void setItems(String[] items) {
        // Each call replaces the whole adapter; each string becomes one row in the platform's
        // single-line list item.
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        popup.setOnItemClickListener(listener);
    }

    public void show(View anchor) {
        popup.setAnchorView(anchor);
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
