// Stand-in for the download library's intent provider interface (not in the project).
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Intent;

public interface IntentProvider {
    Intent buildIntent();
}
