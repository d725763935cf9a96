/*
 * Tracks interstitial shows and dismissals for the current day in one JSON record kept in
 * preferences. recordShow and recordDismiss each read and parse the record, then either add one to
 * their own counter or, when isSameDay reports a new day, set their counter to 1 and the other to
 * 0, and save the record back. getTodayShowCount and getTodayDismissCount read the same record and
 * return their counter only while its time falls on today. Both counters share lastShowTime, so
 * the day test for either one uses the time that began the stored day.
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
 * 插屏 曝光和关闭 当天全局记录
 */
@KsJson
public class DailyShowDismissRecord extends JsonParseable {

    /**
     * Set only when a new day starts, by either a show or a dismissal, and left unchanged by later
     * events that day; -1 is the initial value before anything is recorded.
     */
    public long lastShowTime = -1; // 上次操作时间
    public int showCount = 0; // 每天累计曝光次数
    public int dismissCount = 0; // 每天累计关闭次数
    /**
     * Shared by all isSameDay calls in this class; timestamps whose formatted strings match are
     * treated as one day.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 曝光
     */
    public static void recordShow(Context context) {
        String dailyPlayRecord = PreferenceUtils.getDailyShowDismissRecord();
        DailyShowDismissRecord dailyPlayRecordModel = new DailyShowDismissRecord();
        // With no stored record, this show is the first, so showCount becomes 1 and dismissCount
        // keeps its 0 default.
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            dailyPlayRecordModel.showCount = dailyPlayRecordModel.showCount + 1;
            dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
            PreferenceUtils.saveDailyShowDismissRecord(context, dailyPlayRecordModel.toJson().toString());
        } else {
            try {
                dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
                // Crossing a day clears both counters before this show is counted: a stored
                // showCount 4 and dismissCount 2 from yesterday become 1 and 0 today.
                if (isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis())) {
                    dailyPlayRecordModel.showCount = dailyPlayRecordModel.showCount + 1;
                } else {
                    dailyPlayRecordModel.dismissCount = 0;
                    dailyPlayRecordModel.showCount = 1;
                    dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
                }
                PreferenceUtils.saveDailyShowDismissRecord(context, dailyPlayRecordModel.toJson().toString());
            } catch (Exception e) {
                // If the stored JSON cannot be parsed, the error is logged and nothing is saved,
                // so this show is not counted.
                ExceptionLogger.printStackTraceOnly(e);
            }
        }
    }

    /**
     * 关闭
     */
    public static void recordDismiss(Context context) {
        String dailyPlayRecord = PreferenceUtils.getDailyShowDismissRecord();
        DailyShowDismissRecord dailyPlayRecordModel = new DailyShowDismissRecord();
        // This mirrors recordShow: when the first event ever stored is a dismissal, dismissCount
        // becomes 1 and showCount stays 0.
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            dailyPlayRecordModel.dismissCount = dailyPlayRecordModel.dismissCount + 1;
            dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
            PreferenceUtils.saveDailyShowDismissRecord(context, dailyPlayRecordModel.toJson().toString());
        } else {
            try {
                dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
                // A dismissal on a new day resets showCount to 0 and starts dismissCount at 1, so
                // a dismissal can begin the day before any show does.
                if (isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis())) {
                    dailyPlayRecordModel.dismissCount = dailyPlayRecordModel.dismissCount + 1;
                } else {
                    dailyPlayRecordModel.showCount = 0;
                    dailyPlayRecordModel.dismissCount = 1;
                    dailyPlayRecordModel.lastShowTime = System.currentTimeMillis();
                }
                PreferenceUtils.saveDailyShowDismissRecord(context, dailyPlayRecordModel.toJson().toString());
            } catch (Exception e) {
                ExceptionLogger.printStackTraceOnly(e);
            }
        }
    }

    /**
     * 判断两个时间戳是否在同一天
     */
    public static boolean isSameDay(long lastTime, long currentTime) {
        // Timestamps at or below 0, including the -1 initial value, never match, so the counters
        // restart on the next record call.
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
        String dailyPlayRecord = PreferenceUtils.getDailyShowDismissRecord();
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            return 0;
        }
        DailyShowDismissRecord dailyPlayRecordModel = new DailyShowDismissRecord();
        try {
            dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
            // A record from an earlier day reads as 0 here and stays stored as it was.
            return isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis()) ? dailyPlayRecordModel.showCount : 0;
        } catch (Exception e) {
            ExceptionLogger.printStackTraceOnly(e);
        }
        return 0;
    }

    public static int getTodayDismissCount() {
        String dailyPlayRecord = PreferenceUtils.getDailyShowDismissRecord();
        if (TextUtils.isEmpty(dailyPlayRecord)) {
            return 0;
        }
        DailyShowDismissRecord dailyPlayRecordModel = new DailyShowDismissRecord();
        try {
            dailyPlayRecordModel.parseJson(new JSONObject(dailyPlayRecord));
            // Dismissals follow the same rule: the stored dismissCount counts only while
            // lastShowTime falls on today.
            return isSameDay(dailyPlayRecordModel.lastShowTime, System.currentTimeMillis()) ? dailyPlayRecordModel.dismissCount : 0;
        } catch (Exception e) {
            ExceptionLogger.printStackTraceOnly(e);
        }
        return 0;
    }
}
