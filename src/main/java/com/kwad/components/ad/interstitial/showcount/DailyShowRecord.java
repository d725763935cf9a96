/*
 * Counts interstitial shows per day in a JSON record that has its own preference getter and saver,
 * separate from the show-and-dismiss record. recordShow parses the stored string and adds one when
 * isSameDay matches the stored time with now; otherwise it restarts the count at 1, and then saves
 * the record. getTodayShowCount returns the stored count only while it belongs to today.
 */
package com.kwad.components.ad.interstitial.showcount;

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

/**
 * 插屏每日记录曝光
 */
@KsJson
public class DailyShowRecord extends JsonParseable {

    /**
     * Time of the first show counted in the stored day, since later shows that day leave it
     * unchanged; -1 is the initial value.
     */
    public long lastShowTime = -1; // 上次播放时间
    public int showCount = 0; // 每天累计播放次数
    /**
     * Used by isSameDay; two timestamps are one day when this format renders them identically.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 曝光
     */
    public static void recordShow(Context context) {
        String dailyPlayRecord = PreferenceUtils.getDailyShowRecord();
        DailyShowRecord dailyPlayRecordModel = new DailyShowRecord();
        // Empty storage means this is the first show: the count goes from 0 to 1 and the time is
        // set to now.
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            dailyPlayRecordModel.showCount = dailyPlayRecordModel.showCount + 1;
            dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
            PreferenceUtils.saveDailyShowRecord(context, dailyPlayRecordModel.toJson().toString());
        } else {
            try {
                dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
                // For example, a stored count of 3 from today becomes 4 with the same time, while
                // a stored count of 3 from an earlier day becomes 1 with the time set to now.
                if (isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis())) {
                    dailyPlayRecordModel.showCount = dailyPlayRecordModel.showCount + 1;
                } else {
                    dailyPlayRecordModel.showCount = 1;
                    dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
                }
                PreferenceUtils.saveDailyShowRecord(context, dailyPlayRecordModel.toJson().toString());
            } catch (Exception e) {
                // If the stored JSON cannot be parsed, the error is logged and nothing is saved,
                // so this show goes uncounted.
                ExceptionLogger.printStackTraceOnly(e);
            }
        }
    }

    /**
     * 判断两个时间戳是否在同一天
     */
    public static boolean isSameDay(long lastTime, long currentTime) {
        // Non-positive times never match, so a record holding such a time starts a new day on the
        // next show.
        if (lastTime <= 0 || currentTime <= 0) return false;
        try {
            return dateFormat.format(new Date(lastTime))
                    .equals(dateFormat.format(new Date(currentTime)));
        } catch (Exception e) {
            ExceptionLogger.printStackTraceOnly(e);
        }
        return false;
    }

    public static int getTodayShowCount() {
        String dailyPlayRecord = PreferenceUtils.getDailyShowRecord();
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            return 0;
        }
        DailyShowRecord dailyPlayRecordModel = new DailyShowRecord();
        try {
            dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
            // A record from an earlier day reads as 0 but stays stored until the next recordShow
            // replaces it.
            return isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis()) ? dailyPlayRecordModel.showCount : 0;
        } catch (Exception e) {
            ExceptionLogger.printStackTraceOnly(e);
        }
        return 0;
    }
}
