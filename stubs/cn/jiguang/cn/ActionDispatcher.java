// Stand-in for the JCore SDK's per-command dispatch action (not in the project): ActionManager2 makes one
// for each command it registers and names its class to the core; it answers with the base action's defaults.
package cn.jiguang.cn;

import cn.jiguang.api.JDispatchAction;

public class ActionDispatcher extends JDispatchAction {
}
