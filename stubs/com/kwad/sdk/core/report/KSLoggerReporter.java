package com.kwad.sdk.core.report;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the ad SDK's monitoring reporter. The monitoring server is the ad network's, so
// report() sends nothing: it writes the built record to the log.
public final class KSLoggerReporter {

    public enum ReportClient {
        RESPONE_MONITOR,
        CORE_CONVERT;

        public Builder buildNormalApmReporter() {
            return new Builder(name());
        }

        public Builder buildMethodCheck(BusinessType businessType, String method) {
            return new Builder(name()).setBusinessType(businessType).setCategory(method);
        }
    }

    public static final class Builder {
        private final String client;
        private final JSONObject params = new JSONObject();
        private String category;
        private AdTemplate adTemplate;
        private BusinessType businessType;

        Builder(String client) {
            this.client = client;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setBusinessType(BusinessType businessType) {
            this.businessType = businessType;
            return this;
        }

        public Builder setFromJson(boolean fromJson) {
            return addParam("fromJson", fromJson);
        }

        public Builder addParam(String key, Object value) {
            try {
                params.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public void report() {
            ExceptionLogger.d("KSLoggerReporter", client + " " + category + " " + businessType + " " + params
                    + (adTemplate != null ? " posId=" + adTemplate.posId : ""));
        }
    }
}
