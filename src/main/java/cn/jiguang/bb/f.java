package cn.jiguang.bb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class f extends cn.jiguang.ak.b {

    @SuppressLint("StaticFieldLeak")
    public static volatile f b;

    public Context a_4;
    /** Value that was last reported. */
    public String c = "";
    /** Value waiting to be reported together with {@link #f}. */
    public String d_3 = "";
    /** {@code b} of the record that was last reported. */
    public String e = "";
    /** Record currently selected for reporting, if any. */
    public cn.jiguang.w.c f = null;

    public static f d() {
        if (b == null) {
            synchronized (f.class) {
                if (b == null) {
                    b = new f();
                }
            }
        }
        return b;
    }

    @Override
    public String a(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean a(Context context, String str) {
        // Only runs on API level 29 and above.
        if (Build.VERSION.SDK_INT < 29) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
            return false;
        }
        return super.a(context, str);
    }

    @Override
    public void b(Context context, String str) {
        if (!cn.jiguang.au.a.a().e(2700)) {
            return;
        }

        String current = cn.jiguang.ai.a.e(context, "");
        cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current);

        if (TextUtils.isEmpty(current)) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.equals(this.c, current)) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
            return;
        }

        List<cn.jiguang.w.c> list = null;
        if (cn.jiguang.au.a.a().e(1505)) {
            if (!cn.jiguang.ak.d.b(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (cn.jiguang.ak.d.k(context)) {
                list = new cn.jiguang.v.d(context).a(10);
            } else {
                cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (list == null) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        cn.jiguang.w.c fallback = null;
        cn.jiguang.w.c preferred = null;

        // A record of the first kind wins at once; otherwise the last record of the second kind is used.
        for (cn.jiguang.w.c record : list) {
            if (TextUtils.equals(record.c, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString());
                preferred = record;
                break;
            } else if (TextUtils.equals(record.c, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString());
                fallback = record;
            }
        }

        if (preferred != null && !TextUtils.isEmpty(preferred.b)
                && !TextUtils.equals(preferred.b, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.equals(preferred.b, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            cn.jiguang.y.a.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + preferred.b);
            this.f = preferred;
        } else if (fallback != null && !TextUtils.isEmpty(fallback.b)
                && !TextUtils.equals(fallback.b, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.equals(fallback.b, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            cn.jiguang.y.a.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fallback.b);
            this.f = fallback;
        }

        super.b(context, str);

        if (this.f != null) {
            if (TextUtils.isEmpty(this.e)
                    || !TextUtils.equals(this.e, this.f.b)) {
                this.d_3 = current;
                return;
            }
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.f.b);
            this.f = null;
        }
    }

    @Override
    public void c(Context context, String str) {
        if (!cn.jiguang.au.a.a().e(1600)) {
            return;
        }
        if (this.f == null || TextUtils.isEmpty(this.d_3)) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.d_3);
            return;
        }

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    cn.jiguang.ak.d.i(context));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.f.c);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.d_3);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.f.b);

            cn.jiguang.ak.d.a(context, (Object) jSONObject);
            this.e = this.f.b;
            this.c = this.d_3;
            this.f = null;
            this.d_3 = "";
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
