/*
 * When its remove action runs and the rule with id 2600 is not blocked, this service reads the
 * cached usage stats as a JSON array. It splits the array into chunks by byte size and reports
 * each chunk as its own JSON object through the helper. Once every chunk has been handed over, it
 * clears the cache store and runs the base remove action. Any Throwable along this path is caught
 * and logged.
 */
package cn.jiguang.aa;

import android.content.Context;

import cn.jiguang.appstat.UsageStatsCache;
import cn.jiguang.cache.BaseService;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.control.ActionRules;
import cn.jiguang.log2.Logger2;
import cn.jiguang.reporting.EventReporter;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class b extends BaseService {

    /**
     * Set from the context passed to getServiceName; removeAction uses its own context parameter
     * instead of this field.
     */
    public Context a_4;

    @Override
    public String getServiceName(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isActive(Context context, String str) {
        // Returns true for every context and key, so being active never depends on the arguments.
        return true;
    }

    @Override
    public void clearAction(Context context, String str) {
        super.clearAction(context, str);
    }

    @Override
    public void removeAction(Context context, String str) {
        // Checked first, so a blocked rule skips reading, reporting and clearing altogether.
        if (ActionRules.getInstance().isBlocked(2600)) {
            return;
        }
        try {
            JSONArray array = UsageStatsCache.getStats(context);
            // A null array and an empty array are treated alike: nothing is sent and the store
            // keeps its contents.
            if (array == null || array.length() == 0) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            ArrayList<JSONArray> chunks = EventReporter.splitByByteSize(array);
            // A null or empty chunk list also returns before the store is cleared.
            if (chunks == null || chunks.isEmpty()) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Each chunk is sent with its 1-based index, the chunk count and a random id.
            int size = chunks.size();
            int i = 0;
            while (i < size) {
                JSONObject jSONObject = new JSONObject();
                JSONArray jSONArray = chunks.get(i);
                // i2 serves both as the 1-based index written into the payload and as the next
                // loop index; with 3 chunks the payloads carry 1 of 3, 2 of 3 and 3 of 3.
                int i2 = i + 1;
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UUID.randomUUID().toString());
                JCoreHelper.addJsonField(context, jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                JCoreHelper.reportObject(context, (Object) jSONObject);
                i = i2;
            }
            // The store is cleared only after the loop, so an exception from any chunk jumps to
            // the catch and leaves the cached stats in place.
            UsageStatsCache.clearStore(context);
            super.removeAction(context, str);
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    @Override
    public boolean isCached(Context context, String str) {
        return super.isCached(context, str);
    }
}
