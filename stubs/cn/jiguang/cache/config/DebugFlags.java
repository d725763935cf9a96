// Stand-in for the JCore SDK's build flags (not in the project): a release build, no alias set.
// The SDK's cipher key and iv are not in the project, so none is given (the cipher then refuses).
package cn.jiguang.cache.config;

public class DebugFlags {
    public static boolean debug = false;
    public static String alias = null;
    public static String cipherKey = null;
    public static String cipherIv = null;
}
