package app.device.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import device.network.NetworkUtils;
import app.net.http2.StreamUtils;

public class LocationSnapshot {
    public double accuracy;
    public double altitude;
    public String[] cellList;
    public int cid = -1;
    public double latitude;
    public double longitude;
    public int lac = -1;
    public long lastUpdate;
    public long time;
    public String[] wifiList;
    public static LocationSnapshot instance;
    public static final String GSM = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String CDMA = StringDecoder.decode(new byte[0], new byte[0]);
    public String networkType;
    public int psc;

    public String toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.longitude);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.latitude);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.altitude);
            return jSONObject.toString();
        } catch (JSONException unused) {
            return "";
        }
    }

    public String toCellJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.lac);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.cid);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.psc);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), this.networkType);
            return jSONObject.toString();
        } catch (JSONException unused) {
            return "";
        }
    }

    public LocationSnapshot() {
        this.networkType = StringDecoder.decode(new byte[0], new byte[0]);
        this.lac = -1;
        this.cid = -1;
        this.psc = -1;
        this.lastUpdate = 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static LocationSnapshot getSnapshot(Context context, Location location, boolean z) {
        boolean z2;
        if (PermissionUtils.checkPermission(context, StringDecoder.decode(new byte[0], new byte[0])) == 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (instance == null) {
            synchronized (LocationSnapshot.class) {
                if (instance == null) {
                    instance = read(context, z2, z);
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long j = instance.lastUpdate;
        if (location == null && (currentTimeMillis < j || currentTimeMillis - j > 900000)) {
            location = getBestLocation(context);
        }
        if (location != null) {
            instance.longitude = location.getLongitude();
            instance.latitude = location.getLatitude();
            instance.altitude = location.getAltitude();
            instance.accuracy = (double) location.getAccuracy();
            instance.time = location.getTime();
        }
        if (currentTimeMillis < j || currentTimeMillis - j > 900000) {
            instance.fillCellAndWifi(context, z2, z);
        }
        instance.lastUpdate = System.currentTimeMillis();
        if (location != null) {
            instance.saveToFile(context);
        }
        return instance;
    }

    public final void fillCellAndWifi(Context context, boolean z, boolean z2) {
        CellLocation cellLocation;
        if (z) {
            try {
                int i = 0;
                if (z2) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                    if (wifiManager != null) {
                        List scanResults = wifiManager.getScanResults();
                        if (scanResults != null) {
                            int size = scanResults.size();
                            if (size > 0) {
                                this.wifiList = new String[size];
                                Iterator it = scanResults.iterator();
                                while (it.hasNext()) {
                                    ScanResult scanResult = (ScanResult) it.next();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(scanResult.SSID);
                                    sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                                    sb.append(scanResult.BSSID);
                                    this.wifiList[i] = sb.toString();
                                    i++;
                                }
                            }
                        }
                    }
                } else if (NetworkUtils.isWifiConnected(context)) {
                    this.wifiList = new String[1];
                    this.wifiList[0] = NetworkUtils.getWifiSsid(context);
                } else {
                    this.wifiList = null;
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                if (telephonyManager != null && telephonyManager.hasIccCard() && (cellLocation = telephonyManager.getCellLocation()) != null) {
                    List<CellInfo> list = null;
                    try {
                        list = telephonyManager.getAllCellInfo();
                    } catch (Exception unused) {
                    }
                    if (list != null) {
                        list.size();
                    }
                    ArrayList arrayList = new ArrayList(10);
                    if (cellLocation instanceof GsmCellLocation) {
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                        this.networkType = GSM;
                        this.lac = gsmCellLocation.getLac();
                        this.cid = gsmCellLocation.getCid();
                        this.psc = gsmCellLocation.getPsc();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(this.lac);
                        sb2.append(StringDecoder.decode(new byte[0], new byte[0]));
                        sb2.append(this.cid);
                        arrayList.add(sb2.toString());
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(StringDecoder.decode(new byte[0], new byte[0]));
                        sb3.append(this.psc);
                        arrayList.add(sb3.toString());
                    } else if (cellLocation instanceof CdmaCellLocation) {
                        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                        this.networkType = CDMA;
                        this.lac = cdmaCellLocation.getBaseStationLatitude();
                        this.cid = cdmaCellLocation.getBaseStationLongitude();
                        this.psc = cdmaCellLocation.getBaseStationId();
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(cdmaCellLocation.getNetworkId());
                        sb4.append(StringDecoder.decode(new byte[0], new byte[0]));
                        sb4.append(this.psc);
                        arrayList.add(sb4.toString());
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(StringDecoder.decode(new byte[0], new byte[0]));
                        sb5.append(this.lac);
                        sb5.append(StringDecoder.decode(new byte[0], new byte[0]));
                        sb5.append(this.cid);
                        arrayList.add(sb5.toString());
                    }
                    this.cellList = new String[arrayList.size()];
                    arrayList.toArray(this.cellList);
                }
            } catch (Exception unused2) {
            }
        }
    }

    public byte[] toBytes() {
        Parcel obtain = Parcel.obtain();
        obtain.writeDouble(this.longitude);
        obtain.writeDouble(this.latitude);
        obtain.writeDouble(this.altitude);
        obtain.writeDouble(this.accuracy);
        if (this.wifiList != null) {
            obtain.writeInt(this.wifiList.length);
            obtain.writeStringArray(this.wifiList);
        } else {
            obtain.writeInt(0);
        }
        if (this.cellList != null) {
            obtain.writeInt(this.cellList.length);
            obtain.writeStringArray(this.cellList);
        } else {
            obtain.writeInt(0);
        }
        obtain.writeLong(this.time);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static LocationSnapshot fromBytes(byte[] bArr) {
        LocationSnapshot locationSnapshot = new LocationSnapshot();
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(bArr, 0, bArr.length);
        obtain.setDataPosition(0);
        locationSnapshot.longitude = obtain.readDouble();
        locationSnapshot.latitude = obtain.readDouble();
        locationSnapshot.altitude = obtain.readDouble();
        locationSnapshot.accuracy = obtain.readDouble();
        int readInt = obtain.readInt();
        boolean z = true;
        if (readInt > 0) {
            locationSnapshot.wifiList = new String[readInt];
            obtain.readStringArray(locationSnapshot.wifiList);
            if (locationSnapshot.wifiList != null) {
                String[] strArr = locationSnapshot.wifiList;
                int length = strArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (strArr[i] == null) {
                        locationSnapshot.wifiList = null;
                        break;
                    } else {
                        i++;
                    }
                }
            }
        } else {
            locationSnapshot.wifiList = null;
        }
        int readInt2 = obtain.readInt();
        if (readInt2 > 0) {
            locationSnapshot.cellList = new String[readInt2];
            obtain.readStringArray(locationSnapshot.cellList);
            if (locationSnapshot.cellList != null) {
                String[] strArr2 = locationSnapshot.cellList;
                int length2 = strArr2.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        break;
                    } else if (strArr2[i2] == null) {
                        z = false;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!z) {
                    locationSnapshot.cellList = null;
                }
            }
            String[] strArr3 = locationSnapshot.cellList;
            if (strArr3 != null && strArr3.length > 1) {
                String str = strArr3[1];
                if (!TextUtils.isEmpty(str)) {
                    String[] split = str.split(StringDecoder.decode(new byte[0], new byte[0]));
                    if (split != null && split.length > 1) {
                        String str2 = split[0];
                        if (!TextUtils.isEmpty(str2)) {
                            if (str2.equals(GSM)) {
                                locationSnapshot.networkType = GSM;
                                try {
                                    locationSnapshot.psc = Integer.parseInt(split[1]);
                                } catch (Exception unused) {
                                }
                                String[] split2 = locationSnapshot.cellList[0].split(StringDecoder.decode(new byte[0], new byte[0]));
                                if (split2 != null && split2.length > 1) {
                                    try {
                                        locationSnapshot.lac = Integer.parseInt(split2[0]);
                                        locationSnapshot.cid = Integer.parseInt(split2[1]);
                                    } catch (Exception unused2) {
                                    }
                                }
                            } else if (str2.equals(CDMA)) {
                                locationSnapshot.networkType = CDMA;
                                if (split.length > 2) {
                                    try {
                                        locationSnapshot.lac = Integer.parseInt(split[1]);
                                        locationSnapshot.cid = Integer.parseInt(split[2]);
                                    } catch (Exception unused3) {
                                    }
                                    String[] split3 = locationSnapshot.cellList[0].split(StringDecoder.decode(new byte[0], new byte[0]));
                                    if (split3 != null) {
                                        if (split3.length > 1) {
                                            try {
                                                locationSnapshot.psc = Integer.parseInt(split3[1]);
                                            } catch (Exception unused4) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            locationSnapshot.cellList = null;
        }
        locationSnapshot.time = obtain.readLong();
        obtain.recycle();
        return locationSnapshot;
    }

    public static Location getBestLocation(Context context) {
        if (context == null) {
            return null;
        }
        Location providerLocation = getProviderLocation(context, StringDecoder.decode(new byte[0], new byte[0]));
        if (providerLocation == null) {
            providerLocation = getProviderLocation(context, StringDecoder.decode(new byte[0], new byte[0]));
        }
        return providerLocation == null ? getProviderLocation(context, StringDecoder.decode(new byte[0], new byte[0])) : providerLocation;
    }

    public static Location getProviderLocation(Context context, String str) {
        // The permission that has to be granted depends on the provider
        boolean allowed = (str.equals(StringDecoder.decode(new byte[0], new byte[0]))
                || str.equals(StringDecoder.decode(new byte[0], new byte[0])))
                && PermissionUtils.checkPermission(context, StringDecoder.decode(new byte[0], new byte[0])) == 0;
        if (str.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
            allowed = PermissionUtils.checkPermission(context, StringDecoder.decode(new byte[0], new byte[0])) == 0;
        }
        if (allowed && ((LocationManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]))).isProviderEnabled(str)) {
            try {
                return ((LocationManager) ConnectivityHelper.getSystemService(context, StringDecoder.decode(new byte[0], new byte[0]))).getLastKnownLocation(str);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public static LocationSnapshot loadSnapshot(Context context) {
        return getSnapshot(context, null, true);
    }

    public static File getCacheFile(Context context) {
        String str;
        if (TextUtils.isEmpty(Build.HARDWARE)) {
            str = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            String replaceAll = Build.HARDWARE.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "");
            if (TextUtils.isEmpty(replaceAll)) {
                str = StringDecoder.decode(new byte[0], new byte[0]);
            } else {
                return context.getFileStreamPath(replaceAll);
            }
        }
        return context.getFileStreamPath(str);
    }

    public static LocationSnapshot read(Context context, boolean z, boolean z2) {
        LocationSnapshot locationSnapshot;
        File cacheFile = getCacheFile(context);
        if (cacheFile.isFile()) {
            synchronized (LocationSnapshot.class) {
                DataInputStream dataInputStream = null;
                try {
                    dataInputStream = new DataInputStream(new InflaterInputStream(new FileInputStream(cacheFile), new Inflater(true)));
                    long readLong = dataInputStream.readLong();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The cached snapshot is used for at most one hour
                    if (currentTimeMillis >= readLong && currentTimeMillis - readLong <= 3600000) {
                        locationSnapshot = fromBytes(StreamUtils.readAll(dataInputStream));
                        if (z2 || locationSnapshot.wifiList == null || locationSnapshot.wifiList.length <= 1) {
                            return locationSnapshot;
                        }
                    }
                } catch (Exception unused) {
                } finally {
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException unused2) {
                        }
                    }
                }
            }
        }
        locationSnapshot = new LocationSnapshot();
        locationSnapshot.fillCellAndWifi(context, z, z2);
        return locationSnapshot;
    }

    public final void saveToFile(Context context) {
        File cacheFile = getCacheFile(context);
        // Written to a temporary file first, which then replaces the cache file
        File tempFile = new File(cacheFile.getAbsolutePath() + StringDecoder.decode(new byte[0], new byte[0]));
        synchronized (LocationSnapshot.class) {
            Deflater deflater = new Deflater(9, true);
            DataOutputStream dataOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(tempFile);
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(fileOutputStream, deflater);
                dataOutputStream = new DataOutputStream(deflaterOutputStream);
                dataOutputStream.writeLong(System.currentTimeMillis());
                dataOutputStream.write(toBytes());
                dataOutputStream.flush();
                deflaterOutputStream.finish();
                cacheFile.delete();
                tempFile.renameTo(cacheFile);
                tempFile.delete();
            } catch (Exception unused) {
                tempFile.delete();
            } finally {
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException unused2) {
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException unused3) {
                    }
                }
                deflater.end();
            }
        }
    }
}
