/*
 * Builds one report request from the fields inherited from BaseRequest plus two extra strings, and
 * renders it in three ways. concatFields joins a subset of the fields with no separators, toJson
 * maps every field to a decoded key, and toString joins every field with decoded separators. The
 * setters here pass their input through nonNull before storing it. Each of the three outputs reads
 * the current field values when it is called, so every setter must run before the output is
 * produced.
 */
package com.cmic.gen.sdk.report;

import app.main.module.codec.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportData extends BaseRequest {

    /**
     * Both extras start non-null, so concatFields, toJson and toString can read them before either
     * setter has run.
     */
    public String extraOne = "";
    public String extraTwo = "";

    /**
     * Routes the payload through nonNull, just like the extra setters, before it reaches the three
     * outputs.
     */
    @Override
    public void setPayload(String payload) {
        this.payload = nonNull(payload);
    }

    // Joins the request fields in a fixed order, with the given value placed after networkMode.
    @Override
    public String concatFields(String newPayload) {
        // Leaves out appId, deviceId, deviceProduct and mysdkIp, so changing those fields does not
        // change the result. Swapping any two pieces changes the string. A null among the other
        // fields shows up as the text "null" through Java string concatenation. The argument is
        // added next to payload, not in its place, so the stored payload is still appended near
        // the end.
        return  timestamp +
                sign +
                nonce +
                appVersion +
                authType +
                encodedContent +
                encodedAuth +
                encodedPlain +
                mysdkId +
                deviceName +
                networkMode +
                newPayload +
                networkType +
                pxmScreen +
                language +
                country +
                appName +
                packageName +
                payload +
                extraOne +
                extraTwo +
                msgId +
                accessToken;
    }

    @Override
    public JSONObject toJson() {
        // Writes 26 entries, four more than concatFields reads. Each key is decoded at call time
        // from a pair of byte arrays.
        JSONObject result = new JSONObject();

        // Runs every put in one try block, so the first failure skips all later puts.
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authType);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedContent);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedAuth);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedPlain);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mysdkId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceProduct);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkMode);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mysdkIp);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pxmScreen);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), language);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), country);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraOne);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraTwo);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msgId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accessToken);

        } catch (JSONException e) {
            // Logs the failure and does not rethrow it, so the caller gets only the entries
            // written before the failure and no error signal.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String toString() {
        // Joins all 26 fields in the same order as toJson, with one decoded separator between each
        // pair, for 25 separators in all. The same field order is kept in both places so the two
        // outputs stay aligned.
        return appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                sign +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                nonce +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                appVersion +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                authType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                encodedContent +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                encodedAuth +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                encodedPlain +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                mysdkId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                deviceId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                deviceProduct +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                deviceName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                networkMode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                networkType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                mysdkIp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                pxmScreen +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                language +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                country +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                appName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                packageName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                payload +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extraOne +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extraTwo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                msgId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                accessToken;
    }

    /**
     * Stores the value through nonNull. The new value only shows up in the concatFields, toJson or
     * toString calls made after this.
     */
    public void setExtraOne(String extraOne) {
        this.extraOne = nonNull(extraOne);
    }

    /**
     * Same as setExtraTwo's partner above. extraTwo comes right after extraOne in every output, so
     * the order of the two calls does not matter, but both must happen before an output is built.
     */
    public void setExtraTwo(String extraTwo) {
        this.extraTwo = nonNull(extraTwo);
    }
}
