/*
 * Extends AuthTask so that a request body is built from the custom parameters after
 * ReportBuilder's report entries have been merged into them and the merged map has been logged as
 * a warning. The other overrides return fixed values: JSON data built from two decoded strings, an
 * enabled flag that is always true, and a decoded device id.
 */
package app.report.crash.upload.request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.drawable.FileLogger;
import app.drawable.ReportBuilder;
import app.auth.token.AuthTask;

public class LogRequest extends AuthTask {

    @Override
    public String buildRequestBody(app.cache4.LogRequest adSlot, HashMap<String, String> iesParameter, HashMap<String, String> customParameter) throws JSONException {
        // A null map is replaced so putAll has a target; a non-null map passed by the caller is
        // changed in place, and report keys overwrite caller keys of the same name.
        if (customParameter == null) {
            customParameter = new HashMap<String, String>();
        }
        customParameter.putAll(ReportBuilder.buildReport(adSlot));
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + customParameter;
        FileLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        return super.buildRequestBody(adSlot, iesParameter, customParameter);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return AuthTask.buildData(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
