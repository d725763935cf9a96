/*
 * Caches call results process-wide under small integer keys, stamping each with
 * SystemClock.elapsedRealtime, and wraps Callables so that a fresh cached value passing a check is
 * served instead of a new run. cachedCall reads through getCached and skips the run when
 * DeviceCheck reports a restriction. Otherwise it runs the callable inline or on the shared pool
 * with a time limit and stores the result through putCache. Any Throwable becomes a logged,
 * reported null.
 */
package app.net.cache.network.internal;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import app.main.module.codec.StringDecoder;
import app.cache.store2.LogFacade;
import app.cache4.LogRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.net.cache.network.util.DeviceCheck;
import app.drawable.FileLogger;

public class AdEventRecorder {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by every async cachedCall; while all 16 threads are busy, new tasks queue and may
     * reach their wait limit before they start.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(16);

    /**
     * Callables keep the application context rather than the one passed in; a null context stays
     * null.
     */
    public static Context appContext(Context cxt) {
        return cxt == null ? null : cxt.getApplicationContext();
    }

    /**
     * Null until the first putCache, so every lookup misses before then; each entry pairs its
     * storage time with the result, which may itself be null.
     */
    public static ConcurrentHashMap<Integer, Pair<Long, ?>> resultCache;

    // Returns (true, value) only while the entry stored for the key is younger than the timeout
    public static Pair<Boolean, ?> getCached(int key, TimeUnit unit, long timeout) {
        final ConcurrentHashMap<Integer, Pair<Long, ?>> local = resultCache;
        if (local == null) {
            return new Pair<>(false, null);
        }
        final Pair<Long, ?> pair = local.get(key);
        if (pair == null) {
            return new Pair<>(false, null);
        }
        Long ts = pair.first;
        // The bound is inclusive, in milliseconds: with a timeout of 10 SECONDS, an entry stored
        // at 5000 ms is fresh at 15000 and stale at 15001.
        if (ts != null && SystemClock.elapsedRealtime() - ts <= TimeUnit.MILLISECONDS.convert(timeout, unit)) {
            return new Pair<>(true, pair.second);
        }
        return new Pair<>(false, null);
    }

    /**
     * Synchronized so that concurrent first puts don't each create a map and drop the other's
     * entry; a put replaces the key's entry and restarts its age.
     */
    public static synchronized void putCache(int key, Object value) {
        final ConcurrentHashMap<Integer, Pair<Long, ?>> local = resultCache;
        if (local == null) {
            resultCache = new ConcurrentHashMap<>();
        }
        resultCache.put(key, new Pair<Long, Object>(SystemClock.elapsedRealtime(), value));
    }

    /**
     * A false result makes a fresh cached value count as a miss, so the callable runs again.
     */
    public interface Defaults<T, R> {
        R check(T value);
    }

    // Serves a fresh cached value accepted by the check, otherwise runs the callable and caches its result
    @SuppressWarnings("unchecked")
    public static <T> T cachedCall(int cacheKey, long cacheTimeout, TimeUnit cacheUnit,
                                   Defaults<Object, Boolean> def,
                                   Callable<T> callable, boolean async,
                                   long asyncTimeout, TimeUnit asyncUnit,
                                   LogRequest LogRequest,
                                   boolean checkRestrict) {
        try {
            Pair<Boolean, ?> cachePair = getCached(cacheKey, cacheUnit, cacheTimeout);
            // A cached null is a hit when the check accepts null, so a stored null result is
            // reused until it expires.
            if (cachePair.first && def.check(cachePair.second)) {
                // 无需主动访问
                FileLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachePair.second);
                return (T) cachePair.second;
            }
            T objReturn;
            // Restricted calls neither run nor cache, so the restriction is checked again on the
            // next call.
            if (checkRestrict && DeviceCheck.isRestricted()) {
                LogFacade.logWarningRecord(LogRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "" + cacheKey);
                FileLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                objReturn = null;
            } else {
                if (async) {
                    Future<T> future = executor.submit(callable);
                    // On timeout, get throws and the catch returns null without caching; the
                    // submitted task is not cancelled and keeps running.
                    objReturn = future.get(asyncTimeout, asyncUnit);
                } else {
                    objReturn = callable.call();
                }
                putCache(cacheKey, objReturn);
            }
            FileLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + objReturn);
            return objReturn;
        } catch (Throwable e) {
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;
            FileLogger.logError(LOG_TAG, logTag, e);
            logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;
            LogFacade.reportError(LogRequest, StringDecoder.decode(new byte[]{}, new byte[]{}), logTag, e);
            FileLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }
}
