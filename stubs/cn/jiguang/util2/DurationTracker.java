// Stand-in for the JCore SDK's running-time counter (not in the project): adds up the time
// from its start, or from setRunning(true, t), to setRunning(false, t).
package cn.jiguang.util2;

public class DurationTracker {
    private boolean running;
    private long since;
    private long duration;

    public DurationTracker(long start) {
        since = start;
        running = true;
    }

    public void setRunning(boolean running, long now) {
        if (this.running && now > since) {
            duration += now - since;
        }
        this.running = running;
        since = now;
    }

    public boolean isRunning() {
        return running;
    }

    public long getDuration() {
        return duration;
    }
}
