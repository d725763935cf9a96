/*
 * Counts how often each name is recorded, keeps the counts in a per-process Properties file, and
 * later logs each positive count as an analytics event. init must run first, because it creates
 * workHandler on the given looper and loads the stored counts; until then record and scheduleFlush
 * do nothing. record posts the name to the handler, and handleMessage increments its count and
 * schedules a file write. scheduleFlush posts a log message that reports every counted entry,
 * clears all counts and writes the now empty set back to the file.
 */
package app.analytics.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import app.util.stream.StreamCloser;
import app.device.util.ProcessNameUtil;
import app.analytics.util.FlagStore;
import app.main.module.codec.StringDecoder;

/** Counts recorded names, keeps the counts in a file and reports them. */
public class CacheWriter implements Handler.Callback {
    /**
     * Makes init run at most once. Nothing shown resets it.
     */
    public static boolean initialized;
    /**
     * Stays null until init runs, and record and scheduleFlush return silently while it is null.
     */
    public static Handler workHandler;
    /**
     * Keys are a decoded prefix plus the recorded name, and values are decimal count strings.
     * Shared by init's load and the handler.
     */
    public static final Properties props = new Properties();
    /**
     * Prefixed with the process name so that each process keeps its own counts file.
     */
    public static final String fileName = ProcessNameUtil.getProcessName() +
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int WORK_MSG_RECORD = 1;
    private static final int WORK_MSG_FLUSH_CACHE = 2;
    private static final int WORK_MSG_LOG = 3;
    /**
     * Counts increments since the last successful store. Reaching 10 forces an immediate write.
     */
    public int pending;

    public final Context context;

    public CacheWriter(Context context) {
        this.context = context;
    }

    public static void scheduleFlush() {
        Handler handler = workHandler;
        if (handler == null) {
            return;
        }
        // Removing the queued log message first makes repeated calls push it back, so logging runs
        // 3000 ms after the last call.
        handler.removeMessages(WORK_MSG_LOG);
        workHandler.sendEmptyMessageDelayed(WORK_MSG_LOG, 3000);
    }

    /** Creates the work handler and loads the stored counts from file. */
    public static void init(Context context, Looper logLooper) {
        if (initialized) {
            return;
        }
        initialized = true;

        workHandler = new Handler(logLooper, new CacheWriter(context));

        // load statistic info
        FileInputStream input = null;
        try {
            input = context.openFileInput(fileName);
            if (input != null) {
                props.load(input);
            } else {
                EventReporter.report(22);
            }
        } catch (IOException e) {
            // no-op
        } catch (IllegalArgumentException e) {
            // Only an IllegalArgumentException whose message contains the decoded text deletes the
            // file. Other such errors leave it in place.
            if (e.getMessage() != null && e.getMessage().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // the stored file cannot be parsed, drop it
                context.deleteFile(fileName);
                EventReporter.report(21);
            }
        } finally {
            if (input != null) {
                StreamCloser.closeQuietly(input);
            }
        }
    }

    /** Queues a name whose count is incremented. */
    public static void record(String name) {
        Handler handler = workHandler;
        if (handler == null) {
            return;
        }
        // The name travels as msg.obj and is counted on the looper's thread.
        handler.sendMessage(handler.obtainMessage(WORK_MSG_RECORD, name));
    }

    @Override
    public boolean handleMessage(Message msg) {
        String entry;
        int count;
        String key;
        switch (msg.what) {
            case WORK_MSG_RECORD:
                entry = (String) msg.obj;
                key = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry;
                count = 0;
                try {
                    // A missing key falls back to the decoded default. An unparsable value leaves
                    // count at 0, so that entry restarts at 1.
                    count = Integer.parseInt(props.getProperty(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } catch (NumberFormatException e) {
                    // no-op
                }
                props.setProperty(key, String.valueOf(count + 1));
                ++pending;
                // Each record cancels the queued write. For pending values 1 to 9 the write is
                // delayed by 3000 ms, and the 10th record puts it at the front of the queue.
                workHandler.removeMessages(WORK_MSG_FLUSH_CACHE);
                if (pending < 10) {
                    workHandler.sendEmptyMessageDelayed(WORK_MSG_FLUSH_CACHE, 3000);
                } else {
                    workHandler.sendMessageAtFrontOfQueue(workHandler.obtainMessage(WORK_MSG_FLUSH_CACHE));
                }
                break;
            case WORK_MSG_FLUSH_CACHE:
                FileOutputStream output = null;
                try {
                    output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    if (output != null) {
                        props.store(output, null);
                        // pending is reset only after store returns, so a failed open or store
                        // keeps it at 10 or more and the next record writes at once.
                        pending = 0;
                    }
                } catch (AssertionError e) {
                    // no-op
                } catch (Exception e) {
                    // no-op
                } finally {
                    if (output != null) {
                        StreamCloser.closeQuietly(output);
                    }
                }
                break;
            case WORK_MSG_LOG:
                Enumeration<Object> keys = props.keys();
                while (keys.hasMoreElements()) {
                    key = (String) keys.nextElement();
                    // Only keys with the prefix used in record are logged. Other keys are still
                    // dropped by the clear below.
                    if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        entry = key.substring(StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                        count = 0;
                        try {
                            count = Integer.parseInt(props.getProperty(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } catch (NumberFormatException e) {
                            // no-op
                        }


                        // Zero or unparsable counts are not logged.
                        if (count > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), entry);
                            bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                            try {
                                // Blocks the looper thread for at least 1 ms per logged entry.
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                // no-op
                            }
                            EventReporter.getAnalytics().getLogger().log(67297397, bundle);
                        }
                    }
                }
                FlagStore.setTimestamp(System.currentTimeMillis());
                // Clearing the counts and then writing the empty set keeps already logged counts
                // from being reported again after a reload.
                props.clear();
                workHandler.sendEmptyMessage(WORK_MSG_FLUSH_CACHE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
