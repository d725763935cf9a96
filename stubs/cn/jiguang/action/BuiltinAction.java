// Stand-in for the JCore SDK's own built-in dispatch action (not in the project), which the core
// registers under its own name; it answers with the base action's defaults.
package cn.jiguang.action;

import cn.jiguang.api.JDispatchAction;

public class BuiltinAction extends JDispatchAction {
}
