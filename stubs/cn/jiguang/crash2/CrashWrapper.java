// Stand-in for the JCore SDK's wrapped-crash throwable (not in the project): the original throwable
// with the thread it happened on, its error info, and whether it is to be reported as a flagged
// (e.g. ANR) trace. CrashHandler and WatchdogManager make it; StackTraceParser unwraps it.
package cn.jiguang.crash2;

import cn.jiguang.uuid.ErrorInfo;

public class CrashWrapper extends Throwable {
    private final ErrorInfo errorInfo;
    private final Throwable throwable;
    private final Thread thread;
    private final boolean flag;

    public CrashWrapper(ErrorInfo errorInfo, Throwable throwable, Thread thread) {
        this(errorInfo, throwable, thread, false);
    }

    public CrashWrapper(ErrorInfo errorInfo, Throwable throwable, Thread thread, boolean flag) {
        this.errorInfo = errorInfo;
        this.throwable = throwable;
        this.thread = thread;
        this.flag = flag;
    }

    public ErrorInfo getErrorInfo() { return errorInfo; }
    public Throwable getThrowable() { return throwable; }
    public Thread getThread() { return thread; }
    public boolean isFlag() { return flag; }
}
