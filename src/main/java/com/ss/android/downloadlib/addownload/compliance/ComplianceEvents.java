/*
 * Static helpers that log events through EventLogger, attaching event info that is either built
 * from a long id by DownloadCache or passed in by the caller. Numeric codes are wrapped in a
 * one-field JSON object, so callers report a failed step by number alone.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.addownload.state.DownloadEventInfo;
import com.ss.android.downloadlib.event.EventLogger;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class ComplianceEvents {

    /**
     * Logs a fixed event whose extras hold only the given code, tagged with the bundle
     * DownloadCache builds for id.
     */
    public static void sendCodeEvent(int code, long id) {
        JSONObject extraObject = new JSONObject();
        try {
            extraObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraObject, DownloadCache.getInstance().buildModelBundle(id));
    }

    /**
     * Same as sendCodeEvent for callers that already hold the event info.
     */
    public static void sendCodeEventForTask(int code, DownloadEventInfo eventInfo) {
        JSONObject extraObject = new JSONObject();
        try {
            extraObject.putOpt(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventLogger.getInstance().logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraObject, eventInfo);
    }

    public static void sendReferEvent(String refer, long id) {
        DownloadEventInfo bundle = DownloadCache.getInstance().buildModelBundle(id);
        // Only a valid bundle gets the refer written into its config and logged; for an invalid
        // one nothing is sent.
        if (!bundle.isInvalid()) {
            bundle.config.setRefer(refer);
            EventLogger.getInstance().logSimpleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        }
    }

    public static void sendEventForTask(String eventName, DownloadEventInfo eventInfo) {
        EventLogger.getInstance().logSimpleEvent(eventName, eventInfo);
    }

    public static void sendEvent(String eventName, JSONObject extraObject, long srcId) {
        EventLogger.getInstance().logExtraEvent(eventName, extraObject, DownloadCache.getInstance().buildModelBundle(srcId));
    }

    public static void sendSimpleEvent(String eventName, long id) {
        // Passes null extras, so only the event info built for id is logged.
        sendEvent(eventName, null, id);
    }
}
