/*
 * Shows a live sound level meter: initData starts recording into a new file through RecordHelper
 * and posts message 4097, and MeterHandler then polls the recorder's peak amplitude every 100 ms,
 * turns it into decibels, smooths it through the static ThresholdConfig fields and updates the
 * three readouts and the needle. onResume runs initData each time, while onPause and onDestroy
 * stop the recorder, delete the file and drop queued messages so polling ends. The smoothing state
 * in ThresholdConfig is static, so it carries over between recordings.
 */
package app.result;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;

import org.brilaria.template.tools.R;

import app.ui.toast.ToastHelper;

import apk.channel.reader.DeviceInfoCollector;

import app.measure.BaseActivity;
import app.measure.RecordHelper;
import app.measure.ThresholdConfig;
import app.measure.StorageUtils;

import app.main.module.codec.StringDecoder;

public class SoundMeterActivity extends BaseActivity{

    public ImageView needleView;
    public TextView avgText,currentText,maxText;
    public RecordHelper  audioRecorder;
    public float amplitude;
    public Handler meterHandler;
    public TitleBar titleBar;

    public float angle = 0;
    public float avg = 0;
    public float current = 0;
    public float maxDb = 0;
    public float sampleCount = 0;
    public float sum = 0;

    /**
     * Holds the activity weakly so a delayed message left in the queue does not keep a finished
     * activity alive; each handled message schedules the next one.
     */
    public static class MeterHandler extends Handler {
        public WeakReference<SoundMeterActivity> activity;

        public MeterHandler(SoundMeterActivity owningActivity) {
            activity = new WeakReference<>(owningActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skipping when another 4097 is already queued keeps a single polling chain, since
            // this message then neither samples nor reschedules.
            if (activity != null
                    && activity.get() != null
                    && !activity.get().isDestroyed()
                    && !hasMessages(4097)) {

                SoundMeterActivity soundMeterActivity = activity.get();
                MediaRecorder mediaRecorder = soundMeterActivity.audioRecorder.recorder;
                if(mediaRecorder == null){
                    // With no recorder a fixed amplitude of 5 is used, about 14 dB after
                    // conversion.
                    soundMeterActivity.amplitude = 5.0f;
                }else {
                    try {
                        soundMeterActivity.amplitude = mediaRecorder.getMaxAmplitude();
                    }catch (IllegalArgumentException e){
                        soundMeterActivity.amplitude = 0;
                        e.printStackTrace();
                    }
                }
                // Convert the amplitude to decibels and move the smoothed value toward it
                if (soundMeterActivity.amplitude > 0 && soundMeterActivity.amplitude < 1000000.0F) {
                    float db = (float) Math.log10(soundMeterActivity.amplitude) * 20.0F;
                    float thresholdVal3;
                    if (db > ThresholdConfig.threshold) {
                        thresholdVal3 = db - ThresholdConfig.threshold;
                        // The step toward db is at least 0.5 dB in size, so the value keeps moving
                        // even within half a decibel; equal values take the -0.5 branch.
                        ThresholdConfig.delta = thresholdVal3 > 0.5F ? thresholdVal3 : 0.5F;
                    } else {
                        thresholdVal3 = db - ThresholdConfig.threshold;
                        ThresholdConfig.delta = thresholdVal3 < -0.5F ? thresholdVal3 : -0.5F;
                    }

                    // Moves threshold by a fifth of delta: threshold 40 and db 60 give delta 20
                    // and a new value of 44.
                    ThresholdConfig.value = ThresholdConfig.threshold += 0.2F * ThresholdConfig.delta;
                    soundMeterActivity.current = ThresholdConfig.value;
                    soundMeterActivity.maxDb = Math.max(soundMeterActivity.current, soundMeterActivity.maxDb);
                    ++soundMeterActivity.sampleCount;
                    soundMeterActivity.sum += soundMeterActivity.current;
                    // Running mean of the smoothed readings; sum and sampleCount are not reset in
                    // initData, so it spans every resume of this activity.
                    soundMeterActivity.avg = soundMeterActivity.sum / soundMeterActivity.sampleCount;
                    soundMeterActivity.avgText.setText("" + Math.round(soundMeterActivity.avg));
                    soundMeterActivity.currentText.setText("" + Math.round(soundMeterActivity.current));
                    soundMeterActivity.maxText.setText("" + Math.round(soundMeterActivity.maxDb));
                    soundMeterActivity.rotateNeedle((double) ThresholdConfig.value);
                }
                soundMeterActivity.meterHandler.sendEmptyMessageDelayed(4097, 100L);

            }
        }
    }

    @Override
    public void initView() {
        meterHandler = new MeterHandler(this);
        titleBar = findViewById(R.id.title_bar);
        avgText = findViewById(R.id.avg_text);
        currentText = findViewById(R.id.current_text);
        maxText = findViewById(R.id.max_text);
        needleView = findViewById(R.id.needle);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    public final void rotateNeedle(double value) {
        if (value > 120.0) {
            value = 120.0;
        }
        // Caps at 120 and truncates to whole decibels before mapping 0..120 onto 0..180 degrees,
        // so 60 gives 90 and then 0 after the shift.
        float scale = (float) ((int) value) / 120.0F;
        float angle = 180.0F * scale;
        // Values that truncate to 0 keep angle 0 instead of shifting to -90.
        if (angle != 0)
            angle = angle - 90.0F;
        // Starts from the previous target held in the field this.angle, which the local angle
        // shadows; the pivot sits at half the width and 0.824 of the height.
        RotateAnimation rotateAnimation = new RotateAnimation(this.angle, angle, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.824F);
        this.angle = angle;
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        needleView.startAnimation(rotateAnimation);
    }

    @Override
    public void initEvent() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundMeterActivity.this.finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_meter;
    }

    @Override
    public void initData() {
        // Passing -90 maps to -135 and then -225 degrees.
        rotateNeedle(-90.0);
        // A fresh RecordHelper and output file are made on each call, and onResume calls this
        // every time.
        audioRecorder = new RecordHelper();
        File outFile = StorageUtils.createFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String absolutePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + outFile.getAbsolutePath();
        Log.v(StringDecoder.decode(new byte[]{}, new byte[]{}), absolutePath);
        try {
            audioRecorder.outputFile = outFile;
            // Polling starts only when start reports success; a false result or an exception shows
            // a toast and leaves the meter still.
            if (audioRecorder.start()) {
                meterHandler.sendEmptyMessageDelayed(4097, 100L);
            } else {
                ToastHelper.show(DeviceInfoCollector.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            ToastHelper.show(DeviceInfoCollector.getContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        audioRecorder.stop();
        File outFile = audioRecorder.outputFile;
        if (outFile != null) {
            outFile.delete();
            audioRecorder.outputFile = null;
        }
        // Removing queued 4097 messages ends the loop; onResume restarts it through initData.
        meterHandler.removeMessages(4097);

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        meterHandler.removeCallbacksAndMessages(null);
        meterHandler = null;
        audioRecorder.stop();
        File outFile = audioRecorder.outputFile;
        if (outFile != null) {
            outFile.delete();
            audioRecorder.outputFile = null;
        }
        super.onDestroy();
    }
}
