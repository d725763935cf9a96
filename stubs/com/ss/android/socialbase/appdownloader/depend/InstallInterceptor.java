// Stand-in for the app downloader's install interceptor hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

public interface InstallInterceptor {
    boolean shouldInterceptPackageMismatch();
}
