/*
 * An Activity that WeChat starts with its answer: onCreate and onNewIntent hand the intent to the
 * WeChat API, which calls onResp on this page. A pay answer goes to WechatPayManager.onPayResult,
 * and the page finishes in every case.
 */
package wire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.WechatPayManager;

/**
 * The WeChat pay entry page: WeChat opens it with the answer to a payment, which goes on to
 * {@link WechatPayManager}; then the page closes.
 */
public class PrefsStore extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPayManager.INSTANCE.getAppId());
        // When the intent carries no WeChat message, nothing will call onResp, so the page closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay answers reach the manager; other response types are dropped but still close
            // the page.
            WechatPayManager.INSTANCE.onPayResult(resp.errCode, resp.errStr);
        }
        finish();
    }
}
