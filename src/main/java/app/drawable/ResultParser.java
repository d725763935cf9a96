package app.drawable;

import app.main.module.codec.StringDecoder;
import app.cache.store2.LogFacade;
import app.cache4.LogRequest;
import com.alipay.sdk.m.j.c;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultParser {
    public static final String KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String matchGroup(String msg, String key) {
        String group = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(msg);
            if (matcher.find()) {
                group = matcher.group(2);
            }
        } catch (Throwable e) {
            Logger3.log(e);
        }
        return group;
    }

    public static Map<String, String> getBaseParams() {
        c pkgInfo = c.b(c.e.b());
        Map<String, String> hashMap = new HashMap<>();
        String string = Integer.toString(pkgInfo.b());
        hashMap.put(KEY_VERSION_CODE, string);
        String fullName = pkgInfo.a();
        hashMap.put(KEY_VERSION_NAME, fullName);
        hashMap.put(KEY_EXTRA, "");
        return hashMap;
    }

    public static Map<String, String> parseParams(String stringParams) {
        String[] results = stringParams.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, String> resultParams = new HashMap<>();
        for (String result : results) {
            String key = result.substring(0, result.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            resultParams.put(key, extractValue(result, key));
        }
        return resultParams;
    }

    public static Map<String, String> parseWithReport(LogRequest req, String result) {
        Map<String, String> resultParams = getBaseParams();
        try {
            resultParams = parseParams(result);
        } catch (Throwable e) {
            LogFacade.reportError(req, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return resultParams;
    }

    public static String extractValue(String result, String key) {
        key += StringDecoder.decode(new byte[]{}, new byte[]{});
        return result.substring(result.indexOf(key) + key.length(), result.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
