/*
 * Envelope that carries a BaseRequest in encrypted form. The caller sets the session info, key,
 * IV, the already-encrypted body and the label, then marks the envelope as encrypted. toJson then
 * writes four entries: the body, the IV in Base64, the session info's string form encrypted by
 * AesCipher with cipherKey and iv, and the label. The signature is taken from the wrapped session
 * info.
 */
package com.cmic.gen.sdk.report;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import com.cmic.gen.sdk.log.AesCipher;

public class EncryptedRequest extends BaseInfo {
    /**
     * False by default; while it stays false, toJson returns an empty object.
     */
    public boolean encrypted = false;

    public BaseRequest sessionInfo;

    public byte[] cipherKey;

    public byte[] iv;

    public String encryptedBody;

    public String label;

    public EncryptedRequest() {
    }

    @Override
    public String getSignature() {
        // sessionInfo must be set before this is called.
        return sessionInfo.getSignature();
    }

    public void setSessionInfo(BaseRequest sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setCipherKey(byte[] cipherKey) {
        this.cipherKey = cipherKey;
    }

    @Override
    public String concatFields(String str) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // The other fields are read only in this block, so all of them must be set before toJson
        // runs on an encrypted envelope. A JSONException stops the remaining puts, and the object
        // is returned with whatever entries were already added.
        if (encrypted) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedBody);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.encodeToString(iv, Base64.DEFAULT));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AesCipher.encrypt(cipherKey, sessionInfo.toString(), iv));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public BaseRequest getSessionInfo() {
        return sessionInfo;
    }

    public void setEncryptedBody(String encryptedBody) {
        this.encryptedBody = encryptedBody;
    }
}
