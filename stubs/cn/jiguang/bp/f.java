// Stand-in for the JCore SDK's core-info helper under its short name cn.jiguang.bp.f (not in the
// project): the readable h.CoreInfoProvider, under the short names the batch uploader bs.e calls:
// l the app key, c the channel, a(context) the core's device info (the JSON the core answers for an
// empty one), a()/b() the configured report address prefix and whether it is used. The report server
// can't be had: a(context, url, json) sends nothing and answers the failure JSON bs.e builds.
package cn.jiguang.bp;

import android.content.Context;

import java.net.NoRouteToHostException;

import org.json.JSONObject;

import cn.jiguang.h.CoreInfoProvider;

public class f extends CoreInfoProvider {

    public static String url;
    public static boolean useUrl;

    public static String a() {
        return url;
    }

    public static boolean b() {
        return useUrl;
    }

    public static String l(Context context) {
        return getAppKey(context);
    }

    public static String c(Context context) {
        return getChannel(context);
    }

    public static JSONObject a(Context context) {
        return getJsonValue(context, new JSONObject(), null);
    }

    public static String a(Context context, String path, JSONObject json) {
        return cn.jiguang.bs.e.a(new NoRouteToHostException(path)).toString();
    }
}
