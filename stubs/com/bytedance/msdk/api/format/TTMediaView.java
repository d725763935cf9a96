// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad's video plays in. */
public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) { super(context); }
    public TTMediaView(Context context, AttributeSet attrs) { super(context, attrs); }
    public TTMediaView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
