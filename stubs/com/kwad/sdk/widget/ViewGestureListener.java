package com.kwad.sdk.widget;

import android.view.View;

// Stands in for the ad SDK's gesture listener of an ad view: a tap on its title or icon, and a
// swipe that hides it.
public interface ViewGestureListener {
    void onTitleClick(View v);

    void onIconClick(View v);

    void onHide();
}
