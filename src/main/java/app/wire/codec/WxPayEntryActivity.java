/*
 * Receives WeChat SDK callbacks inside an Activity. onCreate creates and registers an IWXAPI using
 * the id from PasteManager, then passes the launch intent to it. onNewIntent and onActivityResult
 * pass later intents the same way. The SDK then calls onReq, which does nothing, or onResp, which
 * broadcasts an auth code for type-1 responses and finishes the activity.
 */
package app.wire.codec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeza.bridge.paster.PasteManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class WxPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id is read again for registerApp, so creation and registration use one value.
        api = WXAPIFactory.createWXAPI(this, PasteManager.INSTANCE.getWechatId());
        if (api != null) {
            api.registerApp(PasteManager.INSTANCE.getWechatId());
        }
        handleLaunchIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    public final void handleLaunchIntent() {
        try {
            Intent intent = getIntent();
            // The activity finishes only when the API exists and did not handle the intent. When
            // api is null it stays open, and any exception is swallowed.
            boolean handled = api != null && api.handleIntent(intent, this);
            if (api != null && !handled) {
                finish();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Forwards the login auth code (empty on failure) as a broadcast
        if (baseResp.getType() == 1) {
            // The code is kept only when errCode is 0 and the response is a SendAuth.Resp with a
            // non-null code. For example, errCode -2 or a null code both give "".
            String endStr = baseResp.errCode == 0 ? ((baseResp instanceof  SendAuth.Resp) ? ((((SendAuth.Resp)baseResp).code)==null?"":((SendAuth.Resp)baseResp).code) : "") : "";
            Intent bIntent = new Intent("org.njord.account.action.SEND_AUTH_CODE");
            // setPackage limits delivery to receivers in this app's own package.
            bIntent.setPackage(getPackageName());
            bIntent.putExtra("code", endStr);
            sendBroadcast(bIntent);
        }
        // finish runs for every response type, not only type 1.
        finish();
    }


    private Map<String, String> callbacks = new LinkedHashMap<>();



    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (api != null) {
            // Result intents go to the SDK the same way new intents do.
            api.handleIntent(data, this);
        }
    }

}
