package cn.jiguang.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.PreferenceCache;
import cn.jiguang.control.ActionRules;
import cn.jiguang.stats.EventRecord;
import cn.jiguang.log.Logger2;
import cn.jiguang.appstat.UsageStatsCache;
import cn.jiguang.util.DeviceInfo;
import cn.jiguang.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.main.module.codec.StringDecoder;

public class WifiCollector {
    public Context context;

    public WifiCollector(Context context) {
        this.context = context;
    }

    private String getConnectedSsid(Context context) {
        String ssid = "";
        try {
            if (Build.VERSION.SDK_INT < 29) {
                return "";
            }
            boolean isCodeAllowed = ActionRules.getInstance().isCodeAllowed(1608);
            if (!isCodeAllowed) {
                return "";
            }
            WifiManager mainWifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mainWifi == null) {
                return "";
            }
            ssid = DeviceInfo.getWifiSsid(context);
            int index = DeviceInfo.getWifiNetworkId(context);
            List<WifiConfiguration> netId = mainWifi.getConfiguredNetworks();
            for (WifiConfiguration conf : netId) {
                if (conf.networkId == index) {
                    ssid = conf.SSID;
                }
            }
        } catch (Throwable e) {
            // 忽略异常，沿用已取到的 SSID。
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ssid);
        ssid = ssid.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return ssid;
    }

    public List<EventRecord> scanWifi(int wifiFrequency) {
        if (!JCoreHelper.checkCanRun(context)) {
            UsageStatsCache.recordEventWithTarget(context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -5);
            return null;
        }
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            UsageStatsCache.recordEventWithTarget(context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -6);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        List<EventRecord> eventRecords = new ArrayList<EventRecord>();
        // 最先把当前 WiFi 信息放到 list 第一位。
        final EventRecord connectedRecord = new EventRecord();
        connectedRecord.timeMillis = JCoreHelper.getTimeOrSeconds(context);
        String connectedSsid;
        boolean isCodeAllowed = ActionRules.getInstance().isCodeAllowed(1608);
        if (isCodeAllowed) {
            connectedSsid = DeviceInfo.getWifiSsid(context);
            if (TextUtils.isEmpty(connectedSsid) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(connectedSsid)) {
                connectedSsid = getConnectedSsid(context);
            }
            connectedRecord.value = StringUtils.removeSpecialChars(connectedSsid);
        }
        PreferenceCache.saveNamedValue(context, connectedRecord.value);
        String type = DeviceInfo.getNetworkType(context);
        if (!TextUtils.isEmpty(type) && StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            connectedRecord.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        connectedRecord.status = DeviceInfo.getWifiRssi(context);
        isCodeAllowed = ActionRules.getInstance().isCodeAllowed(1601);
        if (isCodeAllowed) {
            connectedRecord.message = DeviceInfo.getWifiBssid(context);
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + connectedRecord.toString());
        eventRecords.add(connectedRecord);

        if (Build.VERSION.SDK_INT >= 23
                && !JCoreHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !JCoreHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return eventRecords;
        }

        // 获取可用的 WiFi 列表。
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null || scanResults.size() == 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return eventRecords;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scanResults);
        List<ScanResult> removeList = new ArrayList<ScanResult>(scanResults);
        for (ScanResult first : removeList) {
            // 移除已连接的 WiFi、信号强度低于 -200 的 WiFi 以及 SSID 和 BSSID 重复的 WiFi。
            if (TextUtils.equals(connectedRecord.value, JCoreHelper.convertString(first.SSID)) && TextUtils.equals(connectedRecord.message, first.BSSID)
                    || first.level < -200) {
                scanResults.remove(first);
                continue;
            }

            for (ScanResult second : removeList) {
                if (second == first) {
                    continue;
                }
                if (first.SSID.equals(second.SSID) && first.BSSID.equals(second.BSSID)) {
                    scanResults.remove(first);
                }
            }
        }
        removeList.clear();

        // 按 WiFi 信号强度从强到弱排序。
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            public int compareLevels(ScanResult object1, ScanResult object2) {
                return object2.level - object1.level;
            }

            @Override
            public int compare(ScanResult object1, ScanResult object2) {
                return compareLevels(object1, object2);
            }

        });

        // 获取信号最强的前 wifiFrequency - 1 个 WiFi 数据。
        for (int i = 0; ((i < scanResults.size()) && (i != wifiFrequency - 1)); i++) {
            ScanResult scanResult = scanResults.get(i);
            final String ssid = JCoreHelper.convertString(scanResult.SSID);
            EventRecord eventRecord = new EventRecord();
            eventRecord.timeMillis = JCoreHelper.getTimeOrSeconds(context);
            eventRecord.value = ssid;
            eventRecord.tag = null;
            if (i == 0) {
                eventRecord.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            eventRecord.status = scanResult.level;
            eventRecord.message = scanResult.BSSID;
            eventRecords.add(eventRecord);
        }
        return eventRecords;
    }
}
