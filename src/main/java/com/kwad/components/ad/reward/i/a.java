/*
 * Finds a marked TextView inside an activity's content view and reports its vertical position on
 * screen. a(Activity) takes the content root, e searches that tree depth first using a(TextView)
 * as the match test, and b reads the screen Y coordinate of the match. Any failure along the way
 * yields -1.
 */
package com.kwad.components.ad.reward.i;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.main.module.codec.StringDecoder;

public final class a {

    /**
     * Returns -1 when the activity is null or finishing, or when no marked TextView exists, so
     * callers must treat -1 as "not found" rather than as a coordinate.
     */
    public static int a(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return -1;
        }

        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            TextView textView = e((ViewGroup) contentView);
            if (textView != null) {
                return b(textView);
            }
        }
        return -1;
    }

    public static boolean a(TextView textView) {
        if (textView != null) {
            CharSequence desc = textView.getContentDescription();
            // The marker is matched on content description only; String.equals returns false when
            // the description is null.
            return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(desc);
        }
        return false;
    }

    @SuppressLint("InternalInsetResource")
    public static int b(TextView textView) {
        if (textView == null) {
            return -1;
        }
        // getLocationOnScreen puts X in index 0 and Y in index 1, so only Y is returned.
        int[] position = new int[2];
        textView.getLocationOnScreen(position);
        return position[1];
    }

    // Depth-first search for the first TextView carrying the marker content description
    public static TextView e(ViewGroup contentView) {
        if (contentView == null) {
            return null;
        }

        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Nested groups are searched before later siblings, and the first match returns at
                // once, so the earliest match in depth-first order wins.
                TextView markerView = e((ViewGroup) child);
                if (markerView != null) {
                    return markerView;
                }
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (a(textView)) {
                    return textView;
                }
            }
        }

        return null;
    }
}
