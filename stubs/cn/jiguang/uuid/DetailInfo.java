// Stand-in for the JCore SDK's crash stack-frame model (not in the project). ThrowableHelper fills
// it from a StackTraceElement; the report reads it as module (class), function (method), file,
// line, native, and in-app (not a framework class).
package cn.jiguang.uuid;

public class DetailInfo {
    private String module;
    private String function;
    private String rawFunction;
    private String fileName;
    private String absolutePath;
    private String packageName;
    private String platform;
    private String contextLine;
    private String imageAddress;
    private String instructionAddress;
    private String symbolAddress;
    private Integer lineNumber;
    private Integer columnNumber;
    private Boolean inApp;
    private Boolean nativeFrame;

    public void setClassName(String className) { module = className; }
    public void setMethodName(String methodName) { function = methodName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setLineNumber(Integer lineNumber) { this.lineNumber = lineNumber; }
    public void setNativeMethod(Boolean nativeMethod) { nativeFrame = nativeMethod; }
    public void setFrameworkClass(Boolean frameworkClass) { inApp = frameworkClass == null ? null : !frameworkClass; }

    /** A frame of the app's own code. */
    public boolean isFlagged() { return Boolean.TRUE.equals(inApp); }

    public String getModule() { return module; }
    public String getFunction() { return function; }
    public String getRawFunction() { return rawFunction; }
    public String getFileName() { return fileName; }
    public String getAbsolutePath() { return absolutePath; }
    public String getPackageName() { return packageName; }
    public String getPlatform() { return platform; }
    public String getContextLine() { return contextLine; }
    public String getImageAddress() { return imageAddress; }
    public String getInstructionAddress() { return instructionAddress; }
    public String getSymbolAddress() { return symbolAddress; }
    public Integer getLineNumber() { return lineNumber; }
    public Integer getColumnNumber() { return columnNumber; }
    public Boolean getInApp() { return inApp; }
    public Boolean getNative() { return nativeFrame; }
}
