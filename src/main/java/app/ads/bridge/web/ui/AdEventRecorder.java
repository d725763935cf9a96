/*
 * Shows a loading dialog over an Activity: a rounded box holding a spinning image and a line of
 * text, built entirely in code. showDialog and dismissDialog both post their work to the
 * Activity's UI thread. The dialog is created on the first show and reused after that. Each show
 * also queues message 1 on a main-looper handler ten seconds out, and that handler dismisses the
 * dialog, so it closes itself unless dismissed earlier. The spinner image comes from the static
 * spinnerImage string, decoded by Base642 each time the content is built.
 */
package app.ads.bridge.web.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.module.codec.StringDecoder;
import app.crypto.codec.Base642;
import app.drawable.FileLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class AdEventRecorder {

    /**
     * Read by createGui every time the dialog content is built; if decoding or bitmap creation
     * fails, loadBitmap logs the error and the spinner shows no image.
     */
    public static String spinnerImage;
    /**
     * The one dialog instance, created on the UI thread by the first showDialog and reused by
     * later shows.
     */
    public PrefsStore dialog;
    /**
     * Applied only when the dialog is created, so changing it after the first show does not affect
     * the existing dialog.
     */
    public boolean cancelable = false;
    public Activity context;
    public String message;
    /**
     * Overrides dispatchMessage, so any message that reaches this handler dismisses the dialog,
     * whatever its what value; showDialog's delayed message 1 acts as the auto-dismiss timeout.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            AdEventRecorder.this.dismissDialog();
        }
    };

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * A null or empty message makes createGui fall back to its built-in text.
     */
    public AdEventRecorder(Activity context, String message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Inner AlertDialog subclass whose content view is built in code and reads the outer message
     * and spinnerImage.
     */
    public class PrefsStore extends AlertDialog {

        public PrefsStore(Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The view is built in onCreate, which runs on the first show, so message and
            // spinnerImage are read at that point.
            setContentView(createGui(getContext()));
            Window window = getWindow();
            if (window != null) {
                // A transparent window background leaves only the rounded box visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        /**
         * Truncates density times dp toward zero: for example, density 2.75 and 17dp gives 46.75,
         * which becomes 46 px; a null context falls back to system metrics.
         */
        public final int dp(Context context, float dp2) {
            Resources r;
            if (context == null) {
                r = Resources.getSystem();
            } else {
                r = context.getResources();
            }
            DisplayMetrics displayMetrics = r.getDisplayMetrics();
            return (int) (displayMetrics.density * dp2);
        }

        /**
         * A density of 0 or less is treated as 240. The bitmap is scaled from that density to the
         * screen's densityDpi, so a 480 request on a 240 dpi screen halves its size. Returns null
         * on any failure.
         */
        public final Drawable loadBitmap(Context context, String encoded, int density) {
            InputStream in = null;
            try {
                try {
                    in = new ByteArrayInputStream(Base642.decode(encoded));
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    if (density <= 0) {
                        density = 240;
                    }
                    opt.inDensity = density;
                    opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
                    return new BitmapDrawable(context.getResources(), bitmap);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Throwable e2) {
                FileLogger.logError(e2);
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e3) {
                    }
                }
                return null;
            }
        }

        public final View createGui(Context context) {
            LinearLayout contentView = new LinearLayout(context);
            // -2 is WRAP_CONTENT, so the width follows the content while the height is fixed at
            // 50dp; gravity 17 is CENTER.
            FrameLayout.LayoutParams etv = new FrameLayout.LayoutParams(-2, dp(context, 50.0f));
            etv.gravity = 17;
            // Orientation 0 is horizontal, so the spinner sits left of the text.
            contentView.setOrientation(0);
            contentView.setLayoutParams(etv);
            GradientDrawable drawable = new GradientDrawable();
            // Fill colour given as a packed ARGB int, with corners rounded by 5dp.
            drawable.setColor(-450944201);
            drawable.setCornerRadius(dp(context, 5.0f));
            contentView.setBackgroundDrawable(drawable);
            ImageView progress = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 20.0f), dp(context, 20.0f));
            params.gravity = 16;
            // These margins are sized from the outer Activity rather than the passed context;
            // showDialog only builds the dialog when that Activity is non-null.
            params.setMargins(dp(AdEventRecorder.this.context, 17.0f), dp(AdEventRecorder.this.context, 10.0f), dp(AdEventRecorder.this.context, 8.0f), dp(AdEventRecorder.this.context, 10.0f));
            progress.setLayoutParams(params);
            progress.setScaleType(ImageView.ScaleType.FIT_CENTER);
            progress.setImageDrawable(loadBitmap(context, AdEventRecorder.spinnerImage, 480));
            // Mode 1 is RELATIVE_TO_SELF, so the 0.5 pivots spin the image about its own centre.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            // -1 is INFINITE; together with the linear interpolator this gives one steady turn
            // every 900 ms.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setDuration(900L);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            progress.startAnimation(rotateAnimation);
            TextView textView = new TextView(context);
            textView.setText(TextUtils.isEmpty(AdEventRecorder.this.message) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : AdEventRecorder.this.message);
            textView.setTextSize(16.0f);
            // -1 is opaque white in ARGB.
            textView.setTextColor(-1);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-2, -2);
            progressParams.gravity = 16;
            // The 17dp right margin matches the spinner's 17dp left margin.
            progressParams.setMargins(0, 0, dp(context, 17.0f), 0);
            textView.setLayoutParams(progressParams);
            contentView.addView(progress);
            contentView.addView(textView);
            FrameLayout frameLayout = new FrameLayout(context);
            // The wrapper is wrap-content and centred (17), so the box keeps its own size inside
            // the dialog window.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
            frameLayout.addView(contentView);
            return frameLayout;
        }

    }

    /**
     * May be called from any thread. It does nothing if there is no Activity or if the dialog was
     * never created or is not showing.
     */
    public void dismissDialog() {
        Activity activity = this.context;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdEventRecorder.this.dialog != null && AdEventRecorder.this.dialog.isShowing()) {
                        try {
                            // Cancels the pending timeout, so a stale message cannot close a later
                            // show early.
                            AdEventRecorder.this.handler.removeMessages(1);
                            AdEventRecorder.this.dialog.dismiss();
                        } catch (Exception e) {
                            FileLogger.logError(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * May be called from any thread. It creates the dialog on first use, then shows it and starts
     * the ten-second timeout.
     */
    public void showDialog() {
        Activity activity = this.context;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AdEventRecorder.this.dialog == null) {
                        AdEventRecorder.this.dialog = new PrefsStore(AdEventRecorder.this.context);
                        AdEventRecorder.this.dialog.setCancelable(AdEventRecorder.this.cancelable);
                    }
                    try {
                        // If the dialog is already showing, it is not shown again and the timeout
                        // is not restarted, so the timer counts from the first show.
                        if (!AdEventRecorder.this.dialog.isShowing()) {
                            AdEventRecorder.this.dialog.show();
                            AdEventRecorder.this.handler.sendEmptyMessageDelayed(1, 10000L);
                        }
                    } catch (Exception e) {
                        FileLogger.logError(e);
                    }
                }
            });
        }
    }

}
