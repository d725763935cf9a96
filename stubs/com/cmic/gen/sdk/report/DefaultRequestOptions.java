// Stand-in for the China Mobile SDK's DefaultRequestOptions (not in the first commit): the body of the
// request AuthRequestBuilder sends on to the address a redirect names; it carries the app id.
package com.cmic.gen.sdk.report;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRequestOptions extends BaseInfo {
    private final String appId;

    public DefaultRequestOptions(String appId) {
        this.appId = appId;
    }

    @Override
    public String getSignature() {
        return appId;
    }

    @Override
    public String concatFields(String value) {
        return nonNull(appId) + nonNull(value);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", nonNull(appId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
