// Stand-in for a JCore SDK constants class under its short name cn.jiguang.cp.c (not in the project): a_4 is
// the text cf.c records in its first field; nothing here tells its value, so it is empty.
package cn.jiguang.cp;

public class c {
    public static final String a_4 = "";
}
