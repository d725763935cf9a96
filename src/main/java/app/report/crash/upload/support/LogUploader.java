/*
 * Uploads one log file from a directory through a LogCallback and then deletes older files. The
 * names are sorted so that the last one counts as the newest, and a file named for today's date is
 * passed over in favour of the one before it. The chosen file's text is wrapped in JSON and passed
 * to the callback, whose result decides whether that file is deleted together with every file
 * sorted before it. uploadInBackground runs this on a new thread through ActionConstants.
 */
package app.report.crash.upload.support;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.report.crash.upload.callback.LogCallback;
import app.store.text.FileTextReader;

public final class LogUploader {
    public File dir = null;
    public LogCallback callback = null;

    public LogUploader(String dirPath, LogCallback callback) {
        this.dir = new File(dirPath);
        this.callback = callback;
    }

    /**
     * Returns an empty string when either put fails, so the callback then receives empty text
     * rather than an exception.
     */
    public static String buildJson(String content) {
        JSONObject object = new JSONObject();

        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        } catch (Exception e) {
            return "";
        }

        return object.toString();
    }

    public static void upload(LogUploader uploader) throws JSONException {
        uploader.upload();
    }

    /**
     * Each call starts a fresh thread. Because upload is synchronized, overlapping runs on one
     * instance wait for each other.
     */
    public final void uploadInBackground() {
        (new Thread(new ActionConstants(this))).start();
    }

    public final synchronized void upload() throws JSONException {
        if (this.dir != null) {
            if (this.dir.exists() && this.dir.isDirectory()) {
                String[] fileList = this.dir.list();
                if (fileList.length != 0) {
                    List<String> files = new ArrayList<>();
                    for (String file : this.dir.list()) {
                        files.add(file);
                    }

                    // Sorting by name is what lets the last entry stand for the newest file, since
                    // the names are built from dates.
                    Collections.sort(files);
                    String filename = files.get(files.size() - 1);
                    int count = files.size();
                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Today's file is still being written, so send the one before it
                    if (filename.equals(formatter.format(date) + StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // If only today's file is present, nothing is sent or deleted.
                        if (files.size() < 2) {
                            return;
                        }

                        filename = files.get(files.size() - 2);
                        // Lowering count keeps today's file out of the deletion loop below.
                        --count;
                    }

                    String json = buildJson(FileTextReader.read(this.dir.getAbsolutePath(), filename));

                    // Keep the selected file when the upload failed
                    if (!this.callback.logCollect(json)) {
                        --count;
                    }

                    // Deletes the first count sorted files. With a, b and today's c, b is sent,
                    // and a and b are deleted on success but only a on failure. Without a file for
                    // today, c is sent and all three are deleted on success.
                    for (int index = 0; index < count; ++index) {
                        filename = files.get(index);
                        (new File(this.dir, filename)).delete();
                    }
                }
            }
        }
    }
}
