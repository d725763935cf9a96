/*
 * Stores and loads strings in one private SharedPreferences file. Each value is AES-encrypted to
 * Base64 on write and decrypted on read. Both methods build the same key from keyPrefix, the
 * caller's name, a decoded separator and seqId, so a value written for a name and seqId pair is
 * read back with that same pair. They share the static prefs handle, which is opened by whichever
 * method runs first.
 */
package cn.jiguang.codec;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.report5.ErrorCode;
import cn.jiguang.encoding.ByteStringHelper;
import cn.jiguang.cache4.ResourceFetcher;
import cn.jiguang.report.ActionReporter;
import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

public class CachedPrefs {
    public static final String prefsFile = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final String keyPrefix = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final String secretKey = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final String secretIv = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final String keyPostfix = ByteStringHelper.fromBytes(new byte[]{});
    /**
     * Opened from prefsFile on first use by either method and reused afterwards.
     */
    public static SharedPreferences prefs;

    public static String readValue(Context context, int seqId, String name) {
        if (prefs == null){
            prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
        }

        // Key shape: for name "cfg" and seqId 5 this looks up keyPrefix + "cfg" + separator + "5".
        // A missing entry yields the empty string, which skips decryption and is returned as is.
        String value = prefs.getString(keyPrefix+name+StringDecoder.decode(new byte[]{}, new byte[]{})+seqId, "");
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        if(!"".equals(value)) {
            try {
                // If decryption throws, value keeps the stored Base64 text, so callers get the
                // undecrypted string rather than an exception.
                byte[] tmp = AesUtils.decryptBase64(value, secretKey, secretIv);
                value = new String(tmp);
            } catch (Exception e) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);

        return value;
    }

    public static void writeValue(Context context, int seqId, String name, String everything, boolean statOn) {
        // opType is looked up only when reporting is on; otherwise it is -1.
        int opType = statOn ? ResourceFetcher.getInstance().getCachedPriority(context, seqId):-1;
        if (statOn) {
            ActionReporter.getInstance().report(context, seqId, opType, ErrorCode.CODE_2004, 0, null);
        }

        if (prefs == null){
            prefs = context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
        }

        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + everything);
            everything = AesUtils.encryptToBase64(everything.getBytes(), secretKey, secretIv);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + everything);
        } catch (Throwable e) {
            // If encryption fails, everything keeps its plaintext value and is still stored below
            // under the same key.
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            if (statOn) {
                ActionReporter.getInstance().report(context, seqId, opType, ErrorCode.CODE_2004, 2, e.getMessage());
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyPrefix + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + seqId, everything);
        // commit writes synchronously, so the value is persisted before the success reports below
        // are sent.
        editor.commit();
        if (statOn) {
            ActionReporter.getInstance().report(context, seqId, opType, ErrorCode.CODE_2004, 1, null);
            ActionReporter.getInstance().report(context, seqId, opType, ErrorCode.CODE_2000, 1, null);
        }
    }
}
