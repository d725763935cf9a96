// Stand-in for the JCore SDK's rejected-task handler (not in the project): mode 1 drops the task,
// mode 3 runs it on the caller's thread, others drop the oldest queued task and retry.
package cn.jiguang.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectHandler implements RejectedExecutionHandler {
    private final String name;
    private final int mode;

    public RejectHandler(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        if (executor.isShutdown() || mode == 1) {
            return;
        }
        if (mode == 3) {
            runnable.run();
            return;
        }
        executor.getQueue().poll();
        executor.execute(runnable);
    }
}
