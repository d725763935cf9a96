/*
 * Holds the context, download setting and file path that each intent builder reads, and adds
 * canResolve. canResolve asks the subclass for its intent and checks with the package manager
 * whether any activity can handle it. Subclasses only implement buildIntent; the fields are final
 * and set once in the constructor.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import app.main.module.codec.StringDecoder;

public abstract class IntentHandler implements IntentProvider {
    public final Context context;
    public final String filePath;
    public final DownloadSetting setting;

    public IntentHandler(Context context, DownloadSetting setting, String filePath) {
        this.context = context;
        this.setting = setting;
        this.filePath = filePath;
    }

    /**
     * Returns false for a null context or when no activity matches. buildIntent runs before the
     * try block, so exceptions it throws reach the caller, while failures inside resolveActivity,
     * including a null intent, are caught and reported as false.
     */
    public boolean canResolve() {
        if (this.context == null) {
            return false;
        }
        Intent intent = buildIntent();
        try {
            if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                return true;
            }
        } catch (Throwable e) {
            // The failure is logged only when the downloader logger is in debug mode; otherwise it
            // is silently turned into false.
            if (Logger.debug()) {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        return false;
    }
}
