package com.kwad.components.core.page;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's page monitor: SDK pages report being made and destroyed here, and
// every listener hears of it.
public final class PageMonitor {

    private static final PageMonitor INSTANCE = new PageMonitor();

    private final List<PageListener> listeners = new CopyOnWriteArrayList<>();

    public static PageMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(PageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PageListener listener) {
        listeners.remove(listener);
    }

    public void onPageCreated(Page page) {
        for (PageListener listener : listeners) {
            listener.onPageCreated(page);
        }
    }

    public void onPageDestroyed(Page page) {
        for (PageListener listener : listeners) {
            listener.onPageDestroyed(page);
        }
    }
}
