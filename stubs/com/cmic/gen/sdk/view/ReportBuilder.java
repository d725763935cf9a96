// Stand-in for the China Mobile SDK's ReportBuilder (not in the first commit): gathers the call
// counts Stats reports (a count left null is not reported) into the report's extra JSON.
package com.cmic.gen.sdk.view;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {
    private String preCount;
    private String loginCount;
    private String verifyCount;
    private String authCount;
    private String submitCount;
    private String total;

    public void setPreCount(String preCount) {
        this.preCount = preCount;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public void setVerifyCount(String verifyCount) {
        this.verifyCount = verifyCount;
    }

    public void setAuthCount(String authCount) {
        this.authCount = authCount;
    }

    public void setSubmitCount(String submitCount) {
        this.submitCount = submitCount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("preCount", preCount);
            json.put("loginCount", loginCount);
            json.put("verifyCount", verifyCount);
            json.put("authCount", authCount);
            json.put("submitCount", submitCount);
            json.put("total", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
