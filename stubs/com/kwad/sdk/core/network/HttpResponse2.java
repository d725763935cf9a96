package com.kwad.sdk.core.network;

// Stands in for the ad SDK's HTTP answer: the code (or the SDK's error code), the HTTP status,
// the body text and the exception that ended the request, if any.
public final class HttpResponse2 {

    public int code;
    public int statusCode;
    public String content;
    public Exception exception;
}
