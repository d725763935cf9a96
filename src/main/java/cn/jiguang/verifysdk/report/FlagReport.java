/*
 * Report holding an int bit mask. Callers set or clear bits 0 to 2 one at a time and OR in one
 * status bit from 3 to 7, chosen by a code. toJson sends the mask. shouldReport asks AuthManager:
 * if a token can be restored and has limits, the report goes out only when windowSize is 1;
 * otherwise it always goes out.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;

import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.config.ProviderConfig.Quota;
import cn.jiguang.verifysdk.device.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class FlagReport extends BaseReport {

    /**
     * Bits 0 to 2 (values 1, 2, 4) belong to setBitOne/Two/Three; bits 3 to 7 (8 to 128) are
     * status bits from setStatusBits.
     */
    public int flags;

    public FlagReport(long timestamp) {
        super(timestamp);
    }

    @Override
    public String getReportName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Status bits are only ORed in and never cleared, so calling with 2 and then 3 leaves 8|16 =
     * 24 set. Any code other than 2 to 5, such as 0 or 1, sets 128.
     */
    public void setStatusBits(int code) {
        int bits;
        switch (code) {
            case 2:
                bits = 8;
                break;
            case 3:
                bits = 16;
                break;
            case 4:
                bits = 32;
                break;
            case 5:
                bits = 64;
                break;
            default:
                bits = 128;
                break;
        }
        flags |= bits;
    }

    public void setBitOne(boolean enabled) {
        // Example: from 0, setBitOne(true) then setBitThree(true) gives 1|4 = 5, and a later
        // setBitOne(false) leaves 4.
        if (enabled) flags |= (1 << 0); else flags &= ~(1 << 0);
    }

    public void setBitTwo(boolean enabled) {
        if (enabled) flags |= (1 << 1); else flags &= ~(1 << 1);
    }

    public void setBitThree(boolean enabled) {
        if (enabled) flags |= (1 << 2); else flags &= ~(1 << 2);
    }

    public int getStatus() {
    return flags;
    }

    @Override
    public boolean shouldReport(Context context) {
        boolean flag = true;
        // If no token can be restored, or the token has no limits, flag stays true and the report
        // is sent.
        if (AuthManager.getInstance().restoreToken()) {
            Quota limits = AuthManager.getInstance().getToken().limits;
            if (limits != null) {
                // Reports only when windowSize is exactly 1; any other value, including 0,
                // suppresses it.
                flag = limits.windowSize == 1;
            }
        }

        return flag;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.flags);
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.flags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
