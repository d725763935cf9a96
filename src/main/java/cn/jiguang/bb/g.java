package cn.jiguang.bb;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Reports the values of {@code cn.jiguang.ak.d.c} and {@code cn.jiguang.ak.d.d}
 * as an encrypted JSON payload.
 */
public class g extends cn.jiguang.ak.b {

    public Context a_4;

    @Override
    public String a(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean a(Context context, String str) {
        long startTime = cn.jiguang.ak.d.c(context);
        String versionName = cn.jiguang.ak.d.d(context);
        if (startTime > 0 && !TextUtils.isEmpty(versionName)) {
            return true;
        }
        cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName);
        return false;
    }

    @Override
    public void c(Context context, String str) {
        try {
            long startTime = cn.jiguang.ak.d.c(context);
            String versionName = cn.jiguang.ak.d.d(context);

            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startTime);
            String encryptedStr = cn.jiguang.as.b.a(payload.toString(), cn.jiguang.ak.a.a_2.m);
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptedStr);

            JSONObject report = new JSONObject();
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.ak.d.i(context));
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedStr);

            cn.jiguang.ak.d.a(context, (Object) report);
            super.c(context, str);
        } catch (Throwable th) {
            cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    @Override
    public boolean d(Context context, String str) {
        return true;
    }
}
