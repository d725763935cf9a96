// Stand-in for the JCore SDK's thread model in a crash report (not in the project): a thread's id,
// name, state, priority, whether it is the current/crashed/daemon thread, and its stack.
package cn.jiguang.uuid;

public class ThreadInfo {
    private final Long id;
    private final String name;
    private final String state;
    private final Integer priority;
    private final Boolean current;
    private final Boolean crashed;
    private final Boolean daemon;
    private final StackInfo stackInfo;

    public ThreadInfo(Long id, String name, String state, Integer priority, Boolean current, Boolean crashed, Boolean daemon, StackInfo stackInfo) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.priority = priority;
        this.current = current;
        this.crashed = crashed;
        this.daemon = daemon;
        this.stackInfo = stackInfo;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getState() { return state; }
    public Integer getPriority() { return priority; }
    public Boolean getCurrent() { return current; }
    public Boolean getCrashed() { return crashed; }
    public Boolean getDaemon() { return daemon; }
    public StackInfo getStackInfo() { return stackInfo; }
}
