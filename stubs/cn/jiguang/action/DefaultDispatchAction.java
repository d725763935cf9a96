// Stand-in for the JCore SDK's default dispatch action (not in the project): used when no SDK set its
// own; it answers with the base action's defaults.
package cn.jiguang.action;

import cn.jiguang.api.JDispatchAction;

public class DefaultDispatchAction extends JDispatchAction {
}
