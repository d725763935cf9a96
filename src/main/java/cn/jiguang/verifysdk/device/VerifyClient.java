/*
 * Sends one authenticated, encrypted POST and returns a code with a response text. The constructor
 * prepares an HttpRequest2 with fixed headers. sendRequest makes a random IV, passes it through
 * RsaUtil with the shared static key, encrypts a timestamp plus the app id with AesCipher under
 * the app key and that IV, and posts the ciphertext through HttpClient. Start and finish events go
 * to the caller's callback. The code and text from the JSON reply replace the HTTP ones, and the
 * text is decrypted with the same key and IV when requested.
 */
package cn.jiguang.verifysdk.device;

import android.util.Base64;
import android.util.Pair;

import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONObject;

import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.test.TestReporter;
import app.main.module.codec.StringDecoder;

public class VerifyClient
{
    public HttpRequest2 request;
    /**
     * Set once by the static initializer; if parsing fails it stays null, and sendRequest then
     * passes null to RsaUtil.encrypt.
     */
    public static RSAPublicKey publicKey;

    public VerifyClient(String url)
    {
        this.request = new HttpRequest2(url);
        // sendRequest replaces this with 30000 before sending, so the value lasts only until then.
        this.request.setConnectTimeout(15000);
        this.request.putHeader(StringDecoder.decode(new byte[] { }, new byte[] { }));
        this.request.putHeader(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }));
    }

    /**
     * Picks length characters from a fixed alphabet using SecureRandom; a length of 0 returns an
     * empty string.
     */
    public static String randomString(int length)
    {
        String characters = StringDecoder.decode(new byte[] { }, new byte[] { });
        SecureRandom rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(characters.charAt(rnd.nextInt(characters.length())));
        }
        return sb.toString();
    }

    public Pair<Integer, String> sendRequest(String appId, String appKey, boolean encrypted, final AuthManager.Callback2 callback)
    {
        try
        {
            TestReporter.report(5002, StringDecoder.decode(new byte[] { }, new byte[] { }), appId);
            Logger2.warn(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + appId);
            // The same 16-character iv serves both for encrypting the request and for decrypting
            // the reply further down.
            String iv = randomString(16);
            String sig = RsaUtil.encrypt(iv, publicKey);
            // Long.toString with radix 32 writes the current milliseconds in base 32, so the
            // plaintext is a short timestamp followed by appId.
            String ciphertext = AesCipher.encrypt(Long.toString(System.currentTimeMillis(), 32) + appId, appKey, iv);
            String raw = appKey + StringDecoder.decode(new byte[] { }, new byte[] { }) + sig;
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded value on one line, as a header
            // value needs.
            String authorization = StringDecoder.decode(new byte[] { }, new byte[] { }) + Base64.encodeToString(raw.getBytes(), 2);

            this.request.putHeader(StringDecoder.decode(new byte[] { }, new byte[] { }), authorization);
            // The byte count uses the platform default charset, the same getBytes call as the
            // length computed for the posted ciphertext.
            this.request.putHeader(StringDecoder.decode(new byte[] { }, new byte[] { }), String.valueOf(ciphertext.getBytes().length));
            this.request.setConnectTimeout(30000);
            this.request.setReadTimeout(30000);
            HttpResponse2 resp = HttpClient.post(this.request, ciphertext, new HttpClient.Callback2()
            {
                @Override
                public void beforeSend()
                {
                    if (callback != null) {
                        callback.onStart();
                    }
                }

                @Override
                public void afterReceive()
                {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
            int code = resp.getCode();
            String body = resp.getBody();
            Logger2.warn(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }) + code + StringDecoder.decode(new byte[] { }, new byte[] { }) + body);
            // If the body is not JSON or lacks the integer field, the HTTP code and the raw body
            // are returned unchanged and no decryption is tried.
            try
            {
                JSONObject json = new JSONObject(body);
                code = json.getInt(StringDecoder.decode(new byte[] { }, new byte[] { }));
                body = json.optString(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            catch (Throwable e)
            {
                return new Pair(Integer.valueOf(code), body);
            }
            String result = null;
            // Decryption uses the same appKey and iv as the request; if encrypted is false or
            // decryption returns null, the JSON text is returned as is.
            if (encrypted) {
                result = AesCipher.decrypt(body, appKey, iv);
            }
            if (result != null) {
                return new Pair(Integer.valueOf(code), result);
            }
            return new Pair(Integer.valueOf(code), body);
        }
        catch (Exception e)
        {
            // Any failure before or during the post, including a null response, yields code -1
            // with the exception text.
            return new Pair(Integer.valueOf(-1), e.toString());
        }
    }

    /**
     * Errors while parsing the key are swallowed so that loading the class does not fail;
     * publicKey then stays null.
     */
    static
    {
        try
        {
            publicKey = RsaUtil.parsePublicKey(RsaUtil.decodeEmbeddedString());
        }
        catch (Throwable e) {}
    }
}
