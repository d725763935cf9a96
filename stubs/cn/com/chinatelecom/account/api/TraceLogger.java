// Stand-in for the China Telecom sign-in SDK's TraceLogger (not available): where the SDK logs to.
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message, Throwable throwable);
}
