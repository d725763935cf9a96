package com.kwad.sdk.widget;

import android.content.Context;
import android.view.View;

// Stands in for the ad SDK's gesture helper: a tap on the view is a title click for its listener.
public class ViewGestureHelper {

    public ViewGestureHelper(Context context, View view, final ViewGestureListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
    }
}
