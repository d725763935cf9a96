// Stand-in for the JCore SDK's logger under its short name cn.jiguang.bt.d (not in the project): the
// core's logger report2.Logger2, whose short-named members (a, c, i, l, f) its callers use.
package cn.jiguang.bt;

import cn.jiguang.report2.Logger2;

public class d extends Logger2 {
}
