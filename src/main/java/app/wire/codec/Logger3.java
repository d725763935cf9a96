package app.wire.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads an Alipay order string (key=value pairs joined by '&', values maybe in quotes) into its parameters.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static Map<String, String> parseParams(String orderInfo) {
        Map<String, String> params = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            params.put(pair.substring(0, eq), value);
        }
        return params;
    }
}
