package com.kwad.components.core.ad.convert;

import android.content.Context;

import com.kwad.components.core.webview.handlers.CreativeIdHandler;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's ad-conversion launcher. There is no ad network here, so launch()
// opens no landing page and answers false; creative-id listeners are kept and told of each id
// given to notifyCreativeId().
public final class CrashLogManager {

    private static final List<CreativeIdHandler.CreativeIdListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(CreativeIdHandler.CreativeIdListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(CreativeIdHandler.CreativeIdListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyCreativeId(long creativeId) {
        for (CreativeIdHandler.CreativeIdListener listener : LISTENERS) {
            listener.onCreativeId(creativeId);
        }
    }

    public static boolean launch(Builder builder) {
        return false;
    }

    public static final class Builder {
        public final Context context;
        public AdTemplate adTemplate;
        public int type;
        public boolean flag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }
    }
}
