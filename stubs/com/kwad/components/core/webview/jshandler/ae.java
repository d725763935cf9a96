package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.ad.convert.CrashLogManager;
import com.kwad.sdk.core.report.j_2;
import com.kwad.sdk.core.webview.b_2;
import com.kwad.sdk.core.webview.c.a;
import com.kwad.sdk.core.webview.c.c;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's click-action bridge handler under its short name: the page reports a
// click ({"actionType": n, ...}); a() handles it by making its report (a(report)) and asking for
// the ad's conversion, which the ad-network stand-in does not open. Its key, like the SDK's
// others, is hidden and empty here.
public class ae implements a {

    public final b_2 context;

    public ae(b_2 context) {
        this.context = context;
    }

    // One click the page reported: its type and the page's own words.
    public static class b {
        private final int actionType;
        private final String params;

        public b(int actionType, String params) {
            this.actionType = actionType;
            this.params = params;
        }

        public int getActionType() {
            return actionType;
        }

        public String rz() {
            return params;
        }
    }

    @Override
    public void a(String params, c callback) {
        int type = 0;
        try {
            type = new JSONObject(params).optInt("actionType");
        } catch (JSONException ignored) {
            // unreadable: no action type
        }
        a(new b(type, params));
        callback.a(null);
    }

    public void a(b action) {
        a(new j_2(action.getActionType()));
        if (context != null && context.hostView != null) {
            CrashLogManager.launch(new CrashLogManager.Builder(context.hostView.getContext())
                    .setTemplate(context.adTemplate).setType(action.getActionType()));
        }
    }

    public void a(j_2 report) {
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void onDestroy() {
    }
}
