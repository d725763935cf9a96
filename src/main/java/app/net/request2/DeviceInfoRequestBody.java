package app.net.request2;

import android.content.Context;

import java.util.List;

import app.net.FlagSet;

/**
 * A device-info request (app.device.info2.DeviceInfoCollector): which parts it asks to collect
 * (its flags) and the values the request itself supplies; a request names them in its own kind.
 */
public abstract class DeviceInfoRequestBody {

    public abstract FlagSet getFlags();

    public abstract String getImei(Context context);

    public abstract String getOaid(Context context);

    public abstract String getAppVersion();

    public abstract String getAppChannel();

    public abstract byte[] getSignatureBytes();

    public abstract List<String> getInstalledApps(Context context);

    public abstract String getDeviceId(Context context);

    public abstract String getCarrier();

    /** The network type the request already knows, or null to read it from the system. */
    public abstract String getNetworkType();

    /** The network class the request already knows, or 0 to read it from the system. */
    public abstract int getSignalType();

    /** The language to report, or empty for the device's own. */
    public abstract String getLanguage();

    public abstract String getRegion();
}
