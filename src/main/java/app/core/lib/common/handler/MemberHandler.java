package app.core.lib.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler a VIP page hands MemberHelper: the helper posts it the page's messages (the steps of
 * the rights check, a paid order) and the page handles them.
 */
public class MemberHandler extends Handler {

    public MemberHandler(Looper looper) {
        super(looper);
    }
}
