// Stand-in for the push core's JConstants (not in the first commit): the core's version number.
package cn.jiguang.internal;

public class JConstants {
    public static final int SDK_VERSION_INT = 0;
}
