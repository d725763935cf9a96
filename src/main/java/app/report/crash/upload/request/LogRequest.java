package app.report.crash.upload.request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.report.crash.upload.common.LogHelper;
import app.report.crash.upload.common.ReportBuilder;
import app.report.crash.upload.model.AdEventRecorder;
import app.report.crash.upload.net.AuthTask;

public class LogRequest extends AuthTask {

    @Override
    public String buildParams(AdEventRecorder adSlot, HashMap<String, String> iesParameter, HashMap<String, String> customParameter) throws JSONException {
        if (customParameter == null) {
            customParameter = new HashMap<String, String>();
        }
        customParameter.putAll(ReportBuilder.toMap(adSlot));
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + customParameter;
        LogHelper.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        return super.buildParams(adSlot, iesParameter, customParameter);
    }

    @Override
    public JSONObject buildBody() throws JSONException {
        return AuthTask.request(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean shouldRetry() {
        return true;
    }

    @Override
    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
