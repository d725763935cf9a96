/*
 * Renames a completed download when its MIME type matches the download's settings. needHandle
 * gates on JsonMerger.matchesMimeType. handle builds a new target file beside the original and
 * passes the package name, original path, target and the ad model's extra JSON to the configured
 * FileRenameHandler. It then rewrites the DownloadInfo's MIME type and name and clears its MD5.
 */
package com.ss.android.downloadlib.action;

import com.ss.android.download.api.config.FileRenameHandler;
import com.ss.android.download.api.util.JsonMerger;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.util.PackageUtils;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.io.File;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class FileRenameCompleteHandler implements IDownloadCompleteHandler {
    @Override
    public boolean needHandle(DownloadInfo info) {
        if (info != null) {
            DownloadSetting setting = DownloadSetting.obtain(info.getId());
            String mimetype = info.getMimeType();
            return JsonMerger.matchesMimeType(setting, mimetype);
        }
        return false;
    }

    @Override
    public void handle(DownloadInfo info) {
        FileRenameHandler impl = DownloadAdManager.getFileRenameHandler();
        // Nothing happens unless there is both a download and a configured rename handler.
        if (info == null || impl == null) {
            return;
        }
        String packageName = info.getPackageName();
        String filePath = info.getTargetFilePath();
        File targetFile = buildTargetFile(packageName, filePath);
        com.ss.android.downloadad.api.info.AdDownloadInfo adDownloadInfo = DownloadCache.getInstance().findAdModel(info);
        // Null when no ad model matches the download, so the handler can receive a null extra.
        JSONObject extra = adDownloadInfo != null ? PackageUtils.ensureJson(adDownloadInfo.getExtra()) : null;
        // The DownloadInfo fields are changed only after the handler returns.
        impl.handleRename(packageName, filePath, targetFile, extra);
        info.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.setName(targetFile.getName());
        info.setMd5(null);

    }

    private File buildTargetFile(String packageName, String filePath) {
        File raw = new File(filePath);
        String originFileName = raw.getName();
        String fileName = packageName;
        // Worked example: app.apk gives index 3 and the base name app. A name with no dot, or one
        // whose only dot is its first character such as .apk, keeps the package name as the base.
        int index = originFileName.lastIndexOf('.');
        if (index > 0) {
            fileName = originFileName.substring(0,index);
        }
        // The fixed suffix is appended in either case, and the target sits in the original file's
        // parent directory.
        fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
        File target = new File(raw.getParent(), fileName);
        return target;
    }


}
