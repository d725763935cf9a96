// Stand-in for the JCore SDK's push state (cn.jiguang.state.PushState), which the project lacks:
// whether the push service is switched on (set by the helper-action handler).
package cn.jiguang.state;

public class PushState {
    public static volatile boolean enabled = true;
}
