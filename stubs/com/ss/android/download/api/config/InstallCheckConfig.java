// Stand-in for the download API's install-check option (not in the project).
package com.ss.android.download.api.config;

public interface InstallCheckConfig {
    boolean shouldCheckVersion();
}
