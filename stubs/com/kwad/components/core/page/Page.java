package com.kwad.components.core.page;

// Stands in for the ad SDK's page (one of its activities or fragments) that PageMonitor watches.
public interface Page {
}
