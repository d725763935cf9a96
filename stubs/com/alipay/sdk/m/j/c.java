// Stand-in for the Alipay payment SDK's package-info helper (com.alipay.sdk.m.j.c) in the version the
// app's code calls (the served alipaysdk-android has another class under this name; compiled over it): the app's version code and name, read from the context the SDK was handed.
package com.alipay.sdk.m.j;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class c {

    /** The context the SDK works in, once the app hands it over. */
    public static final Holder e = new Holder();

    public static final class Holder {
        private volatile Context context;

        public void a(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Context b() {
            return context;
        }
    }

    private final String versionName;
    private final int versionCode;

    private c(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /** The package info of the given context's app; empty when there is none. */
    public static c b(Context context) {
        if (context == null) return new c("", 0);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new c(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (Exception e) {
            return new c("", 0);
        }
    }

    public String a() {
        return versionName;
    }

    public int b() {
        return versionCode;
    }
}
