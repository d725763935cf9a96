/*
 * Report of an error code and the time elapsed between start() and stop(). shouldReport uses the
 * same AuthManager check as FlagReport, but tests maxAttempts == 1.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;
import android.os.SystemClock;

import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.config.ProviderConfig.Quota;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class TimedReport extends BaseReport {

    public int errorCode;
    public long startTime;
    public int durationMs;


    public TimedReport(long timestamp) {
        super(timestamp);
    }

    @Override
    public String getReportName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    @Override
    public boolean shouldReport(Context context) {
        boolean flag = true;
        if (AuthManager.getInstance().restoreToken()) {
            Quota limits = AuthManager.getInstance().getToken().limits;
            if (limits != null) {
                // Sent only when maxAttempts is exactly 1, or when no token or limits are
                // available.
                flag = limits.maxAttempts == 1;
            }
        }

        return flag;
    }

    public void start() {
        // elapsedRealtime is monotonic, so the measured duration does not move with wall-clock
        // changes.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // Without a prior start(), startTime is 0 and durationMs keeps its previous value, which
        // is 0 by default.
        if (startTime > 0) {
            // Example: start at 1000 ms and stop at 1250 ms gives durationMs = 250.
            this.durationMs =(int) Math.abs(SystemClock.elapsedRealtime() - startTime);
        }
    }
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.errorCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.durationMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
