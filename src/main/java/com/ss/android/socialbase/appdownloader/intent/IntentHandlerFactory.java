/*
 * Selects an IntentHandler for a type string in two ways. canHandle guards each candidate with a
 * DeviceInfo check, builds it against the default download path, and reports whether its intent
 * resolves. createHandler skips the device checks and builds the handler from a DownloadInfo,
 * using its save directory, target file path, stored string or a file URI depending on the type.
 * Both compare the type with decoded strings in a fixed order, take the first match, and return
 * false or null when nothing matches.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.appdownloader.detection.DeviceInfo;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class IntentHandlerFactory {
    /**
     * The setting is passed to the handler unchecked and may be null. config reaches only the
     * custom builder branch.
     */
    public static boolean canHandle(Context context, String type, JSONObject config, DownloadSetting setting) {
        String defaultDownloadPath;
        IntentHandler handler;
        // The download path is assigned inside the condition so it can be checked for null and
        // empty before any handler is built.
        if (context == null || type == null || (defaultDownloadPath = DownloadInstallUtils.getDownloadPath()) == null || TextUtils.isEmpty(defaultDownloadPath) || TextUtils.isEmpty(type)) {
            return false;
        }
        // Branches are tried top to bottom and the first true one wins. Two branches with the same
        // device check and equal type strings would make the later one unreachable.
        if (DeviceInfo.isBrandThreeMatch() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new ExtraFlagIntentBuilder(context, setting, defaultDownloadPath);
        } else if (DeviceInfo.isBrandThreeMatch() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new SimpleIntentBuilder(context, setting, defaultDownloadPath);
        } else if (DeviceInfo.isBrandThreeMatch() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new ActionIntentBuilder(context, setting, defaultDownloadPath);
        } else if (DeviceInfo.isDefaultBrand() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new OppoIntentBuilder(context, setting, defaultDownloadPath);
        } else if (DeviceInfo.isDefaultBrand() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new OppoExtrasIntentBuilder(context, setting, defaultDownloadPath);
        } else if (DeviceInfo.isDefaultBrand() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The download path fills the file path, id and description arguments, so the resolve
            // check runs with that path in all three.
            handler = new ExtrasIntent(context, setting, defaultDownloadPath, defaultDownloadPath, defaultDownloadPath);
        } else if (DeviceInfo.isBrandThreeMatch() && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new CustomIntentBuilder(context, setting, defaultDownloadPath, config);
        } else if (!DeviceInfo.isBrandThreeMatch() || !type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            handler = new DeepLinkIntent(context, setting, defaultDownloadPath);
        }
        // The answer depends on both the device checks above and whether the built intent finds a
        // matching activity.
        return handler.canResolve();
    }

    /**
     * Returns null for a null info, context or config, an empty save path or type, an unmatched
     * type, or an empty stored string in the extras branch. config must be non-null even though
     * only the custom builder reads it.
     */
    public static IntentHandler createHandler(Context context, String type, JSONObject config, DownloadInfo info) {
        if (info == null || context == null || config == null) {
            return null;
        }
        String savePath = info.getSavePath();
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(type)) {
            return null;
        }
        File saveDir = new File(savePath);
        // Settings are obtained for this particular download, so handlers built here may read
        // different values from those built in canHandle.
        DownloadSetting setting = DownloadSetting.obtain(info);
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This branch alone uses the target file path. The others pass the save directory's
            // absolute path.
            return new ExtraFlagIntentBuilder(context, setting, info.getTargetFilePath());
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SimpleIntentBuilder(context, setting, saveDir.getAbsolutePath());
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActionIntentBuilder(context, setting, saveDir.getAbsolutePath());
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new OppoIntentBuilder(context, setting, saveDir.getAbsolutePath());
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new OppoExtrasIntentBuilder(context, setting, saveDir.getAbsolutePath());
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The stored string becomes the id extra and the download's name the description. An
            // empty value gives null instead of a handler.
            String dbJsonString = info.getDBJsonString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(dbJsonString)) {
                return null;
            }
            return new ExtrasIntent(context, setting, saveDir.getAbsolutePath(), dbJsonString, info.getName());
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new CustomIntentBuilder(context, setting, saveDir.getAbsolutePath(), config);
        } else {
            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
            // The file URI is built from the save path, a separator and the download name, using
            // this download's URI provider and the app's configured file provider authority. Its
            // string form becomes the deep link's file parameter.
            IDownloadFileUriProvider downloadFileUriProvider = Downloader.getInstance(context).getDownloadFileUriProvider(info.getId());
            String directory = AppDownloadHolder.getInstance().getFileProviderAuthority();
            File file = new File(info.getSavePath() + File.separator + info.getName());
            return new DeepLinkIntent(context, setting, DownloadInstallUtils.getFileUri(info.getId(), downloadFileUriProvider, context, directory, file).toString());
        }
    }
}
