package com.kwad.components.core.playable;

import com.kwad.components.core.webview.jshandler.ak;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's playable-ad part under its short name: keeps the listeners of the
// playable's state (a() adds, b() removes) and tells them each new state (c()).
public class a {

    private final List<ak.b> listeners = new CopyOnWriteArrayList<>();

    public void a(ak.b listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void b(ak.b listener) {
        listeners.remove(listener);
    }

    public void c(ak.a state) {
        for (ak.b listener : listeners) {
            listener.a(state);
        }
    }
}
