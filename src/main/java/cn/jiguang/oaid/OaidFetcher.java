package cn.jiguang.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class OaidFetcher implements Callable {
    public Context context;
    public final LinkedBlockingQueue<String> resultQueue =
            new LinkedBlockingQueue<String>(1);

    public OaidFetcher(Context context) {
        this.context = context;
    }

    public String requestOaid() {
        try {
            final int code = MdidSdkHelper.InitSdk(context, false,
                    new cn.jiguang.mdid.OaidFetcherCallback(this));
            // only these codes lead to a result being handed to the callback
            if (code == 0
                    || code == 1008614) {
                final String oaid = resultQueue.take();
                return oaid;
            }
        } catch (Throwable throwable) {
        }
        return "";
    }

    /**
     * Publishes the identifiers as a JSON object to the result queue,
     * or an empty string when there is no supplier or an error occurs.
     *
     * @param isSupport    support flag passed by the SDK
     * @param idSupplier   IdSupplier object
     */
    public void onIdsAvailable(boolean isSupport, IdSupplier idSupplier) {
        try {
            if (idSupplier == null) {
                resultQueue.put("");
            } else {
                JSONObject result = new JSONObject();
                String oaid = idSupplier.getOAID();
                String vaid = idSupplier.getVAID();
                String aaid = idSupplier.getAAID();
                if (!TextUtils.isEmpty(oaid)) {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), oaid);
                }
                if (!TextUtils.isEmpty(vaid)) {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), vaid);
                }
                if (!TextUtils.isEmpty(aaid)) {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), aaid);
                }
                resultQueue.put(result.toString());
            }

        } catch (Throwable t) {
            try {
                resultQueue.put("");
            } catch (Throwable t1) {
            }
        }
    }

    @Override
    public Object call() {
        return requestOaid();
    }

}
