/*
 * Installs itself as the process-wide default uncaught exception handler and turns each crash into
 * a JSON record merged into the stored crash array. It then starts the upload task from b.java and
 * waits up to two seconds for it before passing the crash on to the handler it replaced. Records
 * with the same stack trace are merged by raising their count and timestamp rather than
 * duplicated. Total size is bounded by c_3; past that, the record with the smallest timestamp is
 * overwritten. The flag a_4 gates collection: a(Context) and b(Context) flip it and persist it,
 * and the constructor reads it back.
 */
package cn.jiguang.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jiguang.report2.d;
import cn.jiguang.internal.JConstants;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 本地异常捕获；
 */
public class a implements Thread.UncaughtExceptionHandler {

    /**
     * Singleton returned by a(); built at class load, so the constructor reads the persisted flag
     * through JConstants.getAppContext(null) at that moment.
     */
    public static a b_3 = new a();
    // 本地最多存储1M的crash日志；
    public static int c_3 = 1048576;
    /**
     * Handler that was the default before b() ran; b() captures it only while this field is null,
     * so a repeated b() call does not record this instance as its own predecessor.
     */
    public Thread.UncaughtExceptionHandler d_3 = null;
    // 是否处于可用状态；
    public boolean a_4 = true;

    /**
     * Monitor that a(long) holds and waits on while the upload task runs.
     */
    public final Object e = new Object();

    public a() {

        a_4 = cn.jiguang.g.b.a(JConstants.getAppContext(null), cn.jiguang.g.a.b()).booleanValue();
    }

    public static a a() {

        return b_3;
    }

    /**
     * 用于生成一个可提交的异常提交日志。最多存储总共1M的异常日志；
     */
    private JSONArray a(Context context, Throwable throwable) {
        // Empty or unparseable stored content leaves records null and length 0, so the next step
        // starts a fresh array.
        String content = cn.jiguang.f.c.d(cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        JSONArray records = null;
        int length = 0;
        if (!TextUtils.isEmpty(content)) {
            try {
                records = new JSONArray(content);
                // Size is measured in characters of the stored JSON text, not bytes, and is
                // compared against c_3 later.
                length = content.length();
            } catch (JSONException ex) {
            }
        }
        return a(context, records, length, throwable);
    }

    private JSONArray a(Context context, JSONArray records, int length, Throwable throwable) {
        // Timestamp is wall-clock time plus the offset from NetStats, and it is the value used to
        // pick the oldest record when space runs out.
        long currentTimeMillis = System.currentTimeMillis() + cn.jiguang.device5.NetStats.getOffset(context);
        StringWriter stringWriter = new StringWriter();
        // The full stack trace text is both the stored payload and the key for recognising a
        // repeat of the same crash.
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();
        if (records == null) {
            records = new JSONArray();
        }

        try {
            JSONObject existing = null;
            for (int index = 0; index < records.length(); index++) {
                JSONObject record = records.optJSONObject(index);
                // getString throws if a record lacks the key; the outer catch then returns the
                // array without adding the new crash.
                if (record != null && stackTrace.equals(record.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    // 相同的异常只累加次数并更新时间
                    int count = record.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 1;
                    // A repeat crash only bumps its count, e.g. 3 becomes 4, and its time; no size
                    // check is done because the record barely grows.
                    record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                    record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                    existing = record;
                    break;
                }
            }
            if (existing == null) {
                JSONObject newRecord = new JSONObject();
                newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackTrace);
                // Summary text comes from b(Throwable), the last matching fragment of the
                // exception description.
                newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b(throwable));
                newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.util.DeviceInfo.getNetworkType(context));
                PackageInfo packageInfo = cn.jiguang.util.DeviceInfo.getPackageInfo(context, 1);
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName == null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : packageInfo.versionName;
                    // The int version code is turned into text, e.g. 42 becomes "42".
                    String versionCode = "" + packageInfo.versionCode;
                    newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
                    newRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
                }
                // The sum of the stored length and the new record must stay below c_3, e.g.
                // 1,040,000 + 9,000 = 1,049,000 is not below 1,048,576, so the replace path runs
                // instead of appending.
                if (length + newRecord.toString().length() < c_3) {
                    records.put(newRecord);
                    return records;
                }
                // 超出容量时替换时间最早的一条
                long oldest = -1L;
                // Finds the record with the smallest timestamp; -1 means none seen yet, ties keep
                // the lower index, and with no usable records the index stays 0.
                int oldestIndex = 0;
                for (int index = 0; index < records.length(); index++) {
                    JSONObject record = records.optJSONObject(index);
                    if (record != null) {
                        long optLong = record.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (oldest == -1L || optLong < oldest) {
                            oldestIndex = index;
                            oldest = optLong;
                        }
                    }
                }

                // Overwrites the slot in place, so the array never grows here, although the new
                // record may be larger than the one it replaces.
                records.put(oldestIndex, newRecord);
            }
            return records;
        } catch (Throwable ex) {
        }
        return records;
    }

    /**
     * A null array skips the write; an empty array still serializes to "[]" and is written.
     */
    private void a(Context context, JSONArray records) {
        String content = null;
        if (records != null) {
            content = records.toString();
        }

        if (!TextUtils.isEmpty(content)) {
            File appFile = cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (appFile != null) {
                cn.jiguang.f.c.c(appFile, content);
            }
        }
    }

    /**
     * Order matters: the merged array is built from the stored one first, then d(appContext) runs
     * on the same location, and only then is the merged array written back.
     */
    private void a(Throwable throwable) {
        if (!this.a_4) {
            return;
        }
        Context appContext = JConstants.getAppContext(null);
        if (appContext != null) {
            JSONArray records = a(appContext, throwable);
            d(appContext);
            a(appContext, records);
        } else {
            // Without an application context the crash is only logged, not recorded.
            d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 从异常描述中取最后一个符合条件的片段作为摘要
    private String b(Throwable throwable) {
        // Throwable.toString gives the class name followed by the message, if any; this is the
        // fallback result.
        String description = throwable.toString();
        try {
            // At least two parts are needed; the scan runs from the end and returns the last part
            // ending with either suffix, otherwise the whole description. A bad pattern is caught
            // and also falls back.
            String[] parts = description.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (parts.length > 1) {
                for (int index = parts.length - 1; index >= 0; index--) {
                    if (parts[index].endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || parts[index].endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return parts[index];
                    }
                }
            }
        } catch (NullPointerException ex) {
        } catch (PatternSyntaxException ex) {
        }
        return description;
    }

    /**
     * Returns the stored crash array, or null when nothing is stored or it fails to parse; b.java
     * builds its request from this.
     */
    public static JSONArray c(Context context) {
        String content = cn.jiguang.f.c.d(cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONArray(content);
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Called both before rewriting the log and after a successful upload; a null context only
     * logs.
     */
    public static void d(Context context) {
        if (context == null) {
            d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        cn.jiguang.f.c.a(cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // 在上报任务运行期间等待，timeout 为 0 时一直等待
    public final void a(long timeout) throws InterruptedException {
        synchronized (this.e) {
            long currentTimeMillis = System.currentTimeMillis();
            // Negative timeouts are rejected; zero means wait with no time limit.
            if (timeout < 0L) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (timeout == 0L) {
                // Rechecks the task state after every wake-up, because wait can return without the
                // task having finished.
                while (cn.jiguang.executor.ExecutorManager.isRunning(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    this.e.wait(0L);
                }
            } else {
                long elapsed = 0L;
                while (cn.jiguang.executor.ExecutorManager.isRunning(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Remaining time comes from real elapsed time, e.g. a 2000 ms timeout with
                    // 1500 ms gone waits at most 500 ms more, and at 0 or less the method returns
                    // even if the task is still running.
                    long remaining = timeout - elapsed;
                    if (remaining <= 0L) {
                        return;
                    }
                    this.e.wait(remaining);
                    elapsed = System.currentTimeMillis() - currentTimeMillis;
                }
            }
        }
    }

    /**
     * Acts only when currently disabled, then persists true so the next constructor run starts
     * enabled.
     */
    public void a(Context context) {
        if (!this.a_4) {
            this.a_4 = true;
            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cn.jiguang.g.b.a(JConstants.getAppContext(context), new cn.jiguang.g.a[]{cn.jiguang.g.a.b().a(Boolean.valueOf(true))});
        }
    }

    /**
     * Calling this more than once is harmless, since the predecessor is captured only the first
     * time.
     */
    public void b() {
        if (this.d_3 == null) {
            this.d_3 = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Acts only when currently enabled, and persists false so collection stays off on later
     * launches.
     */
    public void b(Context context) {
        if (this.a_4) {
            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.a_4 = false;
            cn.jiguang.g.b.a(JConstants.getAppContext(context), new cn.jiguang.g.a[]{cn.jiguang.g.a.b().a(Boolean.valueOf(false))});
        }
    }

    /**
     * The upload is scheduled only when NetStats reports data is available; failures while
     * scheduling are logged, not thrown.
     */
    public void e(Context context) {
        if (context == null) {
            d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!cn.jiguang.device5.NetStats.isDataAvailable(context)) {
            return;
        }
        try {
            b reportTask = new b();
            cn.jiguang.executor.ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), reportTask);
        } catch (Throwable th) {
            d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        // The crash is recorded synchronously before the upload starts, and a(2000L) blocks the
        // crashing thread up to two seconds so the upload can run.
        if (this.a_4) {

            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            a(th);
            try {
                b reportTask = new b();
                cn.jiguang.executor.ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), reportTask);
                a(2000L);
            } catch (Throwable th2) {
                d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th2);
            }
        } else {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Forwarding happens whether or not collection is enabled; it is skipped when there is no
        // predecessor or the predecessor is this instance, which would otherwise recurse.
        Thread.UncaughtExceptionHandler previous = this.d_3;
        if (previous != this && previous != null) {
            previous.uncaughtException(thread, th);
        }
    }

}
