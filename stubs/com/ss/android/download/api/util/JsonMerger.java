// Stand-in for the download API's JSON helper (not in the project): picks the first non-empty string, copies and merges objects.
package com.ss.android.download.api.util;

import org.json.JSONObject;

import java.util.Iterator;

public class JsonMerger {
    /** The first part that isn't empty (a value, then its fallbacks), else "". */
    public static String join(String... parts) {
        if (parts != null) {
            for (String p : parts) {
                if (p != null && !p.isEmpty()) return p;
            }
        }
        return "";
    }

    public static JSONObject nonNull(JSONObject json) {
        return json != null ? json : new JSONObject();
    }

    /** A new object with the keys of origin, then those of extra (extra wins). */
    public static JSONObject merge(JSONObject origin, JSONObject extra) {
        return merge(new JSONObject[]{origin, extra});
    }

    public static JSONObject merge(JSONObject[] objects) {
        JSONObject result = new JSONObject();
        if (objects == null) {
            return result;
        }
        for (JSONObject obj : objects) {
            if (obj == null) continue;
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    result.put(key, obj.opt(key));
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    public static JSONObject mergeAll(JSONObject... objects) {
        return merge(objects);
    }

    public static long optLong(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a download's mime type is one its settings name for renaming. The settings key of
     *  that list is the SDK's own and not known here, so none is named and nothing matches. */
    public static boolean matchesMimeType(com.ss.android.socialbase.downloader.setting.DownloadSetting setting, String mimeType) {
        return false;
    }
}
