/*
 * Builds an intent whose data URI is a decoded prefix followed by a query of three parameters: two
 * name/value pairs taken from encoded setting values, and one carrying the file path. buildIntent
 * reads a decode key from the setting and passes each stored value through SettingDecoder with it.
 * Both pairs must split into exactly two parts, or the method returns null. buildQuery turns the
 * resulting map into the query text, URL-encoding each value.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.detection.SettingDecoder;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class DeepLinkIntent extends IntentHandler {
    public DeepLinkIntent(Context context, DownloadSetting setting, String filePath) {
        super(context, setting, filePath);
    }

    /**
     * A null map yields an empty string. Otherwise each entry adds its key, a decoded separator,
     * the encoded value and a decoded joiner. Order follows the map's iteration order, so with a
     * HashMap the parameter order is not fixed.
     */
    public static String buildQuery(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuffer.append(entry.getKey());
            stringBuffer.append(StringDecoder.decode(new byte[]{-61}, new byte[]{-2, 85}));
            // The single-argument URLEncoder.encode uses the platform's default charset. Keys are
            // appended without encoding.
            stringBuffer.append(URLEncoder.encode(entry.getValue()));
            stringBuffer.append(StringDecoder.decode(new byte[]{-65}, new byte[]{-103, -62}));
        }
        String query = stringBuffer.toString();
        // drop the trailing separator
        if (query.endsWith(StringDecoder.decode(new byte[]{-13}, new byte[]{-43, 24}))) {
            // Only one character is removed, so the decoded joiner is expected to be a single
            // character.
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

    @Override
    public Intent buildIntent() {
        // The same key is passed to every SettingDecoder call below, so all encoded values in this
        // setting must be decodable with it.
        String decodeKey = this.setting.optString(StringDecoder.decode(new byte[]{25}, new byte[]{}));
        String firstParam = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{-54, -7}, new byte[]{})), decodeKey);
        if (!TextUtils.isEmpty(firstParam)) {
            String[] firstParts = firstParam.split(StringDecoder.decode(new byte[]{-123}, new byte[]{-87, 31}));
            // A value with no separator splits into one part, and one with two separators into
            // three. Either way the method falls through to return null.
            if (firstParts.length == 2) {
                String secondParam = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
                if (!TextUtils.isEmpty(secondParam)) {
                    String[] secondParts = secondParam.split(StringDecoder.decode(new byte[]{-90}, new byte[]{-118, 92}));
                    if (secondParts.length == 2) {
                        // The values already checked above are split again here; index 0 becomes a
                        // map key and index 1 its value.
                        String[] firstPair = firstParam.split(StringDecoder.decode(new byte[]{-108}, new byte[]{-72, -21}));
                        String[] secondPair = secondParam.split(StringDecoder.decode(new byte[]{48}, new byte[]{}));
                        String fileParamName = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), decodeKey);
                        String uriPrefix = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{-5, 115}, new byte[]{-103, 22})), decodeKey);
                        String action = SettingDecoder.decode(this.setting.optString(StringDecoder.decode(new byte[]{-102, 82}, new byte[]{-8, 52})), decodeKey);
                        HashMap hashMap = new HashMap();
                        hashMap.put(firstPair[0], firstPair[1]);
                        hashMap.put(secondPair[0], secondPair[1]);
                        // All three entries share one HashMap, so a repeated key keeps only the
                        // last value put. If the decoded file parameter name matches a pair's key,
                        // the file path replaces that pair's value.
                        hashMap.put(fileParamName, this.filePath);
                        Intent intent = new Intent();
                        intent.setAction(action);
                        // No separator is added between the decoded prefix and the query, so the
                        // prefix must already end with whatever the target URI needs before its
                        // parameters.
                        intent.setData(Uri.parse(uriPrefix + buildQuery(hashMap)));
                        // new task, clearing any existing task
                        intent.addFlags(268468224);
                        return intent;
                    }
                }
            }
        }
        // A null intent makes canResolve report false, because resolveActivity on null throws
        // inside its try block.
        return null;
    }
}
