// Stand-in for the China Mobile sign-in SDK's log switch (class "c", not available).
package com.cmic.gen.sdk.auth;

public class c {
    public static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
