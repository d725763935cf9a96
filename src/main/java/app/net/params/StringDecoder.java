/*
 * Parses a login response into an AccountRecord. parseRecord reads profile fields from one nested
 * JSON object and region, timestamp and channel from the header map held by DeviceInfoCollector,
 * and it sets a flag there. parse then attaches the session token and device id stored there,
 * rejects a record that ResultReader does not accept, and stores one of two actions chosen by that
 * flag. parse reads whatever DeviceInfoCollector holds at call time, so the codecs that fill it
 * need to run first.
 */
package app.net.params;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;
import org.n.account.net.NetException;

import app.net.request.AccountRecord;
import app.net.request.account.session.AdEventRecorder;
import app.net.request.account.storage.ActionConstants;
import app.analytics.events.ResultReader;
import app.net.request.async.ResponseParser;

public class StringDecoder extends ResponseParser<AccountRecord> {

    /**
     * Account kind passed to parseRecord; it decides which optional fields are read and becomes
     * the record's kind.
     */
    public int mode;

    public StringDecoder(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Any exception while reading, such as a missing required field or an unparseable number,
     * makes this return null rather than a partial record.
     */
    public final AccountRecord parseRecord(Context context, JSONObject json,
                                                        Map<String, String> map, int accountType) {
        try {
            AccountRecord account = new AccountRecord();

            JSONObject info = json.getJSONObject(app.main.module.codec.StringDecoder.decode(new byte[]{54, -45, 38, -45}, new byte[]{}));

            // getString makes the id required, while the optString reads fall back to empty
            // strings.
            String externalId = info.getString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = info.optString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // only account kinds 3 and 14 carry the extra value
            String secret = null;
            if (accountType == 3 || accountType == 14) {
                secret = info.optString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String face = info.optString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.optInt(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (accountType == 14) {
                TextUtils.isEmpty(info.optString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                info.optString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String email = null, phone = null;
            // Email and phone stay null unless their keys are present, unlike the opt fields
            // above.
            if (info.has(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                email = info.getString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (info.has(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                phone = info.getString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (info.has(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A present but non-numeric value throws NumberFormatException, so the whole
                // record comes back null.
                Integer.parseInt(info.getString(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // 解析基本信息
            account.sessionId = externalId;
            account.name = name;
            account.avatar = face;
            account.email = email;
            account.phone = phone;
            // With no header map, region, timestamp and channel stay unset.
            if (map != null) {
                account.region = map.get(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (map.get(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                    // The timestamp is parsed only when its entry exists; non-numeric text also
                    // ends in a null record.
                    account.timestamp = Long.parseLong(map.get(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                account.channel = map.get(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            account.kind = accountType;
            // Source and version are the same for every record this parser builds.
            account.source = 4;
            account.version = 1;
            account.extra = secret;

            int is_perfect = info.optInt(app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            boolean isPerfect = false;
            // Only a value of exactly 1 sets the flag; a missing key defaults to 0 and clears it,
            // overwriting any earlier value.
            if (is_perfect == 1) {
                isPerfect = true;
            }
            DeviceInfoCollector.get().setEnabled(isPerfect);

            return account;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public AccountRecord parse(String data) throws NetException {
        Map<String, String> map = DeviceInfoCollector.get().getMap();
        AccountRecord account = parseRecord(context, json, map, mode);
        String sessionToken = DeviceInfoCollector.get().getSessionToken();
        String token = DeviceInfoCollector.get().getDeviceId();

        // parseRecord may return null, and a record that ResultReader rejects fails here with code
        // -4115 before any token is attached.
        if (!ResultReader.isReady(account)) {
            throw new NetException(
                    -4115,
                    app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty stored session token leaves errorText as parseRecord left it.
        if (!TextUtils.isEmpty(sessionToken)) {
            account.errorText = sessionToken;
        }
        // fall back to the value of the stored account
        if (token == null) {
            AccountRecord current = AdEventRecorder.load(context);
            if (current != null && current.secret != null) {
                token = current.secret;
            }
        }
        // When neither DeviceInfoCollector nor the stored account has a value, secret is set to
        // null.
        account.secret = token;

        String action;
        // The flag set inside parseRecord selects which of two action strings is stored.
        if (DeviceInfoCollector.get().isEnabled()) {
            action = app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            action = app.main.module.codec.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ActionConstants.store(context, action);

        return account;
    }
}
