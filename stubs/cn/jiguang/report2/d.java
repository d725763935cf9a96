// Stand-in for the JCore SDK's logger under its short name cn.jiguang.report2.d (not in the project):
// the core's logger report2.Logger2, whose short-named members (a, c, i, l) its callers use.
package cn.jiguang.report2;

public class d extends Logger2 {
}
