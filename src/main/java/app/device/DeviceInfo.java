package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weldeza.bridge.paster.PasteManager;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import apk.channel.reader.DeviceInfoCollector;
import app.store.ipc.PrefsCompat;
import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    public static JSONObject create() {
        final JSONObject jsonObject = new JSONObject();
        try {
            populate(jsonObject);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    public static void populate(JSONObject target) throws JSONException {
        Context context = DeviceInfoCollector.getContext();
        String contextPackageName = context.getPackageName();

        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsCompat.getRegisterChannel(context) != null ? PrefsCompat.getRegisterChannel(context) : "");
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PasteManager.INSTANCE.getPid());

        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsCompat.getChannel(context) != null ? PrefsCompat.getChannel(context) : "");
        // 版本号
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PasteManager.INSTANCE.getVersionCode());
        // 版本名称
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PasteManager.INSTANCE.getVersionFull());
        // 手机型号
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
        // 语言
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localeTag() != null ? localeTag() : "");
        // 包名
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contextPackageName);
        // 时区偏移
        target.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeZone.getDefault().getRawOffset());
    }

    public static String localeTag() {
        Locale locale = LocaleHelper.getLocale();

        String language = locale.getLanguage();
        String country = locale.getCountry();
        return !TextUtils.isEmpty(country) ? language + "_" + country : language;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
