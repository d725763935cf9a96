/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a JSON report. The report combines SDK info, the crash details and the current EventInfo from
 * reportStore. Each report is written to an app file, then handed to a background SendReportTask
 * when the network is up. The filePath field is set by buildFilePath before each write, so the
 * write and the send see the same path. initialize queues a startup event report along the same
 * path, and resendStoredReports rereads stored report files after a ten-second delay and sends
 * them again.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.device5.NetStats;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.DateUtil;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.uuid.ErrorInfo;
import cn.jiguang.uuid.EventInfo;

import java.io.File;
import java.io.FilenameFilter;

import app.main.module.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Eagerly created shared instance returned by getInstance; the implicit public constructor
     * still allows other instances.
     */
    public static CrashHandler instance = new CrashHandler();

    /**
     * Handler that was installed before register ran; it is kept so uncaughtException can pass
     * each crash on to it.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Supplies the EventInfo used by both the startup report and crash reports; initialize calls
     * prepare on it before any background read.
     */
    public ReportStore reportStore = new ReportStore();
    /**
     * Relative path of the latest report, resolved through FileUtil.getAppFile; each initialize
     * task and each saveCrashReport overwrite it.
     */
    public String filePath;

    /**
     * Static accessors that take the handler explicitly; the anonymous Callback2 in initialize
     * reaches the handler's state through them.
     */
    public static ReportStore getReportStore(CrashHandler handler) {
        return handler.reportStore;
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public static String setFilePath(CrashHandler handler, String filePath) {
        handler.filePath = filePath;
        return filePath;
    }

    public static void saveReport(CrashHandler handler, Context context, JSONObject reportJson, String filePath) {
        handler.writeReport(context, reportJson, filePath);
    }

    public static String createFilePath(CrashHandler handler) {
        return handler.buildFilePath();
    }

    public static String getFilePath(CrashHandler handler) {
        return handler.filePath;
    }

    public void initialize(final Context context) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Runs on the caller's thread, so preparation finishes before the queued task calls
        // getEventInfo.
        reportStore.prepare();
        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
            @Override
            public void run() {
                // Wrapper holds SDK info built with false (the crash path passes true), a
                // one-entry array of message plus event JSON, and one fixed string field; any
                // failure is swallowed, so nothing is written.
                try {
                    EventInfo eventInfo = getReportStore(CrashHandler.this).getEventInfo();
                    JSONObject wrapperObject = new JSONObject();
                    wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.buildSdkInfoJson(false));
                    JSONArray crashInfoArray = new JSONArray();
                    JSONObject eventInfoObject = new JSONObject();
                    eventInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.buildMessageJson(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    eventInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.toEventJson(context, eventInfo));
                    crashInfoArray.put(eventInfoObject);
                    wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfoArray);
                    wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + wrapperObject.toString());
                    // The new path is stored in the field first and read back, so saveReport and
                    // sendReport use the same file name.
                    filePath = createFilePath(CrashHandler.this);
                    saveReport(CrashHandler.this, context, wrapperObject, getFilePath(CrashHandler.this));
                    sendReport(context, wrapperObject, getFilePath(CrashHandler.this));
                } catch (Throwable th) {

                }
            }
        });
    }

    /**
     * 构造并持久化崩溃上报
     *
     * @param thread    报错线程
     * @param throwable 异常
     */
    public void reportException(Thread thread, Throwable throwable) {
        // Skips the CrashWrapper step that uncaughtException applies, so the raw throwable goes
        // straight to buildCrashJson.
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveCrashReport(throwable);
    }

    /**
     * 构造并持久化崩溃信息文件，并发送上报
     *
     * @param throwable 异常
     */
    public void saveCrashReport(Throwable throwable) {
        // Context comes from JConstants rather than a parameter; when it is null, nothing is built
        // or written and only an error is logged.
        Context context = JConstants.getAppContext(null);
        if (context != null) {
            try {
                JSONObject reportJson = buildCrashReport(context, throwable);
                // Null means buildCrashJson gave nothing or building failed, and no file is
                // created.
                if (reportJson == null) {
                    return;
                }
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportJson.toString());
                // The file is written before sending, so the report stays on disk if sendReport
                // returns early without network; resendStoredReports can then pick it up.
                filePath = buildFilePath();
                writeReport(context, reportJson, filePath);
                sendReport(context, reportJson, filePath);
            } catch (Throwable th) {

            }
        } else {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 注册初始化 CrashHandler
     */
    public void register() {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Captured only on the first call, so a second register cannot record this handler as its
        // own predecessor.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 功能：发送本地持久化文件的上报数据
     *
     * @param context 应用上下文
     */
    public void resendStoredReports(final Context context) {
        // Runs after a 10000 ms delay on the executor, not on the caller's thread.
        ExecutorManager.executeDelayed(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
            @Override
            public void run() {
                File dirs = new File(context.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing, unreadable or unwritable directory means nothing is resent.
                if (dirs.exists() && dirs.isDirectory() && dirs.canWrite() && dirs.canRead()) {
                    File[] filelist = dirs.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    // Each file is handled independently; files that fail to parse are skipped and
                    // left where they are.
                    for (File file : filelist) {
                        // Builds a relative path, the form readReport and sendReport take, from a
                        // fixed directory name and the file's own name.
                        String filePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + file.getName();
                        JSONObject storedReport = readReport(context, filePath);
                        if (storedReport != null) {
                            sendReport(context, storedReport, filePath);
                        }
                    }
                }
            }
        }, 10000);
    }

    /**
     * Result is a wrapper with one fixed field, SDK info built with true, and a two-entry array:
     * crash message plus crash JSON, then event message plus event JSON. Returns null on empty
     * crash JSON or on any thrown error, which is logged.
     */
    private JSONObject buildCrashReport(Context context, Throwable throwable) {
        try {
            JSONObject wrapperObject = new JSONObject();
            wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray crashInfoArray = new JSONArray();
            JSONObject crashInfoObject = new JSONObject();
            JSONObject crashJson = ReportJsonBuilder.buildCrashJson(context, throwable);
            // Checked before the event info is touched, so nothing is marked as a crash when there
            // is nothing to report.
            if (crashJson == null || crashJson.length() == 0) {
                return null;
            }
            crashInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.buildMessageJson(StringDecoder.decode(new byte[]{}, new byte[]{})));
            crashInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), crashJson);
            crashInfoArray.put(crashInfoObject);
            wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.buildSdkInfoJson(true));
            JSONObject eventInfoObject = new JSONObject();
            EventInfo eventInfo = reportStore.getEventInfo();
            // Sets the event level to CRASH before the event info is serialized into the second
            // array entry.
            eventInfo.update(EventInfo.EventLevel.CRASH, "", true);
            eventInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.buildMessageJson(StringDecoder.decode(new byte[]{}, new byte[]{})));
            eventInfoObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportJsonBuilder.toEventJson(context, eventInfo));
            crashInfoArray.put(eventInfoObject);
            wrapperObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfoArray);
            return wrapperObject;
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
        return null;
    }


    /**
     * 异步发送上报
     *
     * @param context    应用上下文
     * @param reportJson 上报正文
     * @param filePath   文件路径
     */
    public void sendReport(final Context context, final JSONObject reportJson, final String filePath) {
        // Null context logs a warning and returns; any stored file is left for later resending.
        if (context == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Without network it returns silently, leaving the written file for resendStoredReports.
        if (!cn.jiguang.util3.PackageUtils.isNetworkAvailable(context)) {
            return;
        }
        try {
            // The send runs off the calling thread; SendReportTask gets this handler and the path,
            // and scheduling errors are logged, not thrown.
            ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new SendReportTask(this, context, reportJson, filePath));

        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The wrapped throwable goes to the report, while the original e is what the previous
        // handler receives.
        Throwable crashException = wrapException(t, e);
        // Saving runs synchronously, so the report file is written before control passes to the
        // previous handler.
        saveCrashReport(crashException);
        // Skipping this and null keeps the handler from calling itself recursively or
        // dereferencing nothing.
        if (defaultHandler != this && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private Throwable wrapException(Thread thread, Throwable throwable) {
        // ErrorInfo carries flag false and a fixed message; CrashWrapper bundles it with the
        // throwable and thread for buildCrashJson.
        ErrorInfo jErrorInfo = new ErrorInfo();
        jErrorInfo.setFlag(Boolean.valueOf(false));
        jErrorInfo.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new CrashWrapper(jErrorInfo, throwable, thread);
    }

    /**
     * 清理持久化文件
     *
     * @param context  应用上下文
     * @param filePath 文件路径
     */
    public static void deleteReport(Context context, String filePath) {
        if (context == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Path is resolved the same way as in writeReport and readReport, so the same relative
        // path names the same file.
        File file = FileUtil.getAppFile(context, filePath);
        FileUtil.deleteFile(file);
    }

    /**
     * 持久化上报对象到本地
     *
     * @param context    应用上下文
     * @param reportJson 上报正文
     * @param filePath   文件路径
     */
    private void writeReport(Context context, JSONObject reportJson, String filePath) {
        // A null report or empty text writes nothing, as does a null file from getAppFile.
        String content = reportJson != null ? reportJson.toString() : null;
        if (!TextUtils.isEmpty(content)) {
            File file = FileUtil.getAppFile(context, filePath);
            if (file != null) {
                // Written through writeEncoded, so the file must be read with readDecodedFile, as
                // readReport does.
                FileUtil.writeEncoded(file, content);
            }
        }
    }

    /**
     * 读取本地文件中的 JSON 字符串，转换 JSONObject
     *
     * @param context  应用上下文
     * @param filePath 文件路径
     * @return json JSONObject 对象
     */
    public static JSONObject readReport(Context context, String filePath) {
        File file = FileUtil.getAppFile(context, filePath);
        String content = FileUtil.readDecodedFile(file);
        // Empty content or invalid JSON both yield null; the parse error is swallowed.
        if (!TextUtils.isEmpty(content)) {
            try {
                return new JSONObject(content);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    private String buildFilePath() {
        // Name is a fixed directory, a separator, the current time from DateUtil.formatNow and a
        // fixed suffix; if formatNow returns the same text twice, both reports map to one file.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + File.separator + DateUtil.formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
