/*
 * Holds the counters for one reporting bucket: a code and message taken from an ErrorCode, data
 * and source types, an id read from FileCache, a process name, success and failure totals, and
 * per-event counts. A record is built with the four-argument constructor, or restored with
 * fromJson, and is then incremented. It is written out with toJson, and merge folds in another
 * record only when equals finds the same identity fields. equals ignores every counter, so two
 * records for one bucket compare equal whatever their counts are.
 */
package cn.jiguang.report5;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.cache4.FileCache;
import cn.jiguang.codec.ProcessHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ReportStats {
    public int code;
    public String message;
    public int successCount;
    public int failCount;

    // 归属包名，进程名
    public String packageName;
    /**
     * Used only by isForeignPackage; a record without a context never counts as foreign.
     */
    public Context context;

    public int dataType;
    /**
     * Stays 0 when the cached string is empty or is not an integer.
     */
    public int parsedId;
    public int sourceType;
    public int eventCount;
    /**
     * Maps an event name to the number of times it was added; eventCount holds the total across
     * all names.
     */
    public Map<String, Integer> eventCounts;

    /**
     * Leaves eventCounts null, so fromJson must run before addEvent or merge is called on this
     * object.
     */
    public ReportStats() {
    }

    /**
     * A null errorCode leaves code at 0 and message at null. packageName is filled from
     * ProcessHelper.getCurrentProcessName after setParams has run.
     */
    public ReportStats(Context context, ErrorCode errorCode, int type, int sourceType) {
        if (errorCode != null) {
            this.code = errorCode.code;
            this.message = errorCode.message;
        }
        this.context = context;
        setParams(type, sourceType);
        eventCounts = new HashMap<>();
        packageName = ProcessHelper.getCurrentProcessName(context);
    }

    public int getCode() {
        return code;
    }

    /**
     * The cached string is looked up by dataType. An unparsable value such as "12a" is ignored,
     * and so is an empty one, so parsedId keeps its previous value rather than being reset.
     */
    public void setParams(int dataType, int sourceType) {
        this.dataType = dataType;
        this.sourceType = sourceType;
        String idStr = FileCache.getBundleString(dataType, 4);
        if (!TextUtils.isEmpty(idStr)) {
            try {
                this.parsedId = Integer.parseInt(idStr);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Does nothing unless the other record passes equals, including when it is null. Counts are
     * summed per name; for example, {a:2} merged with {a:3,b:1} gives {a:5,b:1}, and null counts
     * are skipped. The argument is not changed.
     */
    public void merge(ReportStats reportStats) {
        if (this.equals(reportStats)) {
            successCount += reportStats.successCount;
            failCount += reportStats.failCount;
            eventCount += reportStats.eventCount;
            Set<String> keySet = reportStats.eventCounts.keySet();
            for (String key : keySet) {
                if (eventCounts.containsKey(key)) {
                    Integer count = eventCounts.get(key);
                    Integer count2 = reportStats.eventCounts.get(key);
                    if (count != null && count2 != null) {
                        eventCounts.put(key, count + count2);
                    }
                } else {
                    Integer count2 = reportStats.eventCounts.get(key);
                    if (count2 != null) {
                        eventCounts.put(key, count2);
                    }
                }
            }
        }
    }

    /**
     * Raises both the overall total and the count for this name; a name added for the first time
     * starts at 1.
     */
    public void addEvent(String event) {
        this.eventCount++;
        Integer eventCount = eventCounts.get(event);
        if (eventCount == null) {
            eventCounts.put(event, 1);
        } else {
            eventCounts.put(event, eventCount + 1);
        }
    }

    /**
     * Overwrites every persisted field. A missing key becomes 0 or "", and context is left
     * untouched.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        code = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        message = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sourceType = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        dataType = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        parsedId = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        successCount = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        failCount = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        eventCount = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        packageName = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // 重置，非累加
        eventCounts = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObj = jsonArray.optJSONObject(i);
            // Entries in the array that are not objects are skipped, and for a repeated event name
            // the later entry wins.
            if (jObj != null) {
                String event = jObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                int count = jObj.optInt(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                eventCounts.put(event, count);
            }
        }
    }

    /**
     * Compares the recorded process name with the context's package name. For example,
     * "com.app:push" against "com.app" returns true. An empty name or a null context returns
     * false.
     */
    public boolean isForeignPackage() {
        if (!TextUtils.isEmpty(packageName) && context != null) {
            return !packageName.equals(context.getPackageName());
        }
        return false;
    }

    public void incrementSuccess() {
        this.successCount++;
    }

    public void incrementFail() {
        this.failCount++;
    }

    /**
     * Writes the same keys that fromJson reads and turns the event map into an array of name and
     * count objects. Any exception is swallowed, and the output then holds whatever had been put
     * so far. A null message or packageName is left out, and fromJson reads it back as "".
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.message);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.code);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.sourceType);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.dataType);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.parsedId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.successCount);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.failCount);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.eventCount);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), this.packageName);

            Set<String> evtKeys = eventCounts.keySet();
            JSONArray jsPros = new JSONArray();
            for (String key : evtKeys) {
                JSONObject jsPro = new JSONObject();

                jsPro.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), key);
                jsPro.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventCounts.get(key));
                jsPros.put(jsPro);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), jsPros);
        } catch (Throwable ignored) {
        }
        return jsonObject.toString();
    }

    /**
     * Compares only the identity fields: code, sourceType, dataType, parsedId, message and
     * packageName. The class must match exactly, so an instance of a subclass is never equal to a
     * ReportStats.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ReportStats.class != o.getClass()) return false;

        ReportStats that = (ReportStats) o;
        if (this.getCode() != that.getCode()) {
            return false;
        }

        if (this.sourceType != that.sourceType) {
            return false;
        }

        if (this.dataType != that.dataType) {
            return false;
        }

        if (this.parsedId != that.parsedId) {
            return false;
        }

        if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
            return false;
        }

        return this.packageName != null ? this.packageName.equals(that.packageName) : that.packageName == null;
    }

    public String getPackageName() {
        return packageName;
    }
}
