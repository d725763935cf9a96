// Stand-in for the China Mobile SDK's StringUtils (not in the first commit): its empty-text check.
package com.cmic.gen.sdk.log;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
