package cn.jiguang.bb;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import cn.jiguang.cache.BaseService;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.config.DebugFlags;
import cn.jiguang.crypto.CipherUtils;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

/**
 * Reports the values of {@code JCoreHelper.getStartTime} and {@code JCoreHelper.getVersionName}
 * as an encrypted JSON payload.
 */
public class g extends BaseService {

    public Context a_4;

    @Override
    public String getServiceName(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isActive(Context context, String str) {
        long startTime = JCoreHelper.getStartTime(context);
        String versionName = JCoreHelper.getVersionName(context);
        if (startTime > 0 && !TextUtils.isEmpty(versionName)) {
            return true;
        }
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName);
        return false;
    }

    @Override
    public void removeAction(Context context, String str) {
        try {
            long startTime = JCoreHelper.getStartTime(context);
            String versionName = JCoreHelper.getVersionName(context);

            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startTime);
            String encryptedStr = CipherUtils.encrypt(payload.toString(), DebugFlags.cipherKey);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptedStr);

            JSONObject report = new JSONObject();
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JCoreHelper.getTimeOrSeconds(context));
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedStr);

            JCoreHelper.reportObject(context, (Object) report);
            super.removeAction(context, str);
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    @Override
    public boolean isCached(Context context, String str) {
        return true;
    }
}
