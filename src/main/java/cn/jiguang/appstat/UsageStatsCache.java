package cn.jiguang.appstat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.utils.CacheStore;
import cn.jiguang.control.ActionRules;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log2.Logger2;
import cn.jiguang.ab.a;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class UsageStatsCache {

    public static JSONArray getStats(Context context) {
        if (ActionRules.getInstance().isBlocked(2600)) {
            return new JSONArray();
        }
        JSONObject cache = null;
        synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
            cache = CacheStore.loadJson(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (cache == null) {
            cache = new JSONObject();
        }
        JSONArray data = cache.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data == null || data.length() == 0) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new JSONArray();
        }
        return aggregate(context, data);
    }

    public static JSONArray aggregate(Context context, JSONArray data) {
        try {
            if (data == null || data.length() <= 0) {
                return new JSONArray();
            }

            Logger2.debug(StringDecoder.decode(new byte[]{ -57, -90, -20, -106, -20, -95, -30, -114, -31, -121, -18, -106, -59, -121, -31, -110, -24, -112 }, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());

            Map<String, Map<String, Map<Integer, Integer>>> value = new HashMap<String, Map<String, Map<Integer, Integer>>>();
            Map<String, Long> startTimeMap = new HashMap<String, Long>();
            Map<String, Long> endTimeMap = new HashMap<String, Long>();

            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String anyUnique = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String key = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(anyUnique, key)) {
                    anyUnique = StringDecoder.decode(new byte[]{}, new byte[]{}) + anyUnique;
                }
                int tag = item.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Map<String, Map<Integer, Integer>> keAnyUniqueMap = null;
                if (value.containsKey(anyUnique)) {
                    long min = (startTimeMap.get(anyUnique) == null) ? time : startTimeMap.get(anyUnique);
                    long max = (endTimeMap.get(anyUnique) == null) ? time : endTimeMap.get(anyUnique);
                    if (time <= min) {
                        startTimeMap.put(anyUnique, time);
                    }
                    if (time >= max) {
                        endTimeMap.put(anyUnique, time);
                    }
                    keAnyUniqueMap = value.get(anyUnique);
                    Map<Integer, Integer> tagMap = null;
                    if (keAnyUniqueMap.containsKey(key)) {
                        tagMap = keAnyUniqueMap.get(key);
                        if (tagMap.containsKey(tag)) {
                            int temp = tagMap.get(tag);
                            tagMap.put(tag, temp + 1);
                        } else {
                            tagMap.put(tag, 1);
                        }
                    } else {
                        tagMap = new HashMap<Integer, Integer>();
                        tagMap.put(tag, 1);
                    }
                    keAnyUniqueMap.put(key, tagMap);
                } else {
                    keAnyUniqueMap = new HashMap<String, Map<Integer, Integer>>();
                    Map<Integer, Integer> tagMap = new HashMap<Integer, Integer>();
                    tagMap.put(tag, 1);
                    keAnyUniqueMap.put(key, tagMap);
                    startTimeMap.put(anyUnique, time);
                    endTimeMap.put(anyUnique, time);
                }
                value.put(anyUnique, keAnyUniqueMap);
            }

            JSONArray result = new JSONArray();

            Iterator<Map.Entry<String, Map<String, Map<Integer, Integer>>>> iterator = value.entrySet().iterator();
            while (iterator.hasNext()) {
                JSONObject obj = new JSONObject();

                Map.Entry<String, Map<String, Map<Integer, Integer>>> entry = iterator.next();

                String anyUnique = entry.getKey();
                long min = startTimeMap.get(anyUnique);
                long max = endTimeMap.get(anyUnique);
                JSONArray timeArray = new JSONArray();
                timeArray.put(min / 1000);
                timeArray.put(max / 1000);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeArray);

                if (anyUnique.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    anyUnique = anyUnique.substring(1);
                }

                JSONArray count = new JSONArray();

                Map<String, Map<Integer, Integer>> keAnyUniqueMap = entry.getValue();
                Iterator<Map.Entry<String, Map<Integer, Integer>>> counttor = keAnyUniqueMap.entrySet().iterator();
                while (counttor.hasNext()) {
                    JSONObject tagarray = new JSONObject();

                    Map.Entry<String, Map<Integer, Integer>> tagentry = counttor.next();
                    String key = tagentry.getKey();
                    Map<Integer, Integer> tagMap = tagentry.getValue();

                    int startRead = tagMap.containsKey(0) ? tagMap.get(0) : 0;
                    int startOverSize = tagMap.containsKey(-1) ? tagMap.get(-1) : 0;
                    int startStartFail = tagMap.containsKey(-2) ? tagMap.get(-2) : 0;
                    int startIOError = tagMap.containsKey(-3) ? tagMap.get(-3) : 0;
                    int startKeyError = tagMap.containsKey(-4) ? tagMap.get(-4) : 0;
                    int startValueError = tagMap.containsKey(-5) ? tagMap.get(-5) : 0;
                    int startSpecificKeyError = tagMap.containsKey(-6) ? tagMap.get(-6) : 0;

                    int totalStart = startRead + startOverSize + startStartFail + startIOError + startKeyError + startValueError + startSpecificKeyError;
                    String startStr = "";

                    if (anyUnique.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        int startWrite = tagMap.containsKey(1) ? tagMap.get(1) : 0;
                        int startFileCount = tagMap.containsKey(2) ? tagMap.get(2) : 0;

                        totalStart += startWrite + startFileCount;
                        startStr =
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + startWrite
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + startFileCount;
                    } else if (anyUnique.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        int startAppList = tagMap.containsKey(1) ? tagMap.get(1) : 0;
                        int startAgg = tagMap.containsKey(2) ? tagMap.get(2) : 0;
                        int startRuleDownload = tagMap.containsKey(3) ? tagMap.get(3) : 0;
                        int startRuleReport = tagMap.containsKey(4) ? tagMap.get(4) : 0;
                        int startSelfCheck = tagMap.containsKey(5) ? tagMap.get(5) : 0;

                        totalStart += startAppList + startAgg + startRuleDownload + startRuleReport + startSelfCheck;
                        startStr =
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + startAppList
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + startAgg
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + startRuleDownload
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + startRuleReport
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + startSelfCheck;
                    }

                    String keyName =
                        totalStart + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startRead + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startOverSize + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startStartFail + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startIOError + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startKeyError + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startValueError + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startSpecificKeyError + startStr;

                    tagarray.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyName);
                    tagarray.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                    count.put(tagarray);
                }

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), anyUnique);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString());

                result.put(obj);
            }
            if (result.length() > 0) {
                return result;
            }
        } catch (Throwable e) {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
        return new JSONArray();
    }

    public static JSONObject toJson(a event) {
        if (event == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.a());
            eventJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.b());
            eventJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.c());
            eventJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event.d());
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return null;
        }
        return eventJSON;
    }

    /**
     * 将事件记录转换为JSON后追加到缓存中
     */
    public static void saveEventRecord(Context context, a cacheEntry) {
        JSONObject jsonobj = UsageStatsCache.toJson(cacheEntry);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonobj);
        if (jsonobj != null) {
            appendToStore(context, jsonobj);
        }
    }

    /**
     * 便捷方法接口：记录简单事件
     *
     * @param context   调用方的上下文对象
     * @param eventName 事件名称
     * @param timeTag   事件标记值
     */
    public static void recordEvent(Context context, String eventName, int timeTag) {
        recordEventWithTarget(context, eventName, eventName, timeTag);
    }

    /**
     * 便捷方法接口：推送调用记录
     */
    public static void recordEventWithTarget(Context context, String eventName,
                                             String targetName, int timeTag) {
        if (!ActionRules.getInstance().checkAndLog(2600)) {
            return;
        }

        Context actualContext;
        actualContext = context != null ? context : JConstants.getAppContext(context);

        // 保存记录
        a newRecord = new a()
            .a(eventName)
            .b(targetName)
            .a(timeTag)
            .a(System.currentTimeMillis());

        saveEventRecord(actualContext, newRecord);
    }

    /**
     * 将单条数据保存到存储中
     */
    public static void appendToStore(Context context, JSONObject item) {
        if (item == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.toString());
        try {
            synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
                JSONObject cache = CacheStore.loadJson(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cache == null) {
                    cache = new JSONObject();
                }
                // 获取数据数组，如果不存在则创建
                JSONArray data = cache.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data == null) {
                    data = new JSONArray();
                }
                // 添加新数据
                data.put(item);
                // 更新缓存
                cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                CacheStore.saveJson(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), cache);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void clearStore(Context context) {
        synchronized (StringDecoder.decode(new byte[]{}, new byte[]{})) {
            CacheStore.remove(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
