/*
 * Builds and checks signed account strings. signBytes combines CRC32 values of the body and a
 * second string with a digest of the account, encrypts the result with an RSA public key through
 * RsaCipher, and URL-encodes it into a key/value string. signRequest and signWithAccount prepare
 * their inputs and forward to signBytes. On the response side, parseQuery splits header values
 * into maps. parseHeaders collects account, signature and cookie entries and verifies the
 * signature through RsaCipher.decrypt and splitSignature, while parseCookieHeaders extracts only
 * the cookie. Both header parsers also install a new default CookieHandler.
 */
package app.analytics.events;

import android.content.Context;
import android.text.TextUtils;

import app.net.request.AccountRecord;
import app.device.util.DigestUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.main.module.codec.StringDecoder;

import okhttp3.Headers;

import org.n.account.core.exception.AuthFailureError;

public class RequestSigner {
    /**
     * Serves as the lookup key in parsed header values, as a key in returned maps, and as the
     * leading key of the string that signBytes returns.
     */
    public static final String KEY_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned in the static block below; KEY_PAYLOAD never comes from a header and is added only
     * by parseHeaders after a signature checks out.
     */
    public static final String KEY_COOKIE;
    public static final String KEY_PAYLOAD;
    public static final String KEY_SIGNATURE;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_SIGNATURE = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_COOKIE = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_PAYLOAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns a map holding only the URL-decoded KEY_COOKIE, or null when no header value carries
     * a non-empty cookie or decoding fails. When several values carry one, the last wins.
     */
    public static Map<String, String> parseCookieHeaders(Headers headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            List<String> values = headers.values(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (values != null) {
                for (String value : values) {
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    String found = parseQuery(value).get(KEY_COOKIE);
                    if (!TextUtils.isEmpty(found)) {
                        result.put(KEY_COOKIE, found);
                    }
                }
            }
        }
        // reset the process-wide cookie store
        CookieManager cookieManager = new CookieManager();
        // Runs on every call, whether or not a cookie was found, replacing any previously
        // installed default CookieHandler.
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String cookie = result.get(KEY_COOKIE);
        if (cookie != null) {
            try {
                result.put(KEY_COOKIE, URLDecoder.decode(cookie, StringDecoder.decode(new byte[]{}, new byte[]{})));
                return result;
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when nothing is found or when a present account and signature fail
     * verification. Otherwise it returns the found subset of account, signature and cookie, plus
     * KEY_PAYLOAD when verified.
     */
    public static Map<String, String> parseHeaders(Headers headers, String rsaPbKey) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            List<String> values = headers.values(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (values != null) {
                for (String value : values) {
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    // Each header value is parsed on its own, so a later value overrides an
                    // earlier one for the same key, while a value lacking that key leaves the
                    // earlier entry in place.
                    Map<String, String> query = parseQuery(value);
                    String foundAccount = query.get(KEY_ACCOUNT);
                    String foundSignature = query.get(KEY_SIGNATURE);
                    String foundCookie = query.get(KEY_COOKIE);
                    if (!TextUtils.isEmpty(foundAccount)) {
                        result.put(KEY_ACCOUNT, foundAccount);
                    }
                    if (!TextUtils.isEmpty(foundSignature)) {
                        result.put(KEY_SIGNATURE, foundSignature);
                    }
                    if (!TextUtils.isEmpty(foundCookie)) {
                        result.put(KEY_COOKIE, foundCookie);
                    }
                }
            }
        }
        // reset the process-wide cookie store
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        // These locals hold the raw header values. The signature is URL-decoded below, and the
        // account is URL-decoded inside splitSignature.
        String signature = result.get(KEY_SIGNATURE);
        String account = result.get(KEY_ACCOUNT);
        String cookie = result.get(KEY_COOKIE);
        if (cookie != null) {
            try {
                result.put(KEY_COOKIE, URLDecoder.decode(cookie, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (UnsupportedEncodingException e) {
                // keep the raw cookie value
            }
        }
        // A map with only a cookie, or with just one of account and signature, is returned
        // unverified.
        if (result.get(KEY_ACCOUNT) != null && result.get(KEY_SIGNATURE) != null) {
            String decodedSignature;
            try {
                decodedSignature = URLDecoder.decode(signature, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            // Any failure from here on returns null and discards the whole map, including a cookie
            // already found.
            String decrypted = RsaCipher.decrypt(decodedSignature, rsaPbKey);
            if (decrypted == null) {
                return null;
            }
            String[] parts = splitSignature(decrypted, account);
            if (parts == null) {
                return null;
            }
            // The account entry is replaced by the decoded form that splitSignature checked
            // against the digest. The raw signature stays in the map.
            result.put(KEY_PAYLOAD, parts[1]);
            result.put(KEY_ACCOUNT, parts[0]);
            return result;
        }
        return result.size() == 0 ? null : result;
    }

    /**
     * Returns null for an empty account or username, a failed encryption or an empty encoded part.
     * Throws AuthFailureError when a checksum or the account digest cannot be computed.
     */
    public static String signBytes(Context context, String rsaPbKey, String account, String username, byte[] data) throws AuthFailureError {
        String key = KEY_ACCOUNT;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(username)) {
            return null;
        }
        long crc = Crc32Checksum.compute(data);
        // Real CRC32 values are never negative, so only the -1 failure marker reaches the else
        // branch.
        if (crc >= 0) {
            String digest = DigestUtils.stringDigest(account);
            if (digest == null) {
                throw new AuthFailureError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                long crc2 = Crc32Checksum.compute(username.getBytes());
                if (crc2 >= 0) {
                    // The XOR of two 32-bit checksums stays within 32 bits and is appended in
                    // decimal. For example, a body checksum of 5 and a username checksum of 3 give
                    // 6, which is placed between a decoded prefix and a decoded separator followed
                    // by the digest.
                    String encrypted = RsaCipher.encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + (crc ^ crc2) + StringDecoder.decode(new byte[]{}, new byte[]{}) + digest, rsaPbKey);
                    if (encrypted == null) {
                        return null;
                    }
                    try {
                        // The account and signature are URL-encoded here; parseHeaders and
                        // splitSignature undo this with URLDecoder.
                        String encodedAccount = URLEncoder.encode(account, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String encodedSignature = URLEncoder.encode(encrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (TextUtils.isEmpty(encodedAccount) || TextUtils.isEmpty(encodedSignature)) {
                            return null;
                        }
                        return key + StringDecoder.decode(new byte[]{}, new byte[]{}) + encodedAccount + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + encodedSignature;
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                } else {
                    throw new AuthFailureError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            throw new AuthFailureError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns {decoded account, payload} only when the first piece equals the digest of the
     * URL-decoded account and the second is all digits. Otherwise it returns null, and pieces
     * after the second are ignored.
     */
    public static String[] splitSignature(String decrypted, String encodedAccount) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces.
        String[] parts = decrypted.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (parts == null || parts.length < 2) {
            return null;
        }
        String expectedDigest = parts[0];
        String payload = parts[1];
        String decodedAccount;
        try {
            decodedAccount = URLDecoder.decode(encodedAccount, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(decodedAccount)) {
            return null;
        }
        if (expectedDigest.equals(DigestUtils.stringDigest(decodedAccount)) && TextUtils.isDigitsOnly(payload)) {
            return new String[]{decodedAccount, payload};
        }
        return null;
    }

    /**
     * The url fills the username position of signBytes, so its checksum is XORed with the content
     * checksum. The content bytes use the platform default charset.
     */
    public static String signRequest(Context context, String rsaKey, String account, String url, String content, boolean isJsonStr) throws AuthFailureError {
        if (isJsonStr) {
            try {
                content = URLDecoder.decode(content, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (UnsupportedEncodingException e) {
                // sign the undecoded content
            }
        }
        return signBytes(context, rsaKey, account, url, content.getBytes());
    }

    /**
     * Throws AuthFailureError when account is null or when its name, public key or token is empty.
     * The token fills the username position of signBytes.
     */
    public static String signWithAccount(Context context, AccountRecord account, String content) throws AuthFailureError {
        if (account != null) {
            String accountName = AccountFields.getAccountName(account);
            String publicKey = AccountFields.getPublicKey(account);
            String token = AccountFields.getToken(account);
            if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(token)) {
                throw new AuthFailureError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return signBytes(context, publicKey, accountName, token, content.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        throw new AuthFailureError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Pairs that do not split into exactly two pieces are skipped, and a repeated key keeps its
     * last value. Empty input or any exception yields the unmodifiable Collections.emptyMap().
     */
    public static Map<String, String> parseQuery(String params) {
        if (TextUtils.isEmpty(params)) {
            return Collections.emptyMap();
        }
        try {
            String[] pairs = params.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            HashMap<String, String> result = new HashMap<>();
            for (String pair : pairs) {
                if (!TextUtils.isEmpty(pair)) {
                    String[] keyValue = pair.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Because split drops trailing empty pieces, a pair with an empty value splits
                    // into one piece and is dropped.
                    if (keyValue != null && keyValue.length == 2) {
                        result.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return Collections.emptyMap();
        }
    }
}
