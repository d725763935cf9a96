package com.kwad.sdk.core.crypto;

import java.util.Map;

// Stands in for the ad SDK's request-security interface: signs, encrypts and decrypts requests.
public interface RequestSecurity {

    void addSignature(String api, Map<String, String> requestMap, String body);

    String encryptBody(String body);

    void addHeaders(Map<String, String> headers);

    String getResponseData(String body);
}
