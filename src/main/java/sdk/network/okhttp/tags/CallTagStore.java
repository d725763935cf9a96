/*
 * Keeps one string tag per OkHttp call for the whole process. Weak keys let an entry disappear
 * once its Call is unreachable, and the synchronized wrapper serializes access across threads.
 */
package sdk.network.okhttp.tags;

import androidx.annotation.AnyThread;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

public class CallTagStore {

    public static Map<Call, String> tags = Collections.synchronizedMap(new WeakHashMap<Call, String>());

    /**
     * 根据call拿到tag
     */
    @AnyThread
    public static String getTag(Call call){
        return tags.get(call);
    }

}
