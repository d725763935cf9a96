/*
 * Builds the account result by loading the stored account record and, when the shared
 * DeviceInfoCollector holds a header map, copying one entry of that map into the record's channel.
 */
package app.net.params;

import android.content.Context;

import java.util.Map;

import app.net.request.AccountRecord;
import app.net.request.account.session.AdEventRecorder;
import app.net.request.async.ResponseParser;
import app.main.module.codec.StringDecoder;

public class ConnectivityHelper extends ResponseParser<AccountRecord> {

    public ConnectivityHelper(Context context) {
        super(context);
    }

    @Override
    public AccountRecord parse(String data) {
        // The response data is not read; the result comes from the record already stored for this
        // context.
        AccountRecord account = AdEventRecorder.load(context);
        Map<String, String> map = DeviceInfoCollector.get().getMap();
        if (map != null) {
            account.channel = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return account;
    }
}
