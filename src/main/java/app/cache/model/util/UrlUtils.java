package app.cache.model.util;

import android.text.TextUtils;

import java.net.URI;

import app.main.module.codec.StringDecoder;

public class UrlUtils {
    public static final String getScheme2(String urlString) {
        String scheme = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(urlString)) {
            try {
                URI uri = new URI(urlString);
                scheme = uri.getScheme();
            } catch (Exception e) {
            }
        }
        return scheme;
    }

    static public int getPort(String urlString) {
        int port = -1;
        if (!TextUtils.isEmpty(urlString)) {
            try {
                URI uri = new URI(urlString);
                port = uri.getPort();
            } catch (Exception e) {
            }
        }
        return port;
    }

    public static final String resolve(String baseURL, String location) {
        if (TextUtils.isEmpty(baseURL) || TextUtils.isEmpty(location)) {
            return location;
        }

        if (location.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return location;
        }

        String result = location;
        String scheme = getScheme2(baseURL);
        do {
            if (location.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{}) + location;
                break;
            }

            if (location.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String host = getHost(baseURL);
                int port = getPort(baseURL);
                String address = host;
                if (port > 0) {
                    address += StringDecoder.decode(new byte[]{}, new byte[]{}) + port;
                }
                result = scheme + StringDecoder.decode(new byte[]{}, new byte[]{}) + address + location;
                break;
            }

            String url = baseURL;
            do {
                int pathIndex = baseURL.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pathIndex > 0) {
                    url = baseURL.substring(0, pathIndex);
                }

                //如果末尾是分隔符则去掉，以方便后面得搜索
                if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && url.length() > 1) {
                    url = url.substring(0, url.length() - 1);
                }

                int lastSlash = url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lastSlash > 0) {
                    result = url.substring(0, lastSlash + 1) + location;
                }
                break;
            } while(false);
        } while(false);

        return result;
    }

    public static String stripPrefix(String urlString) {
        if (urlString == null) {
            return null;
        }

        String trimmed = urlString.trim();
        int startIndex = 0;
        String firstMatch = "";
        if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            firstMatch = StringDecoder.decode(new byte[]{}, new byte[]{});
            startIndex = firstMatch.length();
        } else if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            firstMatch = StringDecoder.decode(new byte[]{}, new byte[]{});
            startIndex = firstMatch.length();
        }

        try {
            urlString = trimmed.substring(startIndex);
        } catch (Exception e) {

        }
        return urlString;
    }

    public static boolean containsMarker(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getHost(String urlString) {
        if (urlString == null) {
            return "";
        }

        int schemeEndPos = urlString.indexOf('/', 8);
        if (schemeEndPos != -1) {
            urlString = urlString.substring(0, schemeEndPos);
        }

        String host = null;
        URI uri = null;
        try {
            uri = new URI(urlString);
        } catch (Exception e) {
        }

        if (uri != null) {
            host = uri.getHost();
        }
        if (host == null) {
            host = stripPrefix(urlString);
        }

        return host;
    }
}
