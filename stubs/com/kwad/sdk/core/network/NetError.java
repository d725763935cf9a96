package com.kwad.sdk.core.network;

// Stands in for the ad SDK's request error kinds, each with a code and a message.
public enum NetError {
    EMPTY_DATA(40003, "no ad"),
    PARSE_ERROR(40002, "ad data could not be read"),
    NETWORK_ERROR(40001, "network error"),
    TIMEOUT(40004, "request timed out"),
    REQUEST_FAILED(40005, "request failed");

    public final int errorCode;
    public final String msg;

    NetError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
