package cn.jiguang.bridge2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.cache.PreferenceCache;
import cn.jiguang.env.EnvInfo;
import cn.jiguang.log2.Logger2;
import cn.jiguang.utils.CacheStore;
import cn.jiguang.store.StoreInitializer;
import cn.jiguang.util.NetworkUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 操作分发器 - 根据操作码分发调用
 */
public class ActionDispatcher {

    public static Object dispatch(Context context, String action, Bundle params, Object extra) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
            // 先按哈希值匹配操作名，再比对解码后的字符串
            int index = -1;
            switch (action.hashCode()) {
                case -1915886140:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 9;
                    }
                    break;
                case -1714850613:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 20;
                    }
                    break;
                case -1651545240:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 27;
                    }
                    break;
                case -1556160744:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 26;
                    }
                    break;
                case -1538966972:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 19;
                    }
                    break;
                case -1406619289:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 33;
                    }
                    break;
                case -1404199686:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 6;
                    }
                    break;
                case -867827810:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 34;
                    }
                    break;
                case -770363721:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 17;
                    }
                    break;
                case -715322427:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 21;
                    }
                    break;
                case -564813279:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 24;
                    }
                    break;
                case -500196025:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 32;
                    }
                    break;
                case -342837689:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 12;
                    }
                    break;
                case -315336475:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 29;
                    }
                    break;
                case -75445954:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 7;
                    }
                    break;
                case -75445520:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 8;
                    }
                    break;
                case 355855900:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 14;
                    }
                    break;
                case 431172070:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 18;
                    }
                    break;
                case 483103770:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 23;
                    }
                    break;
                case 579484703:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 688591589:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 35;
                    }
                    break;
                case 737268134:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case 790175978:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 16;
                    }
                    break;
                case 1026426199:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 11;
                    }
                    break;
                case 1081009335:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 36;
                    }
                    break;
                case 1122095412:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 10;
                    }
                    break;
                case 1141266261:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 1228391385:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 28;
                    }
                    break;
                case 1364785682:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case 1388985359:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 22;
                    }
                    break;
                case 1412235472:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 31;
                    }
                    break;
                case 1551167234:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 30;
                    }
                    break;
                case 1714085202:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 4;
                    }
                    break;
                case 1798653732:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 25;
                    }
                    break;
                case 1924827372:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 5;
                    }
                    break;
                case 1949823441:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 15;
                    }
                    break;
                case 1959895411:
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 13;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    return cn.jiguang.util.DeviceInfo.getWifiSsid(context);
                case 1:
                    return cn.jiguang.util.DeviceInfo.getWifiBssid(context);
                case 2:
                    return cn.jiguang.util.DeviceInfo.readWifiMac(context);
                case 3:
                    return cn.jiguang.util.DeviceInfo.isPermissionGranted(context);
                case 4:
                    return cn.jiguang.util.DeviceInfo.getNetworkType(context);
                case 5:
                    return EnvInfo.collect(context);
                case 6:
                    return EnvInfo.collectExtra(context);
                case 7:
                    return cn.jiguang.util.DeviceInfo.getCachedDeviceId(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 8:
                    return cn.jiguang.util.DeviceInfo.getCachedSubscriberId(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 9:
                    return cn.jiguang.util.DeviceInfo.getCachedNetworkMac(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 10:
                    return cn.jiguang.util.DeviceInfo.getCachedAndroidId(context);
                case 11:
                    return cn.jiguang.util.DeviceInfo.getScreenResolution(context);
                case 12:
                    return cn.jiguang.util.DeviceInfo.getManufacturer();
                case 13:
                    return cn.jiguang.util.DeviceInfo.getModel();
                case 14:
                    return cn.jiguang.util.DeviceInfo.getReflectedValue(context);
                case 15:
                    return cn.jiguang.util.DeviceInfo.getBrand();
                case 16:
                    return cn.jiguang.util.DeviceInfo.getSerialNumber(context);
                case 17:
                    return cn.jiguang.util.DeviceInfo.getExternalFilesPath(context);
                case 18:
                    return cn.jiguang.device.DeviceInfo.collectDeviceInfo(context);
                case 19:
                    NetworkUtils.resetCache();
                    return null;
                case 20:
                    return NetworkUtils.getNetworkOperator(context);
                case 21:
                    if (params == null || !params.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return NetworkUtils.getNetworkTypeName(context);
                    }
                    return NetworkUtils.getSimState(context, params.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));

                case 22:
                    return NetworkUtils.getNetworkTypeCode(context);
                case 23:
                    return cn.jiguang.ao.DeviceInfo.getInstance(context).toJson();
                case 24:
                    return PreferenceCache.getStringByKey(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 25:
                    PreferenceCache.saveValue(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return null;
                case 26:
                    return PreferenceCache.getStoredString(context);
                case 27:
                    return PreferenceCache.getGlobalFlag(context);
                case 28:
                    return PreferenceCache.getTimestamp(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 29:
                    PreferenceCache.recordTimestamp(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return null;
                case 30:
                    PreferenceCache.incrementOwnerCount(context);
                    return null;
                case 31:
                {
                	final byte[] data2064 = new byte[]{(byte)0x1B,(byte)0xA6,(byte)0x11,(byte)0xAA,(byte)0x33,(byte)0xAE,(byte)0x10,(byte)0xAA};
                	return CacheStore.contains(context, params.getString(StringDecoder.decode(data2064, new byte[]{})), params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                case 32:
                    return CacheStore.queryValue(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 33:
                    return CacheStore.saveJson(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), (JSONObject) extra);
                case 34:
                    return CacheStore.loadJson(context, params.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                case 35:
                    return 100;
                case 36:
                    StoreInitializer.init(context);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;
    }
}
