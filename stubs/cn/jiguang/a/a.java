// Stand-in for the push SDK's constants class cn.jiguang.a.a, which the project lacks. a_4 is the text
// that the error table (cn.jiguang.cf.d) appends to code 1001's message; nothing here tells its value,
// so it adds nothing. i_3 is the key cf.c ciphers its stored record with; it is hidden, so it is empty.
package cn.jiguang.a;

public class a {
    public static final String a_4 = "";
    public static final String i_3 = "";
}
