/*
 * Reads the active NetworkInfo from ConnectivityManager and reduces it to a single code. Wi-Fi is
 * read from the transport type. For mobile data the subtype number picks the generation, and
 * unlisted subtypes fall back to a check on their subtype name. Any exception is printed, and the
 * result then stays at 0.
 */
package cn.jiguang.verifysdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.main.module.codec.StringDecoder;

public class NetworkUtils
{
    // Returns 0 for none or unknown, 1 for Wi-Fi, 2/3/4 for 2G/3G/4G mobile data.
    public static int getNetworkType(Context context)
    {
        int netType = 0;
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;
        try
        {
            // The service name comes from StringDecoder; if the lookup yields null, the next line
            // throws and the catch leaves netType at 0.
            connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[] { }, new byte[] { }));
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that exists but is not connected, leaves netType at 0.
            if ((networkInfo != null) && (networkInfo.isConnected())) {
                // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other
                // type, such as Ethernet, skips both branches and keeps 0.
                if (networkInfo.getType() == 1)
                {
                    netType = 1;
                }
                else if (networkInfo.getType() == 0)
                {
                    String extraInfo = networkInfo.getSubtypeName();
                    Log.e(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + extraInfo);
                    // Subtypes are TelephonyManager NETWORK_TYPE codes: for example 13 (LTE) gives
                    // 4, 3 (UMTS) gives 3 and 1 (GPRS) gives 2.
                    int subType = networkInfo.getSubtype();
                    switch (subType)
                    {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            netType = 2;
                            break;
                        case 13:
                            netType = 4;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            netType = 3;
                            break;
                        default:
                            // An unlisted subtype, say 20 or 0, is judged by name: a
                            // case-insensitive match against any of three fixed names gives 3,
                            // anything else 0. A null subtype name would throw here, and the catch
                            // then leaves netType at 0.
                            if ((extraInfo.equalsIgnoreCase(StringDecoder.decode(new byte[] { }, new byte[] { }))) || (extraInfo.equalsIgnoreCase(StringDecoder.decode(new byte[] { }, new byte[] { }))) || (extraInfo.equalsIgnoreCase(StringDecoder.decode(new byte[] { }, new byte[] { }))))
                            {
                                netType = 3;
                            }
                            else
                            {
                                netType = 0;
                            }
                            break;
                    }
                    Log.e(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + Integer.valueOf(subType).toString());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Logged at error level on every path, including after a caught exception.
        Log.e(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + netType);
        return netType;
    }
}
