/*
 * Declares a sink that tracks ad events by type and event name, shows a titled URL and names its
 * privacy and agreement slots, and is set up through init like every registered service. The
 * nested Countdown adapts Android's CountDownTimer to Kotlin lambdas, one per tick and one at the
 * end.
 */
package ads.core.events;

import android.content.Context;
import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ads.core.registry.Initializable;

public interface AdEventSink extends Initializable {
    void track(Context context, String type, String event);
    String getType();
    String getId();
    Class<?> getTargetClass();
    void show(Context context, String title, String url);
    String getPrivacySlot();
    String getAgreementSlot();

    /**
     * 倒计时，每次回调当前分钟内剩余的秒数，结束时回调完成
     */
    final class Countdown extends CountDownTimer {

        public final Function1<Long, Unit> onTickCallback;
        public final Function0<Unit> adSlot;

        public Countdown(long millisInFuture, long countDownInterval, Function1<? super Long, Unit> onTick, Function0<Unit> onFinish) {
            super(millisInFuture, countDownInterval);
            // The cast narrows the wildcard type; onTick only ever passes a Long, so a callback
            // declared for any supertype of Long still receives a valid argument.
            this.onTickCallback = (Function1<Long, Unit>) onTick;
            this.adSlot = onFinish;
        }

        @Override
        public void onTick(long time) {
            // Keeps only the seconds inside the current minute: with 125500 ms left, 125500 %
            // 60000 = 5500, and 5500 / 1000 = 5.
            long result = (time % 60000) / 1000;
            Function1<Long, Unit> onTickCallback = this.onTickCallback;
            // A null callback just skips this tick; the timer itself keeps running.
            if(onTickCallback != null) {
                onTickCallback.invoke(result);
            }
        }

        @Override
        public void onFinish() {
            Function0<Unit> callback = this.adSlot;
            if(callback != null) {
                callback.invoke();
            }
        }
    }
}
