// Stand-in for the JCore SDK's stack-trace model (not in the project): the frames StackTraceParser
// hands it, an optional register map (none on the JVM) and the flag set on a reported trace.
package cn.jiguang.uuid;

import java.util.List;
import java.util.Map;

public class StackInfo {
    private final List<DetailInfo> details;
    private Map<String, String> registers;
    private Boolean flag;

    public StackInfo(List<DetailInfo> details) { this.details = details; }
    public List<DetailInfo> getDetails() { return details; }
    public Map<String, String> getRegisters() { return registers; }
    public void setFlag(Boolean flag) { this.flag = flag; }
    public Boolean getFlag() { return flag; }
}
