// Stand-in for the ad download library's prompt step (not in the project): one link of the prompt
// chain; true when it took the click over (showed its prompt or swallowed it).
package com.ss.android.downloadlib.addownload.prompt;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public interface PromptHandler {
    boolean handle(AdDownloadInfo adInfo, int status, ComplianceCallback callback);
}
