package com.yxcorp.kuaishou.addfp;

import android.content.Context;

// Stands in for the ad network's device-fingerprint signer (a native library that is not here):
// it signs nothing and answers null.
public final class KWEGIDDFP {

    public static String doSign(Context context, String content) {
        return null;
    }
}
