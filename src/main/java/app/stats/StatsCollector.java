package app.stats;

import android.os.Bundle;
import android.util.SparseIntArray;

import org.alex.analytics.Alex;

import apk.channel.reader.AppContext;
import app.analytics.startup.ReflectiveChannelSource;
import app.main.module.codec.StringDecoder;

/**
 * The analytics core the event models record into: each event goes to the log of its name.
 * There is no analytics server, so an event is written out at once whatever its flush behaviour.
 * Its session side counts the pages each process has up and logs the app's state codes.
 */
public class StatsCollector {
    private static volatile StatsCollector instance;

    private volatile String tag;
    private final SparseIntArray pagesByProcess = new SparseIntArray();
    private volatile ReflectiveChannelSource source;

    public static StatsCollector getInstance() {
        if (instance == null) {
            synchronized (StatsCollector.class) {
                if (instance == null) {
                    instance = new StatsCollector();
                }
            }
        }
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void recordEvent(String eventName, int action, Bundle extras, int level, int flushBehavior, long time, boolean immediate, boolean persist, String grouping, String filter) {
        Alex.newLogger(eventName).logEvent(action, extras);
    }

    /** The events the dispatcher names apart skip nothing on the way here either. */
    public void recordEventDirect(String eventName, int action, Bundle extras, int level, int flushBehavior, long time, boolean immediate, boolean persist, String grouping, String filter) {
        Alex.newLogger(eventName).logEvent(action, extras);
    }

    /** The app's first page comes up: a new session counts its pages afresh. */
    public synchronized void startSession() {
        pagesByProcess.clear();
    }

    /** A state code of the app (in front, gone to the back, a page ended), written out at once. */
    public void recordStat(int stat) {
        Alex.newLogger(tag == null ? "" : tag).logEvent(stat, null);
    }

    /** Records how many pages the process has up; answers how many all processes have. */
    public synchronized int recordProcessStat(int pid, int pages) {
        if (pages > 0) {
            pagesByProcess.put(pid, pages);
        } else {
            pagesByProcess.delete(pid);
        }
        int total = 0;
        for (int i = 0; i < pagesByProcess.size(); i++) {
            total += pagesByProcess.valueAt(i);
        }
        return total;
    }

    public void recordBundle(Bundle extras) {
        Alex.newLogger(tag == null ? "" : tag).logEvent(0, extras);
    }

    /** Events are written out as they come, so nothing waits to be flushed. */
    public void flush() {
    }

    /** Whether events may be collected and sent: once the user has agreed to the privacy policy. */
    public boolean isEnabled() {
        return AppContext.isAllowed();
    }

    /**
     * The host's channel source, loaded by its class name (hidden); null where it can't be loaded.
     */
    public ReflectiveChannelSource getSource() {
        if (source == null) {
            try {
                source = new ReflectiveChannelSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return source;
    }
}
