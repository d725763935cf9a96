package app.analytics.events;

import android.os.Build;

import app.main.module.codec.StringDecoder;

import java.util.Locale;

/**
 * Builds a string from the OS release, the current locale, the device model and the build id.
 * The result is computed once and cached.
 */
public class DeviceFingerprint {

    //Cached result
    public static String deviceId;
    
    public static synchronized String getDeviceId() {
        if(deviceId != null) {
            return deviceId;
        }
        
        //Otherwise generate it
        StringBuilder rtn = new StringBuilder();
        
        //Start with device info
        rtn.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String version = Build.VERSION.RELEASE;
        rtn.append(version.length() > 0 ? version : StringDecoder.decode(new byte[]{}, new byte[]{}));
        //Append current locale
        rtn.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(Locale.getDefault().toString());
        rtn.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String model = Build.MODEL;
        if(model.length() > 0) {
            rtn.append(model);
        }
        
        //Append build id
        rtn.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(Build.ID).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        deviceId = filterPrintable(rtn.toString());
        
        return deviceId;
    }
    
    public static String filterPrintable(String input) {
        //Keep printable ASCII characters only
        StringBuilder out = new StringBuilder();
        for(int i = 0; i < input.length(); i++) {
            char current = input.charAt(i);
            if(current >= ' ' && current <= '~') {
                out.append(current);
            }
        }
        
        return out.toString();
    }
    
}
