// Stand-in for the JCore SDK's ANR error (not in the project): a throwable with the watchdog's
// message that carries the stack of the thread that stopped answering (the main thread).
package cn.jiguang.uuid;

public class ErrorReport extends Throwable {
    private final Thread thread;

    public ErrorReport(String message, Thread thread) {
        super(message);
        this.thread = thread;
        if (thread != null) setStackTrace(thread.getStackTrace());
    }

    public Thread getThread() {
        return thread;
    }
}
