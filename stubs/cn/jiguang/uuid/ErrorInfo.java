// Stand-in for the JCore SDK's crash mechanism model (not in the project): what kind of error it
// was (type), a line about it (set as message, read as description) and whether the SDK itself
// handled it (flag). CrashHandler and WatchdogManager fill it; the crash report reads it.
package cn.jiguang.uuid;

public class ErrorInfo {
    private String type;
    private String description;
    private Boolean flag;

    public void setType(String type) { this.type = type; }
    public String getType() { return type; }
    public void setMessage(String message) { description = message; }
    public String getDescription() { return description; }
    public void setFlag(Boolean flag) { this.flag = flag; }
    public Boolean getFlag() { return flag; }
}
