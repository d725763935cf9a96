/*
 * Builds one process-wide record of channel, user agent and token. It reads a compressed bundled
 * asset first, then falls back to values from an InfoSource, then to constant defaults.
 * getInstance creates the record lazily with double-checked locking on the class, using the
 * context from AppContext and the source given on the first call. The static getters all go
 * through getInstance. Separately, isSignatureValid compares a signature digest of a named
 * installed package with an expected value and caches the first outcome in static flags.
 */
package app.analytics.startup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.ByteBuffer;

import app.asset.loader.CompressedAssets;
import app.device.util.AppPackageUtils;
import app.device.util.NibbleCodec;
import apk.channel.reader.AppContext;

public class ChannelInfoManager {
    /**
     * These constants are decoded once at class initialisation: one names the asset, the DEFAULT
     * set serves the new format, the FALLBACK set the other, and the last two feed the signature
     * check.
     */
    public static final String ASSET_FILE = NibbleCodec.decodeToString(new byte[]{});
    public static final String DEFAULT_CHANNEL = NibbleCodec.decodeToString(new byte[]{});
    public static final String DEFAULT_USER_AGENT = NibbleCodec.decodeToString(new byte[]{});
    public static final String DEFAULT_TOKEN = NibbleCodec.decodeToString(new byte[]{});
    public static final String FALLBACK_CHANNEL = NibbleCodec.decodeToString(new byte[]{});
    public static final String FALLBACK_USER_AGENT = NibbleCodec.decodeToString(new byte[]{});
    public static final String FALLBACK_TOKEN = NibbleCodec.decodeToString(new byte[]{});
    public static final String UNKNOWN_CHANNEL = NibbleCodec.decodeToString(new byte[]{});
    public static final String TARGET_PACKAGE = NibbleCodec.decodeToString(new byte[]{});
    public static final String EXPECTED_SIGNATURE = NibbleCodec.decodeToString(new byte[]{});

    public final String channel;
    public final String userAgent;
    /**
     * Stays null until the first static getter call; getInstance assigns it once.
     */
    public static ChannelInfoManager instance;
    public final String token;

    public ChannelInfoManager(Context context, InfoSource source) {
        // When load returns null, all six parsed values stay null, so every field comes from the
        // source or the constants.
        ByteBuffer assetData = CompressedAssets.load(context, ASSET_FILE);
        String channelB = null;
        String userAgentB = null;
        String userAgentA = null;
        String tokenA = null;
        String tokenB = null;
        String channelA = null;

        if (assetData != null) {
            // The file holds two sets of values; the A set serves the new format and the B set the
            // other, chosen below by source.isNewFormat.
            ChannelFile.ChannelFormat.ParsedChannel parse = ChannelFile.ChannelFormat.ParsedChannel.parse(assetData);
            channelA = parse.getChannel();
            userAgentA = parse.getUserAgent();
            tokenA = parse.getToken();
            channelB = parse.getChannelB();
            userAgentB = parse.getUserAgentB();
            tokenB = parse.getTokenB();
        }

        // Values from the bundled channel file win; the source and then the defaults fill the gaps.
        if (source.isNewFormat()) {
            // TextUtils.isEmpty treats null and "" alike. Example: empty channelA with source
            // channel "x" gives "x"; if both are empty, DEFAULT_CHANNEL is used.
            if (TextUtils.isEmpty(channelA)) {
                channelA = source.getSourceChannel();
                if (TextUtils.isEmpty(channelA)) {
                    channelA = DEFAULT_CHANNEL;
                }
            }
            channel = channelA;
            if (!TextUtils.isEmpty(userAgentA)) {
                userAgent = userAgentA;
            } else {
                String sourceUserAgent = source.getUserAgent();
                userAgent = TextUtils.isEmpty(sourceUserAgent) ? DEFAULT_USER_AGENT : sourceUserAgent;
            }
            if (!TextUtils.isEmpty(tokenA)) {
                token = tokenA;
            } else {
                String sourceToken = source.getToken();
                token = TextUtils.isEmpty(sourceToken) ? DEFAULT_TOKEN : sourceToken;
            }
        } else {
            // Same precedence as above, with the FALLBACK constants in place of the DEFAULT ones.
            if (!TextUtils.isEmpty(channelB)) {
                channel = channelB;
            } else {
                String sourceChannel = source.getSourceChannel();
                channel = TextUtils.isEmpty(sourceChannel) ? FALLBACK_CHANNEL : sourceChannel;
            }
            if (!TextUtils.isEmpty(userAgentB)) {
                userAgent = userAgentB;
            } else {
                String sourceUserAgent = source.getUserAgent();
                userAgent = TextUtils.isEmpty(sourceUserAgent) ? FALLBACK_USER_AGENT : sourceUserAgent;
            }
            if (!TextUtils.isEmpty(tokenB)) {
                token = tokenB;
            } else {
                String sourceToken = source.getToken();
                token = TextUtils.isEmpty(sourceToken) ? FALLBACK_TOKEN : sourceToken;
            }
        }
    }

    public static String getUnknownChannel() {
        return UNKNOWN_CHANNEL;
    }

    public static String getChannel(InfoSource source) {
        return getInstance(source).channel;
    }

    /**
     * This cache is shared by all callers, and firstCheck starts true so the first real call does
     * the lookup.
     */
    public static boolean firstCheck = true;
    public static boolean lastCheckResult = false;

    // The check runs only once; later calls return the cached result.
    public static boolean isSignatureValid(Context context) {
        // Test mode returns false without touching the cache, so a later call outside test mode
        // still runs the check.
        if (AppContext.isTestMode()) {
            return false;
        }

        if (!firstCheck) {
            return lastCheckResult;
        }

        try {
            // Cleared before the lookup, so a thrown exception still counts as the one check,
            // leaving the cached result false.
            firstCheck = false;
            PackageManager pm = context.getPackageManager();
            // The returned info is discarded; the call throws NameNotFoundException when the
            // package is not installed, which lands in the first catch.
            pm.getPackageInfo(TARGET_PACKAGE, 0);
            String sig = AppPackageUtils.signatureDigestOf(context, TARGET_PACKAGE);
            // Calling equals on the constant makes a null digest yield false.
            boolean result = EXPECTED_SIGNATURE.equals(sig);
            lastCheckResult = result;
            return result;
        } catch (PackageManager.NameNotFoundException ignored) {
            lastCheckResult = false;
            return false;
        } catch (Exception e) {
            lastCheckResult = false;
            return false;
        }
    }

    public static String getToken(InfoSource source) {
        return getInstance(source).token;
    }

    /**
     * Only the first call's source shapes the record; sources passed once instance exists are
     * ignored.
     */
    public static ChannelInfoManager getInstance(InfoSource source) {
        if (instance == null) {
            synchronized (ChannelInfoManager.class) {
                if (instance == null) {
                    instance = new ChannelInfoManager(AppContext.getContext(), source);
                }
            }
        }
        return instance;
    }

    public static String getUserAgent(InfoSource source) {
        return getInstance(source).userAgent;
    }
}
