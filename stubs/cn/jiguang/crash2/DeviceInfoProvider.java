// Stand-in for the JCore SDK's watched-thread access (not in the project): AnrWatchdog posts its
// reset task to the watched thread and reads that thread's stack when it stops answering.
package cn.jiguang.crash2;

public interface DeviceInfoProvider {
    void post(Runnable task);

    Thread getThread();
}
