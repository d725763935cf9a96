/*
 * Keeps a per-day play counter as a JSON string in preferences. recordPlay reads the stored
 * string, parses it into a DailyPlayRecord, adds one or restarts the count depending on isSameDay,
 * and writes it back. getTodayPlayCount reads the same string and returns the count only while its
 * time falls on the current day. Both methods reach the static dateFormat through isSameDay.
 */
package com.kwad.components.ad.interstitial.playcount;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.json.JsonParseable;
import com.kwad.sdk.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

@KsJson
public class DailyPlayRecord extends JsonParseable {

    /**
     * Time of the first play counted in the stored day, since later plays that day leave it
     * unchanged; isSameDay treats any value at or below 0 as a different day.
     */
    public long lastPlayTime = -1; // 上次播放时间
    public int playCount = 0; // 每天累计播放次数
    /**
     * Shared by every isSameDay call; two timestamps count as one day when this format renders
     * them as equal strings.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static void recordPlay(Context context) {
        String dailyPlayRecord = PreferenceUtils.getDailyPlayRecord();
        DailyPlayRecord dailyPlayRecordModel = new DailyPlayRecord();
        // With nothing stored, this is the first recorded play: the count goes from 0 to 1 and the
        // time is set to now.
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            dailyPlayRecordModel.playCount = dailyPlayRecordModel.playCount + 1;
            dailyPlayRecordModel.lastPlayTime = System.currentTimeMillis();
            PreferenceUtils.saveDailyPlayRecord(context, dailyPlayRecordModel.toJson().toString());
        } else {
            try {
                dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
                // On the same day only the count grows, so a stored count of 5 becomes 6 with its
                // time kept; a count of 5 from an earlier day becomes 1 with the time set to now.
                if (isSameDay(dailyPlayRecordModel.lastPlayTime, System.currentTimeMillis())) {
                    dailyPlayRecordModel.playCount = dailyPlayRecordModel.playCount + 1;
                } else {
                    dailyPlayRecordModel.playCount = 1;
                    dailyPlayRecordModel.lastPlayTime = System.currentTimeMillis();
                }
                PreferenceUtils.saveDailyPlayRecord(context, dailyPlayRecordModel.toJson().toString());
            } catch (Exception e) {
                // If the stored string is not valid JSON, the error is logged and nothing is
                // written, so this play goes uncounted.
                ExceptionLogger.printStackTrace(e);
            }
        }
    }

    /**
     * 判断两个时间戳是否在同一天
     */
    public static boolean isSameDay(long lastTime, long currentTime) {
        // Non-positive times, such as the -1 initial value, never match, so recordPlay restarts
        // the count.
        if (lastTime <= 0 || currentTime <= 0) return false;
        try {
            return dateFormat.format(new Date(lastTime))
                    .equals(dateFormat.format(new Date(currentTime)));
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return false;
    }

    public static int getTodayPlayCount() {
        String dailyPlayRecord = PreferenceUtils.getDailyPlayRecord();
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            return 0;
        }
        DailyPlayRecord dailyPlayRecordModel = new DailyPlayRecord();
        try {
            dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
            // A record from an earlier day yields 0 but is not rewritten; the reset happens only
            // on the next recordPlay.
            return isSameDay(dailyPlayRecordModel.lastPlayTime, System.currentTimeMillis()) ?
                    dailyPlayRecordModel.playCount : 0;
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return 0;
    }
}
