package com.kwad.components.core.page;

// Stands in for the ad SDK's page listener: told when an SDK page is made or destroyed, and of
// other page events; the base does nothing.
public abstract class PageListener {

    public void onPageCreated(Page page) {
    }

    public void onPageDestroyed(Page page) {
    }

    public void onPageEvent(Object event) {
    }
}
