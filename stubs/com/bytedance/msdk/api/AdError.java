// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api;

/** An ad SDK error: a code and its message. */
public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;
    public static final String ERROR_MSG_NO_AD = "no ad";

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load of this stand-in ends with. */
    public static AdError noFill() {
        return new AdError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
