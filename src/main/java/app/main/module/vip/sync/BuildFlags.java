package app.main.module.vip.sync;

import com.weldeza.common_data.DisposableEventEntity;
import com.weldeza.stepcount.mine.api.VipRepo;

import common.app.core.ActionConstants;

import util.ActivityWrapper;

import kotlin.Unit;

import app.login.auth.LoginAuthManager;
import app.order.ui.PrefsHolder;
import app.device.Pair2;
import app.main.module.codec.StringDecoder;
import app.mmkv.KvStore;

public final class BuildFlags {

    public static final BuildFlags INSTANCE = new BuildFlags();

    /**
     * 主动请求同步VIP状态
     *
     * @param initCall 为 true 时不受8小时间隔限制，直接同步
     */
    public final void requestSync(boolean initCall) {

        // 判断当前是否需要强制请求更新
        if (!initCall) {
            // 8小时检查一次
            long lastCheckTime = PrefsHolder.PREFS.getLong();
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCheckTime < 8 * 60 * 60 * 1000) {
                return;
            }
        }

        ActivityWrapper.execute(() -> syncVip(initCall));
    }

    public static final Unit syncVip(boolean initCall) {
        try {
            Pair2 vipStatus = VipRepo.INSTANCE.hasRightAndInterests();
            if (vipStatus != null && vipStatus.getFirst() == 1 && initCall) {
                // 到期时间超过十年是永久会员
                if (vipStatus.getSecond() - System.currentTimeMillis() > 365 * 24 * 60 * 60 * 1000L * 10) {
                    // 按权益处理
                    LoginAuthManager.INSTANCE.setEnabled(true);
                }
                ActionConstants.getBus().post(new DisposableEventEntity());
                PrefsHolder.setExpireTime(vipStatus.getSecond());
                KvStore.INSTANCE.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                LoginAuthManager.INSTANCE.setAuthValid(true);
            } else if (vipStatus != null && vipStatus.getFirst() == 2) {
                LoginAuthManager.INSTANCE.setAuthValid(false);
                PrefsHolder.setExpireTime(0L);
                PrefsHolder.setType(vipStatus.getFirst());
            }
            PrefsHolder.PREFS.setLong(System.currentTimeMillis());
        } catch (Exception ignored) {

        }
        return Unit.INSTANCE;
    }
}
