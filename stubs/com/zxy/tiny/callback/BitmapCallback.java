/* Stands in for Tiny's bitmap result callback (com.zxy.tiny, not on Maven Central). */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, Throwable t);
}
