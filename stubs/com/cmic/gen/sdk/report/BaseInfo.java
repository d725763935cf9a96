// Stand-in for the China Mobile SDK's BaseInfo (not in the first commit): the base of its request
// bodies, each of which gives its signature, its fields joined for signing, its JSON and the device id it carries.
package com.cmic.gen.sdk.report;

import org.json.JSONObject;

public abstract class BaseInfo {
    public abstract String getSignature();

    public abstract String concatFields(String value);

    public abstract JSONObject toJson();

    /** The device id a body carries (WrapperRequest.Session carries one); a body without one gives "". */
    public String getImei() {
        return "";
    }

    /** The body's signature over its fields joined with the given value (DigestUtil's digest). */
    public String encodeValue(String value) {
        return com.cmic.gen.sdk.log.DigestUtil.digestString(concatFields(value));
    }

    public String nonNull(String value) {
        return value == null ? "" : value;
    }
}
