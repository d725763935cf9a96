/*
 * Sends at most one report per call. It needs a source with a non-empty channel and must pass a
 * random percentage draw against samplePercent. It then records a decoded tag with the channel and
 * passes the event, the source's version code as text and the channel to SdkFacade.sendReport,
 * whose reply is ignored.
 */
package analytics.report;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import app.main.module.codec.StringDecoder;
import app.analytics.startup.ReflectiveChannelSource;
import app.sdk.BaseListener;
import app.sdk.SdkFacade;

public class ReportSender {
    public static Random random = new Random(System.currentTimeMillis());
    public static int samplePercent;

    public static void send(Context context, ReflectiveChannelSource source, String event) {
        if (source == null) {
            return;
        }
        String channel = source.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // 按采样比例上报
        if (random.nextInt(100) > samplePercent) {
            // nextInt(100) yields 0 to 99 and the call goes on only when the draw is at most
            // samplePercent; at the default 0 only a draw of 0 passes (1 in 100), at 99 or more
            // every call passes, and a negative value blocks all.
            return;
        }
        SdkFacade.recordEvent(StringDecoder.decode(new byte[]{-128, 85}, new byte[]{-23, 49}), channel);
        SdkFacade.sendReport(context, event, String.valueOf(source.getVersionCode()), channel, new BaseListener() {
            @Override
            public void handler(String message) {
            }
        });
    }
}
