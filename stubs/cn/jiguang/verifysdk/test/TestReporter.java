// Stand-in for the verify SDK's TestReporter (not in the first commit): records the SDK's
// numbered check points (code, message, details) so the last ones can be read back.
package cn.jiguang.verifysdk.test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestReporter {
    private static final int MAX = 100;
    public static final List<String> records = new ArrayList<>();

    private static void add(String kind, int code, String msg, Object... details) {
        synchronized (records) {
            if (records.size() >= MAX) {
                records.remove(0);
            }
            records.add(kind + " " + code + " " + msg + (details.length == 0 ? "" : " " + Arrays.toString(details)));
        }
    }

    public static void report(int code, String msg, Object... details) {
        add("report", code, msg, details);
    }

    public static void record(int code, String msg, Object... details) {
        add("record", code, msg, details);
    }
}
