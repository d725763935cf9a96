package com.kwad.sdk.core.e;

import com.kwad.sdk.core.log.ExceptionLogger;

// Stands in for the ad SDK's logger under its short name: the same as ExceptionLogger.
public class c extends ExceptionLogger {
}
