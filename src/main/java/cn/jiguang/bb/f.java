package cn.jiguang.bb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import cn.jiguang.cache.BaseService;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.control.ActionRules;
import cn.jiguang.location.WifiCollector;
import cn.jiguang.log2.Logger2;
import cn.jiguang.stats.EventRecord;
import cn.jiguang.util.DeviceInfo;

import app.main.module.codec.StringDecoder;

public class f extends BaseService {

    @SuppressLint("StaticFieldLeak")
    public static volatile f b;

    public Context a_4;
    /** Value that was last reported. */
    public String c = "";
    /** Value waiting to be reported together with {@link #f}. */
    public String d_3 = "";
    /** {@code message} of the record that was last reported. */
    public String e = "";
    /** Record currently selected for reporting, if any. */
    public EventRecord f = null;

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
    public String getServiceName(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isActive(Context context, String str) {
        // Only runs on API level 29 and above.
        if (Build.VERSION.SDK_INT < 29) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
            return false;
        }
        return super.isActive(context, str);
    }

    @Override
    public void clearAction(Context context, String str) {
        if (!ActionRules.getInstance().checkAllowed(2700)) {
            return;
        }

        String current = DeviceInfo.getCachedNetworkMac(context, "");
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current);

        if (TextUtils.isEmpty(current)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.equals(this.c, current)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
            return;
        }

        List<EventRecord> list = null;
        if (ActionRules.getInstance().checkAllowed(1505)) {
            if (!JCoreHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (JCoreHelper.checkCanRun(context)) {
                list = new WifiCollector(context).scanWifi(10);
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (list == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        EventRecord fallback = null;
        EventRecord preferred = null;

        // A record of the first kind wins at once; otherwise the last record of the second kind is used.
        for (EventRecord record : list) {
            if (TextUtils.equals(record.tag, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString());
                preferred = record;
                break;
            } else if (TextUtils.equals(record.tag, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString());
                fallback = record;
            }
        }

        if (preferred != null && !TextUtils.isEmpty(preferred.message)
                && !TextUtils.equals(preferred.message, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.equals(preferred.message, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + preferred.message);
            this.f = preferred;
        } else if (fallback != null && !TextUtils.isEmpty(fallback.message)
                && !TextUtils.equals(fallback.message, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.equals(fallback.message, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fallback.message);
            this.f = fallback;
        }

        super.clearAction(context, str);

        if (this.f != null) {
            if (TextUtils.isEmpty(this.e)
                    || !TextUtils.equals(this.e, this.f.message)) {
                this.d_3 = current;
                return;
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.f.message);
            this.f = null;
        }
    }

    @Override
    public void removeAction(Context context, String str) {
        if (!ActionRules.getInstance().checkAllowed(1600)) {
            return;
        }
        if (this.f == null || TextUtils.isEmpty(this.d_3)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.d_3);
            return;
        }

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    JCoreHelper.getTimeOrSeconds(context));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.f.tag);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.d_3);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.f.message);

            JCoreHelper.reportObject(context, (Object) jSONObject);
            this.e = this.f.message;
            this.c = this.d_3;
            this.f = null;
            this.d_3 = "";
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
