/*
 * Extends the ae action handler to intercept one kind of action and to add a play duration to
 * reports. An action of type 140 whose params carry type 18, with config flag xM on, calls the
 * presenter's G with the page id after 1.5 seconds instead of the default handling. Reports get
 * the presenter's live play duration, or the constructor value when the presenter is gone.
 */
package com.kwad.components.ad.reward.jsbridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.ae;
import com.kwad.sdk.core.webview.b_2;
import com.kwad.sdk.utils.bj;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class p extends ae {

    /**
     * -1 means no duration; only values above 0 are written into reports.
     */
    public long xG = -1L;
    public String xH;
    /**
     * Weak reference, so this handler does not keep the presenter alive. It stays null when no
     * presenter was passed.
     */
    public WeakReference<com.kwad.components.ad.reward.j_2> qu;

    public p(final com.kwad.components.ad.reward.j_2 presenter, final String pageId,
             final long playDuration, b_2 jsBridgeContext) {
        super(jsBridgeContext);
        this.xH = pageId;
        this.xG = playDuration;
        if (presenter != null) {
            this.qu = new WeakReference<>(presenter);
        }
    }

    /**
     * Static accessor that the anonymous runnable uses to read xH.
     */
    public static String a(p handler) {
        return handler.xH;
    }

    @Override
    public final void a(@NonNull ae.b action) {
        if (!b(action)) {
            super.a(action);
        }
    }

    public static boolean U(String params) {
        boolean isReward = false;
        try {
            // Returns true only when the JSON int field equals 18. A parse error returns false,
            // and so does a missing field, because optInt gives 0.
            int type = new JSONObject(params).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (type == 18) {
                isReward = true;
            }
        } catch (Exception e) {
        }
        return isReward;
    }

    // Action 140 of type 18 is handed to the presenter after a delay instead of the default handling
    private boolean b(ae.b action) {
        if (action.getActionType() == 140 && com.kwad.sdk.core.config.d.xM()
                && U(action.rz())) {
            // If the presenter is missing or collected, false sends the action on to the default
            // super handling.
            if (qu == null || qu.get() == null) {
                return false;
            }
            // Taking a strong reference here keeps the presenter reachable until the delayed
            // runnable has run.
            final com.kwad.components.ad.reward.j_2 presenter = qu.get();
            bj.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    presenter.G(p.a(p.this));
                }
            }, 1500L);
            return true;
        }
        return false;
    }

    @Override
    public final void a(com.kwad.sdk.core.report.j_2 report) {
        super.a(report);
        // Example: with no presenter and xG = 5000, the report gets 5000; with xG = -1 no duration
        // is set.
        if (qu != null && qu.get() != null) {
            report.ae(qu.get().oZ.getPlayDuration());
        } else if (xG > 0) {
            report.ae(xG);
        }
    }
}
