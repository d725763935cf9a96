// Stand-in for the JCore SDK's module logger under its short name cn.jiguang.bs.h (not in the
// project): the same logger as util2.h (util2.Logger2 under its short names).
package cn.jiguang.bs;

public class h extends cn.jiguang.util2.h {
}
