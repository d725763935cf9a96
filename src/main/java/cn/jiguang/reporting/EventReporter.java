/*
 * Gathers event bundles into a cached JSON list with one record per path value, and later uploads
 * that list in batches capped by byte size. reportEvent runs on an executor under the class lock.
 * It drops bundles with no path value and bundles that repeat the previous one within 300 ms, then
 * reads the cached object, merges the bundle into the matching record through mergeRecord and
 * passes the object back. uploadCachedEvents waits 15 seconds and runs only once the stored
 * timestamp is at least three days old. It then sends one request per batch, stores the current
 * time and deletes the cache file.
 */
package cn.jiguang.reporting;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.report2.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class EventReporter {

    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String cacheFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String timesKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String countsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String eventIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 4320 minutes is 72 hours, so this is 4320 * 60 * 1000 = 259,200,000 ms; isExpired compares
     * the time since the stored timestamp against it.
     */
    public static long EXPIRE_INTERVAL_MS = 4320 * 60 * 1000L;

    public static String tempKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the data, path and event id of the last bundle that was not dropped as a duplicate;
     * isDuplicateEvent reads and replaces it, and from reportEvent that happens under the class
     * lock.
     */
    public static Bundle lastBundle;

    /**
     * Time in ms at which lastBundle was recorded; duplicates do not refresh it, so the 300 ms
     * window is counted from the last accepted bundle.
     */
    public static long lastReportTime;

    public static EventReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    private EventReporter() {
    }

    // 单例持有者（Holder模式，线程安全、延迟初始化）
    public static final class SingletonHolder {
        public static final EventReporter INSTANCE = new EventReporter();

        public static EventReporter getInstance() {
            return INSTANCE;
        }
    }

    public void uploadCachedEvents(final Context context) {
        // The task runs on the executor after a 15000 ms delay, and any Throwable inside it is
        // swallowed, so a failure never reaches the caller.
        ExecutorManager.executeDelayed(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
            @Override
            public void runTask() {
                try {
                    if (context == null) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // While the stored time is less than three days away, the run ends here and
                    // the cache file is left as it is.
                    if (!isExpired(context)) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Operation code 42 with the cache file name yields the cached object; a null
                    // result is treated as an empty object, so a missing cache ends at the
                    // empty-list check below.
                    JSONObject mJsonObject = (JSONObject) JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 42, null, null, cacheFileName);
                    if (mJsonObject == null) {
                        mJsonObject = new JSONObject();
                    }
                    JSONArray actionJSONArray = mJsonObject.optJSONArray(listKey);
                    if (actionJSONArray == null) {
                        actionJSONArray = new JSONArray();
                    }
                    // An empty list returns before the timestamp is written, so the next call
                    // checks again instead of waiting another three days.
                    if (actionJSONArray == null || actionJSONArray.length() == 0) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // splitIntoBatches returns null on an encoding failure or any other throw, and
                    // an empty list when every element is null or an empty object; both cases stop
                    // the upload with the cache kept.
                    ArrayList<JSONArray> splitBatches = splitIntoBatches(actionJSONArray);
                    if (splitBatches == null || splitBatches.isEmpty()) {
                        return;
                    }
                    int totalBatches = splitBatches.size();
                    // Each batch becomes its own request carrying a 1-based index and the total,
                    // so with 3 batches the requests are marked 1/3, 2/3 and 3/3, each with a
                    // fresh random UUID.
                    for (int i = 0; i < totalBatches; i++) {

                        JSONObject requestBody = new JSONObject();

                        JSONArray batchData = splitBatches.get(i);

                        // 添加分片信息
                        requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i + 1);
                        requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalBatches);
                        // 添加数据
                        requestBody.put(getListKey(), batchData);
                        // 添加唯一ID
                        requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UUID.randomUUID().toString());
                        // The request body is passed first to addCommonFields and then to
                        // reportEvent; these two calls are the only place the batch leaves this
                        // class.
                        DeviceInfo.addCommonFields(context, requestBody, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        DeviceInfo.reportEvent(context, requestBody);

                    }
                    // The time is stored and the file is deleted only after the loop finishes. A
                    // throw inside the loop skips both, so the cache stays and batches already
                    // sent are built again on a later run.
                    SharedPrefs.putAsync(context, Setting.createLongZeroWithDefaultPrefix().setValue(System.currentTimeMillis()));
                    context.deleteFile(getCacheFileName());
                } catch (Throwable ignored) {
                }
            }
        }, 15000);
    }

    /**
     * 上报事件
     *
     * @param context 上下文
     * @param bundle  事件数据
     */
    @TargetApi(19)
    public void reportEvent(Context context, Bundle bundle) {
        // No delay here, unlike the upload; each call queues its own task.
        ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Runnable() {
            @Override
            public void run() {
                // The class lock serialises the read, merge and write of the cache, as well as the
                // static duplicate state, across reportEvent tasks; uploadCachedEvents does not
                // take this lock.
                synchronized (EventReporter.class) {
                    if (context == null) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    if (bundle == null) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    String pathKeyValue = bundle.getString(getPathKey());
                    Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + pathKeyValue);
                    if (TextUtils.isEmpty(pathKeyValue)) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // isDuplicateEvent also updates lastBundle and lastReportTime when the bundle
                    // is accepted, so it must run only after the null and path checks above.
                    if (isDuplicateEvent(bundle)) {
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(bundle));
                    try {
                        //读取本地缓存的 Event 数据（JSON 数组）

                        JSONObject mJsonObject = (JSONObject) JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 42, null, null, getCacheFileName());

                        if (mJsonObject == null) {
                            mJsonObject = new JSONObject();
                        }

                        // 从JSONObject获取数据部分的JSONArray
                        JSONArray actionJSONArray = mJsonObject.optJSONArray(getListKey());
                        if (actionJSONArray == null) {
                            actionJSONArray = new JSONArray();
                        }

                        //遍历JSONArray查找匹配的pathKey相同的元素
                        boolean updated = false;
                        // Only the first record whose path equals the bundle's path is merged; the
                        // break below ends the scan after a merge.
                        for (int i = 0; i < actionJSONArray.length(); i++) {
                            //获取JSONArray中的每个JSONObject
                            JSONObject item = (JSONObject) actionJSONArray.get(i);
                            if (item == null) {
                                continue;
                            }
                            //从JSONObject中提取pathKey的值
                            String itemPathKey = item.optString(getPathKey());
                            if (TextUtils.isEmpty(itemPathKey)) {
                                continue;
                            }

                            //判断提取的pathKey是否与传入的bundle的pathKey相同
                            if (itemPathKey.equals(pathKeyValue)) {
                                //找到匹配的，处理混合记录
                                JSONObject merged;

                                // For the path equal to tempKey, a record is merged only when its
                                // stored data reads back as exactly the bundle's data string.
                                // getString turns the stored JSONObject back into text, so
                                // "{"a":1}" matches but "{ "a": 1 }" does not. On a mismatch,
                                // continue looks for another record with that path, and if none
                                // matches a new record is appended.
                                if (getTempKey().equals(pathKeyValue) && item.has(getDataKey())) {


                                    String str = bundle.getString(getDataKey());
                                    String str2 = item.getString(getDataKey());

                                    Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                                    if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !str2.equals(str)) {
                                        continue;
                                    }
                                    merged = mergeRecord(context, item, bundle);
                                    // Removing and re-adding moves the merged record to the end of
                                    // the array; the break right after means the shifted indexes
                                    // are never walked. JSONArray.remove is why the method is
                                    // marked for API 19.
                                    actionJSONArray.remove(i);
                                    actionJSONArray.put(merged);
                                    updated = true;
                                } else {

                                    merged = mergeRecord(context, item, bundle);
                                    //移除旧记录并添加新记录
                                    actionJSONArray.remove(i);
                                    actionJSONArray.put(merged);
                                    updated = true;
                                }
                                break;
                            }
                        }

                        //未找到则新增记录
                        if (!updated) {
                            // When the bundle has no event id, mergeRecord returns an empty
                            // object; it is still appended, and splitByByteSize skips it at
                            // upload.
                            JSONObject newRecord = mergeRecord(context, null, bundle);
                            actionJSONArray.put(newRecord);
                        }

                        //将更新后的JSONArray放回JSONObject
                        mJsonObject.put(getListKey(), actionJSONArray);
                        //将整个JSONObject写回缓存文件
                        Logger2.debug(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + mJsonObject);

                        // Operation code 41 hands the whole updated object back with the same
                        // cache file name that code 42 read from.
                        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 41,  null, null,  getCacheFileName(), mJsonObject);

                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    /**
     * Math.abs makes a stored time in the future count by its distance too. For example, a stored
     * 1,000,000 ms and a current 260,200,000 ms differ by 259,200,000, which equals the interval,
     * so the cache counts as expired.
     */
    private boolean isExpired(Context context) {
        Long aLong = SharedPrefs.get(context, Setting.createLongZeroWithDefaultPrefix());
        long lastReportTime = aLong.longValue();
        long currentTime = System.currentTimeMillis();
        long interval = Math.abs(currentTime - lastReportTime);
        return interval >= EXPIRE_INTERVAL_MS;
    }

    /**
     * Only data, path and event id are copied, so other extras never make two bundles differ. With
     * identical bundles at 0, 200 and 400 ms, the one at 200 is dropped (under 300 ms from 0), and
     * the one at 400 is accepted because lastReportTime is still 0. Any throw counts as not a
     * duplicate.
     */
    private boolean isDuplicateEvent(Bundle bundle) {
        try {
            //创建新的Bundle只存需要的字段
            Bundle currentBundle = new Bundle();
            currentBundle.putString(getDataKey(), bundle.getString(getDataKey()));
            currentBundle.putString(getPathKey(), bundle.getString(getPathKey()));
            currentBundle.putString(eventIdKey, bundle.getString(eventIdKey));
            if (lastBundle == null) {
                lastBundle = currentBundle;
                lastReportTime = System.currentTimeMillis();
                return false;
            }
            long currentTime = System.currentTimeMillis();
            boolean isSameBundle = isSameBundle(lastBundle, currentBundle);
            if (isSameBundle && Math.abs(currentTime - lastReportTime) < 300L) {
                return true;
            }
            lastReportTime = currentTime;
            lastBundle = currentBundle;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Bundles with different sizes or key sets are never equal. A key whose value is null matches
     * only null, and any other value must satisfy equals; any throw yields false, so the event is
     * kept.
     */
    private boolean isSameBundle(Bundle bundle1, Bundle bundle2) {
        try {
            if (bundle1.size() != bundle2.size()) {
                return false;
            }
            // 收集所有唯一键
            Set<String> allKeys = new HashSet<>(bundle1.keySet());
            allKeys.addAll(bundle2.keySet());

            // 遍历所有键比较值
            for (String key : allKeys) {
                if (!bundle1.containsKey(key) || !bundle2.containsKey(key)) {
                    return false;
                }
                Object value1 = bundle1.get(key);
                Object value2 = bundle2.get(key);

                // 嵌套Bundle递归比较(嵌套的Bundle不支持）
                if (value1 instanceof Bundle && value2 instanceof Bundle) {
                    if (!isSameBundle((Bundle) value1, (Bundle) value2)) {
                        return false;
                    }
                }
                // 普通对象比较
                if (value1 == null) {
                    if (value2 != null) {
                        return false;
                    }
                    continue;
                }
                if (!value1.equals(value2)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A record holds a times array, a counts string, the path and the parsed data. A throw at any
     * step returns the record as updated so far, and an empty event id returns it untouched.
     */
    private JSONObject mergeRecord(Context context, JSONObject oldJson, Bundle newBundle) {
        try {
            // 防止旧数据空指针
            if (oldJson == null) {
                oldJson = new JSONObject();
            }
            String event_id = newBundle.getString(eventIdKey);
            if (TextUtils.isEmpty(event_id)) {
                return oldJson;
            }
            long nowTimestamp = System.currentTimeMillis();
            // 1. 处理 times 数组：仅更新第2个元素
            if (oldJson.has(timesKey)) {
                JSONArray timesArray = oldJson.optJSONArray(timesKey);
                int timesArrayLen = timesArray.length();
                if (timesArrayLen <= 1) {
                    //补齐 开始 + 末次 两个元素
                    timesArray.put(nowTimestamp / 1000);
                } else if (timesArrayLen > 1) {
                    //修改 第二个元素
                    timesArray.put(1, nowTimestamp / 1000);
                }
            } else {
                // 新数据：开始 == 末次
                JSONArray timesArray = new JSONArray();
                timesArray.put(nowTimestamp / 1000);
                // A brand-new record also stores the current time through the same Setting factory
                // that isExpired reads, so creating a record restarts the three-day wait before
                // upload.
                SharedPrefs.putAsync(context, Setting.createLongZeroWithDefaultPrefix().setValue(nowTimestamp));
                oldJson.put(timesKey, timesArray);
            }

            String dataKeyName = newBundle.getString(eventIdKey);
            // 2. 处理 counts 字符串
            if (oldJson.has(countsKey)) {
                //从counts中提取对应的event_ID的次数
                String countsData = oldJson.optString(countsKey);
                // The counts string is split into entries, and each entry into an id and a count.
                // The loop rebuilds the string in the same order and adds one to the count of the
                // matching event id. An entry without a numeric second part throws here, which
                // leaves counts as they were.
                String[] countsEachData = countsData.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isFind = false;
                StringBuilder sb = new StringBuilder();
                for (int ge = 0; ge < countsEachData.length; ge++) {
                    String item = countsEachData[ge];
                    String[] itemParts = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sKey = itemParts[0];
                    int sCount = Integer.valueOf(itemParts[1]);
                    sb.append(sKey);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (dataKeyName.equals(sKey)) {
                        sCount++;
                        sb.append(sCount);
                        isFind = true;
                    } else {
                        sb.append(sCount);
                    }
                    if (ge != countsEachData.length - 1) {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                //新event_id
                if (!isFind) {
                    // An event id not found in the string is added as a further entry at the end.
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(dataKeyName);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                oldJson.put(countsKey, sb.toString());
            } else {
                oldJson.put(countsKey, dataKeyName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Path and data always take the latest bundle's values. A data string that is not a
            // JSON object throws at the parse, which leaves the old data in place while times and
            // counts are already updated.
            oldJson.put(getPathKey(), newBundle.getString(getPathKey()));

            JSONObject data_jsonObject = new JSONObject(newBundle.getString(getDataKey()));
            oldJson.put(getDataKey(), data_jsonObject);

        } catch (Throwable ignored) {
        }
        return oldJson;
    }




    /**
     * Delegates to splitByByteSize, so it keeps the same null and empty results.
     */
    public static ArrayList splitIntoBatches(JSONArray jsonArray) {
        return splitByByteSize(jsonArray);
    }
    /**
     * Batches are filled greedily in array order, and each closes when the next item would push it
     * past 102,400 bytes. Items of 60 KB, 50 KB and 30 KB give [60] and then [50, 30], and a
     * single item over the limit still forms a batch of its own. Null or empty input returns null.
     */
    public static ArrayList<JSONArray> splitByByteSize(JSONArray data) {
        final int maxBytesPerBatch = 100 * 1024; // 100KB限制
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            JSONArray currentBatch = new JSONArray();
            ArrayList<JSONArray> batches = new ArrayList<>();
            int currentSize = 0;
            for (int i = 0; i < data.length(); i++) {
                //可能根本拿不到 当然也会导致拿到 jsonObject 数据后面的 length 不大于0
                JSONObject jsonObject = data.optJSONObject(i);
                if (jsonObject == null || jsonObject.length() == 0) {
                    continue; //跳过null和空对象
                }
                String item = jsonObject.toString();
                // The size is measured as encoded bytes of the item's JSON text. If that charset
                // is unsupported, the method returns null and the whole upload is skipped.
                byte[] itemBytes = item.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int itemSize = itemBytes.length;
                currentSize += itemSize;
                if (currentSize > maxBytesPerBatch) {
                    if (currentBatch.length() > 0) {
                        batches.add(currentBatch);
                    }
                    currentBatch = new JSONArray();
                    currentBatch.put(jsonObject);
                    currentSize = itemSize;
                } else {
                    currentBatch.put(jsonObject);
                }
            }
            if (currentBatch.length() > 0) {
                batches.add(currentBatch);
            }
            return batches;
        } catch (UnsupportedEncodingException e) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        } catch (Throwable e) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    /**
     * These static accessors return the key and name fields as set when the class is loaded.
     */
    public static String getTag() {
        return TAG;
    }

    public static String getPathKey() {
        return pathKey;
    }

    public static String getCacheFileName() {
        return cacheFileName;
    }

    public static String getListKey() {
        return listKey;
    }

    public static String getTempKey() {
        return tempKey;
    }

    public static String getDataKey() {
        return dataKey;
    }

}
