// Stand-in for the JCore SDK's exception model (not in the project), one per throwable of a cause
// chain: exception class name (read as type), message (read as value), package (read as module),
// thread id, stack and error info. StackTraceParser fills it; the crash report reads it.
package cn.jiguang.uuid;

public class StackFrameInfo {
    private String type;
    private String value;
    private String module;
    private Long threadId;
    private StackInfo stackInfo;
    private ErrorInfo errorInfo;

    public void setClassName(String className) { type = className; }
    public String getType() { return type; }
    public void setMessage(String message) { value = message; }
    public String getValue() { return value; }
    public void setPackageName(String packageName) { module = packageName; }
    public String getModule() { return module; }
    public void setThreadId(Long threadId) { this.threadId = threadId; }
    public Long getThreadId() { return threadId; }
    public void setStackInfo(StackInfo stackInfo) { this.stackInfo = stackInfo; }
    public StackInfo getStackInfo() { return stackInfo; }
    public void setErrorInfo(ErrorInfo errorInfo) { this.errorInfo = errorInfo; }
    public ErrorInfo getErrorInfo() { return errorInfo; }
}
