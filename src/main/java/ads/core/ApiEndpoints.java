/*
 * Builds two base URLs once at class load, each a decoded prefix, the paste manager's host name
 * and a trailing slash, and exposes them through static getters and an instance wrapper.
 */
package ads.core;

import app.main.module.codec.StringDecoder;

import com.weldeza.bridge.paster.PasteManager;

public final class ApiEndpoints {

    public static final ApiEndpoints.Urls urls = new ApiEndpoints.Urls();

    public static final String adUrl;
    public static final String reportUrl;

    static {
        // The host name is read only here, so a later host change does not reach these final
        // fields.
        adUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + PasteManager.INSTANCE.getHostName() + "/";
        reportUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + PasteManager.INSTANCE.getHostName() + "/";
    }

    public static final String getReportUrl() {
        return reportUrl;
    }

    public static final String getAdUrl() {
        return adUrl;
    }

    /**
     * Stateless; each getter returns the matching static field.
     */
    public static final class Urls {

        public final String getReportUrl() {
            return ApiEndpoints.getReportUrl();
        }

        public final String getAdUrl() {
            return ApiEndpoints.getAdUrl();
        }
    }
}
