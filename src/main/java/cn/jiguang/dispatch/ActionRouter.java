package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.report2.Logger2;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ActionRouter {




    public static Object dispatch(Context context, String str, Bundle bundle, Object... objArr) {
        try {
            Logger2.c(StringDecoder.decode(new byte[]{-80, -52, -107, -18, -114, -18, -101, -11, -114, -56, -107, -42, -71, -13, -120, -7}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            char c = 65535;
            switch (str.hashCode()) {
                case -2013563336:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 16;
                        break;
                    }
                case -1927222506:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 5;
                        break;
                    }
                case -1070001513:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 0;
                        break;
                    }
                case -1055370707:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                        break;
                    }
                case -896248204:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\u000e';
                        break;
                    }
                case -896236672:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\f';
                        break;
                    }
                case -641851682:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 4;
                        break;
                    }
                case -291103231:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 15;
                        break;
                    }
                case 378894569:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 18;
                        break;
                    }
                case 383192179:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 6;
                        break;
                    }
                case 386432111:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 3;
                        break;
                    }
                case 422259680:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 2;
                        break;
                    }
                case 826647026:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\n';
                        break;
                    }
                case 881933408:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\r';
                        break;
                    }
                case 931175290:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 11;
                        break;
                    }
                case 1186364269:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\t';
                        break;
                    }
                case 1374456824:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = '\b';
                        break;
                    }
                case 1990405611:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 17;
                        break;
                    }
                case 2046458677:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 7;
                        break;
                    }
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    BundleBridge.applyConfig(context, (JSONObject) objArr[0]);
                    break;
                case 1:
                    return BundleBridge.isInitialized();
                case 2:
                    return BundleBridge.isEventReportEnabled();
                case 3:
                    return BundleBridge.getRegFlags();
                case 4:
                    return BundleBridge.getSdkVersionByPriority(bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 5:
                    return BundleBridge.getLoginByte(context);
                case 6:
                    return BundleBridge.getLoginString(context);
                case 7:
                    return BundleBridge.getDataByCmd(context, bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case '\b':
                    return BundleBridge.getPInfos();
                case '\t':
                    return BundleBridge.getPairInfo(context);
                case '\n':
                    BundleBridge.applyEventReportState(context, (JSONObject) objArr[0]);
                    break;
                case 11:
                    BundleBridge.reportException((Thread) objArr[0], (Throwable) objArr[1]);
                    break;
                case '\f':
                    BundleBridge.putAllSettings(context, objArr);
                    break;
                case '\r':
                    BundleBridge.putSettingsAsync(context, objArr);
                    break;
                case 14:
                    return BundleBridge.getSetting(context, bundle, objArr);
                case 15:
                    return BundleBridge.fetchSetting(context, bundle, objArr);
                case 16:
                    BundleBridge.getAllSettings(context, objArr);
                    break;
                case 17:
                    BundleBridge.clearPrefs(context, bundle);
                    break;
                case 18:
                    return BundleBridge.executeHttpRequest(context, bundle, objArr);
            }
        } catch (Throwable th) {
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }
        return null;
    }
}
