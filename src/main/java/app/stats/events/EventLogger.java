/*
 * Reports key/value pairs as tracking events, one Bundle per pair, and caps each call at twenty
 * events. log chooses which pairs go out and sends the priority keys first when the map is large.
 * EventRecorder wraps each pair in a Bundle, and both it and BundleDispatcher go through dispatch.
 * dispatch drops the event unless the rollout check passes, and otherwise forwards it to
 * AppContext with a request code.
 */
package app.stats.events;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import apk.channel.reader.AppContext;

import app.device.util.AppUtils;

import app.main.module.codec.StringDecoder;

// 用来上报打点数据的 事件
public class EventLogger {
    public static final String[] PRIORITY_KEYS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    public static void log(Map<String, String> params){
        if(params==null || params.isEmpty()){
            return;
        }

        // With twenty or fewer pairs, every pair is sent, in map iteration order.
        if(params.entrySet().size()<=20){
            for(Map.Entry<String, String> entry : params.entrySet()){
                EventRecorder.record(entry.getKey(), entry.getValue());
            }
        }else{
            int maxEvent = 20;  // 最多上报个数为20个
            int usedMaxIndex = 0;

            // Priority keys present in the map are sent first, and each one uses up one of the
            // twenty slots.
            for(String key : PRIORITY_KEYS) {
                if(params.containsKey(key)) {
                    EventRecorder.record(key, params.get(key));
                    usedMaxIndex++;
                }
            }

            // 从队列中上报 剩余20-usedMaxIndex个
            int availableMaxNum = maxEvent-usedMaxIndex;

            List<String> keyList = new LinkedList<>();
            for(Map.Entry<String, String> entry : params.entrySet()){
                //先保证 优先级  先上报
                if(isPriorityKey(entry.getKey())){
                    continue;
                }

                keyList.add(entry.getKey());
            }

            // Fills the remaining slots: every slot but the last takes the head of keyList in
            // iteration order, and the last picks at random among what is left. Example: 25 pairs
            // with two priority keys give 18 slots, so 17 of the 23 other keys are taken in order,
            // then one at random from the remaining 6.
            for(int i=0; i<availableMaxNum; i++){
                int num = availableMaxNum - i;
                if(num<2){
                    // 最后一个， 利用随机数选取
                    int index = (int)(Math.random() * keyList.size());
                    String key = keyList.get(index);
                    EventRecorder.record(key, params.get(key));
                    keyList.remove(index);
                }else{
                    String key = keyList.get(0);
                    EventRecorder.record(key, params.get(key));
                    keyList.remove(0);
                }
            }
        }
    }

    public static boolean isPriorityKey(String key){
        for(String priorityKey : PRIORITY_KEYS){
            if(priorityKey.equals(key)){
                return true;
            }
        }
        return false;
    }

    public static class BundleDispatcher {
        public static void dispatch(Bundle bundle) {
            EventLogger.dispatch(84037493, bundle, true);
        }
    }

    public static class EventRecorder {
        public static void record(String key, String value) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            EventLogger.dispatch(84036725, bundle, true);
        }
    }

    public static void dispatch(int requestCode, Bundle bundle, boolean hasFilter){
        // Both nested senders pass true, so their events are dropped unless the rollout check with
        // 1 succeeds.
        if(hasFilter && !AppUtils.isInRollout(AppContext.getContext(), 1)) {
            return;
        }

        AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), requestCode, bundle);
    }

}
