// Stand-in for the JCore SDK's connect context (not in the project): the app context, the server
// list to try (the ports HostConfig lists for the current environment; in the test environment
// those are the stand-in server's), the network state, and a record of each connect attempt.
package cn.jiguang.connect;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.util3.PackageUtils;

public class ReportManager {
    private static volatile ReportManager instance;
    public final Context context;
    public volatile String hostRef;
    public final List<String> attempts = new ArrayList<>();

    private ReportManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    public ServerConfig fetchServerConfig(long timeoutMs) {
        LinkedHashSet<HostPort> hosts = HostPort.fromMap(HostConfig.getDefaultPorts());
        return new ServerConfig(hosts, "default");
    }

    public boolean isReady() {
        return PackageUtils.isNetworkAvailable(context);
    }

    /** 1 on wifi, 0 on another network, -1 without one. */
    public int querySignalType() {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return -1;
            }
            return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? 1 : 0;
        } catch (Throwable t) {
            return -1;
        }
    }

    public void updateHostRef(String ref) {
        hostRef = ref;
    }

    /** Which address family to try first (AddressPool.getAddress's step): IPv4 first. */
    public int queryReportState() {
        return 0;
    }

    public synchronized void recordReport(int type, String host, int port, long dataUsage, long elapsed, int result) {
        attempts.add(type + " " + host + ":" + port + " " + result + " " + elapsed + "ms");
    }

    // the UDP address query's side (by/o): the family of the address that last answered, and the
    // query packet: the hosts already tried, sealed as the core's UDP packet (RegisterHelper.encodePayload)
    // under the query's command, a hidden SDK constant nothing here tells (empty).
    public volatile Boolean answeredOverIpv4;

    public void setAddressFamily(boolean ipv4) {
        answeredOverIpv4 = ipv4;
    }

    public byte[] buildQuery(Set<String> triedHosts) throws LookupError {
        JSONObject query = new JSONObject();
        try {
            query.put("triedHosts", new JSONArray(triedHosts == null ? new ArrayList<String>() : triedHosts));
            return RegisterHelper.encodePayload("", query.toString());
        } catch (JSONException | GeneralSecurityException | UnsupportedEncodingException e) {
            throw new LookupError(1, e.toString());
        }
    }
}
