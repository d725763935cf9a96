/*
 * Shows a native video ad whose video the app plays itself in a VideoView placed inside the SDK
 * media view, and reports playback progress back to the ad. bind stores the ad, switches it to
 * custom video, starts playback, registers the click views and fills in the text. onPause,
 * onResume and release then pause, restart or stop that VideoView and send pause, continue or
 * break reports with positions in milliseconds. The nativeAd and videoView fields are the state
 * shared across these calls, and release clears nativeAd.
 */
package app.ads.core.interstitial.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeCustomVideoReporter;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.weldeza.stepcount.ads.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.main.module.codec.StringDecoder;

public final class NativeVideoAdView extends BaseNativeAdView {

    public TTMediaView mediaView;

    public VideoView videoView;

    public TextView titleText;

    public TextView descriptionText;

    public RelativeLayout logoLayout;

    public ImageView closeButton;

    public TTNativeAdView nativeAdView;

    /**
     * Set by bind and cleared by release; while it is null, the lifecycle hooks skip all reporting
     * and the SDK resume.
     */
    public GMNativeAd nativeAd;

    public NativeVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.native_ad_video, this);
        mediaView = findViewById(R.id.ad_media_view);
        titleText = findViewById(R.id.ad_title);
        descriptionText = findViewById(R.id.ad_description);
        logoLayout = findViewById(R.id.ad_logo_layout);
        closeButton = findViewById(R.id.ad_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                ViewParent viewParent = getParent();
                ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (parent != null) {
                    // Empties the whole parent container, siblings included, before the close
                    // callback is notified.
                    parent.removeAllViews();
                }
                Function0<Unit> callback = getOnAdCloseCallback();
                if (callback != null) {
                    callback.invoke();
                }
            });
        }
        nativeAdView = findViewById(R.id.ad_native_view);
    }

    // 按掩码使用默认参数
    public NativeVideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void release() {
        super.release();
        VideoView videoView = this.videoView;
        // The position is read before stopPlayback, so the break report carries where playback
        // actually stopped; with no VideoView it reports 0.
        long currentPosition = videoView != null ? (long) videoView.getCurrentPosition() : 0L;
        if (nativeAd != null) {
            // 上报播放中断
            // 注意上报的进度是毫秒
            GMNativeCustomVideoReporter reporter = nativeAd.getGMNativeCustomVideoReporter();
            if (reporter != null) {
                reporter.reportVideoBreak(currentPosition);
            }
        }
        VideoView videoView1 = this.videoView;
        if (videoView1 != null) {
            videoView1.stopPlayback();
        }
        // Clearing the ad stops later onResume calls from resuming it or sending continue reports.
        nativeAd = null;
    }

    public void bind(Activity activity, GMNativeAd ad) {
        nativeAd = ad;
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.native_ad_video)
                .titleId(R.id.ad_title)
                .logoLayoutId(R.id.ad_logo_layout)
                .mediaViewIdId(R.id.ad_media_view)
                .descriptionTextId(R.id.ad_description)
                .build();
        if (ad != null) {
            // Turns on custom video, which matches the app-driven playback in playVideo and the
            // reporter calls in the other methods.
            ad.setUseCustomVideo(true);
        }
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        if (mediaView != null) {
            clickViews.add(mediaView);
        }
        if (titleText != null) {
            clickViews.add(titleText);
        }
        if (descriptionText != null) {
            clickViews.add(descriptionText);
        }
        if (logoLayout != null) {
            clickViews.add(logoLayout);
        }
        ArrayList<View> creativeViews = new ArrayList<>();
        // Playback starts before registerView. A missing video URL becomes an empty string, so
        // playVideo always receives a non-null url.
        if (mediaView != null) {
            String videoUrl = (ad != null) ? ad.getVideoUrl() : null;
            playVideo(activity, ad, mediaView, (videoUrl != null) ? videoUrl : "");
        }
        if (nativeAdView != null) {
            if (ad != null) {
                ad.registerView(activity, nativeAdView, clickViews, creativeViews, viewBinder);
            }
        }
        if (titleText != null) {
            titleText.setText((ad != null) ? ad.getTitle() : null);
        }
        if (descriptionText != null) {
            String description = (ad != null) ? ad.getDescription() : null;
            descriptionText.setText((description != null) ?
                    description : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void playVideo(Activity activity, GMNativeAd ad, ViewGroup adContainer, String url) {
        // The reporter is captured once here and reused by every listener of this VideoView, so
        // later changes to nativeAd do not affect them.
        GMNativeCustomVideoReporter reporter = (ad != null) ? ad.getGMNativeCustomVideoReporter() : null;
        // Each call builds a new VideoView and replaces the field, so a second bind adds a second
        // video to the container.
        VideoView videoView = new VideoView(activity);
        // Places the video's surface above the window so that other content does not hide it.
        videoView.setZOrderOnTop(true);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (reporter != null) {
                // 上报播放错误
                reporter.reportVideoError(videoView.getCurrentPosition(), what, extra);
            }
            // 播放出错时结束视频播放
            videoView.stopPlayback();
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not call the completion listener for it.
            return true;
        });
        videoView.setOnPreparedListener(mp -> {
            // 设置为循环播放
            mp.setLooping(true);
        });
        videoView.setOnCompletionListener(mp -> {
            if (reporter != null) {
                // 上报播放完成
                reporter.reportVideoFinish();
            }
        });
        try {
            videoView.start();
        } catch (Exception e) {
            // 忽略启动播放时的异常
        }
        this.videoView = videoView;
        // -2 is WRAP_CONTENT for both dimensions, and CENTER gravity centres the video within the
        // media view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        Unit state = Unit.INSTANCE;
        adContainer.addView(videoView, params);
        // The start report is sent even if start threw, because that exception is swallowed above.
        if (reporter != null) {
            //上报开始播放
            reporter.reportVideoStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        // Only a video that is not currently playing is restarted, and only then is a continue
        // report sent with the position read after start.
        if (videoView != null && !videoView.isPlaying()) {
            if (this.videoView != null) {
                this.videoView.start();
            }
            VideoView videoView1 = this.videoView;
            long currentPosition = videoView1 != null ? (long) videoView1.getCurrentPosition() : 0L;
            if (nativeAd != null) {
                GMNativeCustomVideoReporter reporter = nativeAd.getGMNativeCustomVideoReporter();
                if (reporter != null) {
                    reporter.reportVideoContinue(currentPosition);
                }
            }
        }
        // While an ad is bound, its own resume runs on every onResume, whatever the video state.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = this.videoView;
        // canPause guards the pause. The pause report carries the position read right after
        // pausing, in milliseconds.
        if (videoView != null && videoView.canPause()) {
            if (this.videoView != null) {
                this.videoView.pause();
            }
            VideoView videoView1 = this.videoView;
            long currentPosition = videoView1 != null ? (long) videoView1.getCurrentPosition() : 0L;
            if (nativeAd != null) {
                GMNativeCustomVideoReporter reporter = nativeAd.getGMNativeCustomVideoReporter();
                if (reporter != null) {
                    reporter.reportVideoPause(currentPosition);
                }
            }
        }
    }

}
