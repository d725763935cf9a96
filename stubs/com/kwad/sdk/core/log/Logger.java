package com.kwad.sdk.core.log;

// Stands in for the ad SDK's second name for its logger: the same methods as ExceptionLogger.
public class Logger extends ExceptionLogger {
}
