package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.JsonParseable;

// Stands in for the ad SDK's playable-state bridge data under its short name: the state (a) a
// playable ad reports, and the listener (b) that hears it.
public final class ak {

    public interface b {
        void a(a value);
    }

    @KsJson
    public static class a extends JsonParseable {
        public int status;
    }
}
