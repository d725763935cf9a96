/*
 * Caches a login token with its account, an absolute expiry time in milliseconds and a state code
 * in static fields, and mirrors them into PrefsStore with the token encrypted through
 * KeyStoreManager. cacheToken fills the fields and then either shortens the expiry for one content
 * value or persists the values in a background TaskExecutor task. loadToken restores the fields
 * from PrefsStore when memory is empty. validateRequest compares the caller's account with the
 * cached one and checks the state code before it tests whether the token has more than ten seconds
 * left.
 */
package com.cmic.gen.sdk.log;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;

import app.main.module.codec.StringDecoder;

public class TokenCache {
    public static String account;

    /**
     * Absolute time in milliseconds since the epoch, as computed in cacheToken; 0 means unset.
     */
    public static long expireTime = 0;

    public static String token;
    /**
     * -1 means not yet read from PrefsStore or cleared; cacheToken sets 1, the only value
     * validateRequest accepts.
     */
    public static int cacheState = -1;

    // 账号 缓存状态 0-无缓存
    // 1-缓存有效
    // 2-本次账号与之前缓存账号不匹配
    public static int checkAccount(String account) {
        String encryptAccount;
        if (!TextUtils.isEmpty(TokenCache.account)) {
            encryptAccount = TokenCache.account;
        } else {
            encryptAccount = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // An empty stored value is also copied into the field, so the next call reads
            // PrefsStore again.
            TokenCache.account = encryptAccount;
        }
        if (TextUtils.isEmpty(encryptAccount)) {
            return 0;
        } else if (!encryptAccount.equals(account)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Seconds left before expiry minus a 10-second margin, floored at 0: an expiry 70,000 ms from
     * now gives (70,000 - 10,000) / 1000 = 60. Without an in-memory token, the stored token and
     * expiry are read into locals and the fields stay empty; with no token anywhere the result is
     * 0.
     */
    public static long getRemainingSeconds() {
        long currentTime = System.currentTimeMillis();
        long remainingMillis = 0;
        if (!TextUtils.isEmpty(token)) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), account + "" + expireTime);
            remainingMillis = expireTime - currentTime - 10000;
        } else {
            String token = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            long expireTime = PrefsStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (!TextUtils.isEmpty(token)) {
                remainingMillis = expireTime - currentTime - 10000;
            }
        }
        long remainingSeconds = remainingMillis / 1000;
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }
        return remainingSeconds;
    }

    /**
     * Returns the in-memory token when present; otherwise restores expiry, account and state from
     * PrefsStore before decrypting, so those fields are set even if decryption yields nothing.
     */
    public static String loadToken(Context context) {
        if (!TextUtils.isEmpty(token))
        {
            return token;
        }
        String encryptToken = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        if (TextUtils.isEmpty(encryptToken)) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        expireTime = PrefsStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        account = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        cacheState = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        token = KeyStoreManager.decryptString(context, encryptToken);
        return token;
    }

    public static void storeToken(Context context, String token, long expire, String account) {
        persistToken(context, token, expire, account);
    }

    /**
     * expire is in seconds and is converted to milliseconds; a missing token or account, or an
     * expire of zero or less, changes nothing.
     */
    public static void cacheToken(final Context context, final String token, long expire, final String account, String content) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(account) || expire <= 0) {
            return;
        }
        com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + account);
        TokenCache.token = token;
        final long currentTime = System.currentTimeMillis();
        final long expireTimeLong = expire * 1000;
        expireTime = currentTime + expireTimeLong;
        com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + expireTime);
        TokenCache.account = account;
        cacheState = 1;
        // memory-only: not persisted, expiry capped at one hour
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) {
            // Example: expire 7200 gives 7,200,000 ms, above the 3,600,000 ms cap, so the expiry
            // becomes one hour from now; expire 1800 keeps 30 minutes.
            if (expireTimeLong > 60 * 60 * 1000) {
                expireTime = System.currentTimeMillis() + 60 * 60 * 1000;
            } else {
                expireTime = System.currentTimeMillis() + expireTimeLong;
            }
        } else {
            // The task reads getExpireTime() when it runs rather than when it was queued, so a
            // later cacheToken call made before then sets the stored expiry.
            TaskExecutor.execute(new TaskExecutor.Task() {
                @Override
                public void doWork() {
                    com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    storeToken(context, token, getExpireTime(), account);
                }
            });
        }
    }

    /**
     * Stored entries are removed in every case; the in-memory fields are reset only when
     * isMemoryOnly is true.
     */
    public static void clearCache(boolean isMemoryOnly, boolean async) {
        PrefsStore.Editor editor = PrefsStore.edit();
        editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (async) {
            editor.apply();
        } else {
            editor.commit();
        }

        if (isMemoryOnly) {
            token = null;
            TokenCache.account = null;
            expireTime = 0;
            cacheState = -1;
        }
    }

    /**
     * True only when more than 10,000 ms remain: an expiry exactly 10,000 ms ahead returns false.
     */
    public static boolean hasValidWindow(long expireTime){
        long currentTime = System.currentTimeMillis();
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + expireTime);
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + currentTime);
        if (expireTime -  currentTime > 10000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The account check result is written back into data as a string before any decision. The
     * state check runs before the mismatch check, so a bad state clears the cache and resets
     * KeyStoreManager even when the account also differs; a mismatch with a good state only clears
     * the cache.
     */
    public static boolean validateRequest(KeyValueStore data) {
        int checkMsisdnResult = checkAccount(data.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        data.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + checkMsisdnResult);
        com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + checkMsisdnResult);
        if (0 == checkMsisdnResult) {
            return false;
        } else {
            if (-1 == cacheState) {
                cacheState = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            }
            if (1 != cacheState) {
                TokenCache.clearCache(true, false);
                KeyStoreManager.resetStore();
                com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }else if (2 == checkMsisdnResult) {
                TokenCache.clearCache(true, false);
                return false;
            } else {
                return TokenCache.isTokenValid();
            }
        }
    }

    public static long getExpireTime() {
        return expireTime;
    }

    /**
     * Nothing is written when encryption returns an empty result; otherwise the state is stored as
     * 1 and all four entries are committed together.
     */
    public static void persistToken(Context context, String token, long expire, String account) {
        String encryptedToken = KeyStoreManager.encryptString(context, token);
        if (!TextUtils.isEmpty(encryptedToken)) {
            PrefsStore.Editor editor = PrefsStore.edit();
            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedToken);
            editor.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), expire);
            editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            editor.commit();
        }
    }

    /**
     * Prefers the in-memory token and expiry; otherwise it checks the stored pair through locals
     * without filling the fields, and returns false when no token is stored.
     */
    public static boolean isTokenValid() {
        boolean tokenValid = false;
        if (!TextUtils.isEmpty(token)) {
            com.cmic.gen.sdk.log.Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), account + "" + expireTime);
            tokenValid = hasValidWindow(expireTime);
        } else {
            String token = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            long expireTime = PrefsStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (!TextUtils.isEmpty(token)) {
                tokenValid = hasValidWindow(expireTime);
            }
        }
        return tokenValid;
    }

}
