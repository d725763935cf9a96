// Stand-in for the JCore SDK's report rule entry (not in the project): one rule's code and timings.
// From the server config (ConfigManager) its id is the code, its period and limit the period and
// limit; whether it came from the server, its type, action, level and threshold are kept as sent.
package cn.jiguang.cache3;

public class ConfigItem {
    private int code;
    private boolean active;
    private int intervalSeconds;
    private int timeoutMinutes;
    private int period;
    private int intervalMinutes;
    private int flag;
    private int limitMinutes;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public int getIntervalSeconds() { return intervalSeconds; }
    public void setIntervalSeconds(int v) { intervalSeconds = v; }
    public int getTimeoutMinutes() { return timeoutMinutes; }
    public void setTimeoutMinutes(int v) { timeoutMinutes = v; }
    public int getPeriod() { return period; }
    public void setPeriod(int v) { period = v; }
    public int getIntervalMinutes() { return intervalMinutes; }
    public void setIntervalMinutes(int v) { intervalMinutes = v; }
    public int getFlag() { return flag; }
    public void setFlag(int v) { flag = v; }
    public int getLimitMinutes() { return limitMinutes; }
    public void setLimitMinutes(int v) { limitMinutes = v; }
    private boolean remote;
    private int type;
    private int action;
    private int level;
    private int threshold;

    public void setRemote(boolean v) { remote = v; }
    public boolean isRemote() { return remote; }
    public void setId(int v) { code = v; }
    public void setType(int v) { type = v; }
    public void setAction(int v) { action = v; }
    public void setLevel(int v) { level = v; }
    public void setLimit(int v) { limitMinutes = v; }
    public void setThreshold(int v) { threshold = v; }
}
