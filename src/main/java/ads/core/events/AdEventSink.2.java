package ads.core.events;

import android.os.CountDownTimer;

import u92au941u941.u917u935u93eu902u93eu92au94d.u935u941u93eu91bu92au917u935u91au941.u913u917u92au92au935u91bu92au92au902_2;
import u92au941u941.u917u935u93eu902u93eu92au94d.u935u941u93eu91bu92au917u935u91au941.u917u917u941u913u935u91au941u91b;
import u92au941u941.u917u93eu91au91au930u913u93eu935_2;

/**
 * 倒计时，每次回调当前分钟内剩余的秒数，结束时回调完成
 */
public final class AdEventSink extends CountDownTimer {

    public final u913u917u92au92au935u91bu92au92au902_2<Long, u917u93eu91au91au930u913u93eu935_2> onTickCallback;
    public final u917u917u941u913u935u91au941u91b<u917u93eu91au91au930u913u93eu935_2> adSlot;

    public AdEventSink(long millisInFuture, long countDownInterval, u913u917u92au92au935u91bu92au92au902_2<? super Long, u917u93eu91au91au930u913u93eu935_2> onTick, u917u917u941u913u935u91au941u91b<u917u93eu91au91au930u913u93eu935_2> onFinish) {
        super(millisInFuture, countDownInterval);
        this.onTickCallback = (u913u917u92au92au935u91bu92au92au902_2<Long, u917u93eu91au91au930u913u93eu935_2>) onTick;
        this.adSlot = onFinish;
    }

    @Override
    public void onTick(long time) {
        long result = (time % 60000) / 1000;
        u913u917u92au92au935u91bu92au92au902_2<Long, u917u93eu91au91au930u913u93eu935_2> onTickCallback = this.onTickCallback;
        if(onTickCallback != null) {
            onTickCallback.invoke(result);
        }
    }

    @Override
    public void onFinish() {
        u917u917u941u913u935u91au941u91b<u917u93eu91au91au930u913u93eu935_2> callback = this.adSlot;
        if(callback != null) {
            callback.invoke();
        }
    }

}
