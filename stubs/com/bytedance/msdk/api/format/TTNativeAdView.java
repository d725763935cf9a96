// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad is registered on. */
public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context) { super(context); }
    public TTNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public TTNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
