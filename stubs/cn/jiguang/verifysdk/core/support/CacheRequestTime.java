// Stand-in for the verify SDK's CacheRequestTime (not in the first commit): when each number was
// last sent for verification, by number and SIM type, so a number is not sent again too soon.
package cn.jiguang.verifysdk.core.support;

import java.util.concurrent.ConcurrentHashMap;

public class CacheRequestTime {
    private static final CacheRequestTime INSTANCE = new CacheRequestTime();
    private final ConcurrentHashMap<String, Long> times = new ConcurrentHashMap<>();

    public static CacheRequestTime getInstance() {
        return INSTANCE;
    }

    private static String key(String phoneNumber, int simType) {
        return simType + ":" + phoneNumber;
    }

    public Long get(String phoneNumber, int simType) {
        return phoneNumber == null ? null : times.get(key(phoneNumber, simType));
    }

    public void put(String phoneNumber, int simType, Long time) {
        if (phoneNumber != null && time != null) {
            times.put(key(phoneNumber, simType), time);
        }
    }

    public boolean contains(String phoneNumber, int simType) {
        return phoneNumber != null && times.containsKey(key(phoneNumber, simType));
    }

    public void remove(String phoneNumber, int simType) {
        if (phoneNumber != null) {
            times.remove(key(phoneNumber, simType));
        }
    }
}
