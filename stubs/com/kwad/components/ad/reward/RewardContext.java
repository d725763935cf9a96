package com.kwad.components.ad.reward;

import android.content.Context;

import com.kwad.components.ad.reward.jsbridge.PlayListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.ShakeTipsHeightProvider;
import com.kwad.components.core.ad.convert.CrashLogManager;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.report.ShakeReportData;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.function.ValueConsumer;
import com.kwad.sdk.mvp.PresenterContext;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stands in for the ad SDK's reward/full-screen page context: the ad, its download helper, the
// parts that report their height or hear of the end page, and the clicks and shakes that ask for
// the ad's conversion (which the ad-network stand-in does not open; each is counted). For the
// reward video it keeps the play's state (started, played and total time, skipped, reward given,
// end card), its player, the page's interaction listener and the listeners told of the play's end.
public class RewardContext extends PresenterContext {

    public ApkDownloadHelper mApkDownloadHelper = new ApkDownloadHelper();
    public final List<ShakeTipsHeightProvider> heightProviders = new CopyOnWriteArrayList<>();
    public final List<PlayEndPageListener> playEndPageListeners = new CopyOnWriteArrayList<>();
    public int conversions;
    public ShakeReportData lastShake;

    public Context mContext;
    public JSONObject mReportExtData;
    public InteractionListener mAdOpenInteractionListener;
    public final VideoPlayer videoPlayer = new VideoPlayer();
    public final List<PlayListener> playListeners = new CopyOnWriteArrayList<>();
    public boolean playStarted;
    public boolean skipOnEnd;
    public boolean isSkipped;
    public boolean isRewardGiven;
    public boolean isEndCardShown;
    public long playedDurationMs;
    public long totalDurationMs;
    public int endCardStyle;
    public boolean playing;
    public boolean finished;

    // What the reward page's host hears of the video and the reward.
    public interface InteractionListener {
        void onVideoSkipToEnd(long playedDurationMs);

        void onRewardStatusChange(boolean rewarded);

        void onRewardVerify();
    }

    // The page's video player: the stand-in plays nothing; it keeps the state it is put in.
    public static final class VideoPlayer {
        public static final int PLAYING = 0, PAUSED = 1, ENDED = 2, RELEASED = 3;
        public int state = PLAYING;

        public void pause() {
            if (state == PLAYING) {
                state = PAUSED;
            }
        }

        public void resume() {
            if (state == PAUSED) {
                state = PLAYING;
            }
        }

        public void skipToEnd() {
            if (state != RELEASED) {
                state = ENDED;
            }
        }

        public void release() {
            state = RELEASED;
        }
    }

    public RewardContext(AdTemplate adTemplate) {
        super(adTemplate);
    }

    public void addShakeTipsHeightProvider(ShakeTipsHeightProvider provider) {
        heightProviders.add(provider);
    }

    public void addPlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.remove(listener);
    }

    public void showPlayEndPage() {
        isEndCardShown = true;
        for (PlayEndPageListener listener : playEndPageListeners) {
            listener.onPlayEndPageShow();
        }
    }

    public void handleAdClick(int source, Context context, int itemType, int clickType) {
        conversions++;
        CrashLogManager.launch(new CrashLogManager.Builder(context).setTemplate(mAdTemplate).setType(itemType));
    }

    public void handleShakeConversion(int source, Context context, int itemType, int clickType,
                                      long duration, boolean auto, ShakeReportData shakeData) {
        lastShake = shakeData;
        handleAdClick(source, context, itemType, clickType);
    }

    public void notifyEvent(int source, Context context, int itemType, int value) {
        ExceptionLogger.d("RewardContext", "event " + itemType + " value=" + value + " source=" + source);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setEndCardStyle(int endCardStyle) {
        this.endCardStyle = endCardStyle;
    }

    public boolean isEndCardShowing() {
        return isEndCardShown && !finished;
    }

    public void clearState() {
        playStarted = false;
        playing = false;
        playedDurationMs = 0;
    }

    public void pauseForEnd() {
        videoPlayer.pause();
    }

    public void release() {
        videoPlayer.release();
    }

    public void finishPresenter() {
        finished = true;
    }

    // A download of the ad's app is under way (its status is one of the downloading ones).
    public static boolean isDownloadEnabled(AdInfo adInfo) {
        return AdInfoHelper.getStatusCategory(adInfo) == 2;
    }

    // The stand-in has no dialog page: the dialog counts as shown, and nobody answers it.
    public static void showDialog(RewardContext context, RewardAdModel.RewardDialogInfo info, RewardAdModel.Callback callback) {
        callback.onShow();
    }

    public static void notifyListeners(List<?> listeners, ValueConsumer consumer) {
        for (Object listener : listeners) {
            consumer.accept(listener);
        }
    }
}
