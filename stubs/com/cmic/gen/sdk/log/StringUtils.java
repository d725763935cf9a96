// Stand-in for the China Mobile SDK's StringUtils (not in the first commit): the empty check.
package com.cmic.gen.sdk.log;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
