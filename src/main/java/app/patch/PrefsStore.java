package app.patch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import hera.util.IoUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The patch download: one client, and at most one download running at a time. A download writes
 * the patch beside its file, keeps it only when its md5 is the one the settings name, and then has
 * the patch handler check again, which installs it.
 */
public final class PrefsStore {

    public static Object downloader;

    public static final class DownloadHolder {
        public final OkHttpClient client = new OkHttpClient();
        public final AtomicReference<DownloadTask> taskRef = new AtomicReference<>();
    }

    public static final class DownloadTask implements Callable<Object> {
        public final OkHttpClient client;
        public final TinkerHandler.ConfigCheck check;
        public final File file;
        public final TinkerHandler handler;

        public DownloadTask(OkHttpClient client, TinkerHandler.ConfigCheck check, File file, TinkerHandler handler) {
            this.client = client;
            this.check = check;
            this.file = file;
            this.handler = handler;
        }

        @Override
        public Object call() throws IOException {
            File part = new File(file.getPath() + ".part");
            Response response = client.newCall(new Request.Builder().url(check.url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    ReportUtil.report("DownloadFail", String.valueOf(response.code()), null);
                    return null;
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(part);
                try {
                    IoUtils.copy(in, out);
                } finally {
                    IoUtils.closeQuietly(out);
                }
            } finally {
                response.close();
            }
            if (!check.md5.equals(SharePatchFileUtil.getMD5(part))) {
                part.delete();
                ReportUtil.report("DownloadMd5Mismatch", check.md5, null);
                return null;
            }
            file.delete();
            if (!part.renameTo(file)) {
                ReportUtil.report("DownloadSaveFail", null, null);
                return null;
            }
            ReportUtil.report("DownloadSuccess", check.md5, null);
            handler.handler.sendEmptyMessage(3);
            return null;
        }
    }
}
