/*
 * Shows toasts, with extra handling on API 24 and 25. On API 25, show posts a ToastRunnable to the
 * main thread; it reuses one shared Toast, wraps that toast's internal handler in a SafeHandler
 * via reflection, and shows it. Other versions create a fresh toast on each call. The reflected
 * fields are looked up once and cached in static state, and needsHandlerHook limits the wrapping
 * to these two API levels.
 */
package app.ui.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.lang.reflect.Field;

import app.main.module.codec.StringDecoder;

/**
 * Toast辅助类
 */
public class ToastHelper {

    /**
     * dp像素转换为px像素
     */
    public static int dp(Context context, float dpValue) {
        return toPx(context, dpValue);
    }

    /**
     * The shared instance reused by ToastRunnable, so a new message replaces the text of the toast
     * already in use.
     */
    public static Toast sToast = null;
    public static Toast getToast() {
        return sToast;
    }

    public static Toast setToast(Toast toast) {
        sToast = toast;
        return sToast;
    }

    /**
     * 展示Toast
     */
    public static void show(Context context, CharSequence message, int showTime) {
        // Only API 25 takes the main-thread path; a finishing or destroyed Activity drops the
        // message silently.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastRunnable toastRunnable = new ToastRunnable(context, message, showTime);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(toastRunnable);
                }
            } else {
                new Handler(context.getMainLooper()).post(toastRunnable);
            }
        } else {
            ShadowToast.show(Toast.makeText(context, message, showTime));
        }
    }

    public static Field tnField;
    public static Field handlerField;
    /**
     * Becomes true only after both fields are found; until then each hook call retries the lookup.
     */
    public static boolean reflection = false;
    public static final String tnFieldName;
    public static final String handlerFieldName;

    static {
        // Runs once when the class loads, fixing the two field names hookHandler uses.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        tnFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
        handlerFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void hookHandler(Toast toast) {
        if (!needsHandlerHook()) return;
        try {
            if (!reflection) {
                // Finds a field on Toast by tnFieldName, then a field named handlerFieldName on
                // that field's declared type. Any failure is ignored and the toast is left
                // unwrapped.
                tnField = Toast.class.getDeclaredField(tnFieldName);
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField(handlerFieldName);
                handlerField.setAccessible(true);
                reflection = true;
            }
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // Swaps in a SafeHandler that forwards to the previous handler.
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception ignored) {

        }
    }

    /**
     * dp像素转换为px像素
     */
    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Built with the default Handler constructor, so it binds to the looper of the thread that
     * creates it.
     */
    public static class SafeHandler extends Handler {
        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        // Exceptions thrown while dispatching are swallowed.
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {

            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (target != null) {
                    target.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The type Toast runnable.
     */
    public static class ToastRunnable implements Runnable {

        /**
         * The Context.
         */
        public Context context;
        /**
         * The Text.
         */
        public CharSequence text;
        /**
         * The Duration.
         */
        public int duration;
        /**
         * The Gravity.
         */
        public int gravity = Gravity.BOTTOM | Gravity.CENTER;
        /**
         * The X offset.
         */
        public int xOffset = 0;
        /**
         * The Y offset.
         */
        public int yOffset = 0;

        public ToastRunnable(Context context, CharSequence text, int duration) {
            // The defaults are bottom-centre with no x offset, lifted 64dp from the bottom edge.
            this(context, text, duration, Gravity.BOTTOM | Gravity.CENTER, 0, ToastHelper.dp(context, 64));
        }

        public ToastRunnable(Context context,
                             CharSequence text,
                             int duration,
                             int gravity,
                             int xOffset,
                             int yOffset) {
            this.context = context;
            this.text = text;
            this.duration = duration;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {
            try {
                // The first run creates the shared toast, and later runs update text and duration
                // on the same instance. Each run then hooks and repositions the toast before
                // showing it.
                if (ToastHelper.getToast() == null) {
                    ToastHelper.setToast(Toast.makeText(context, text, duration));
                } else {
                    ToastHelper.getToast().setText(text);
                    ToastHelper.getToast().setDuration(duration);
                }
                ToastHelper.hook(ToastHelper.getToast());
                ToastHelper.getToast().setGravity(gravity, xOffset, yOffset);
                ShadowToast.show(ToastHelper.getToast());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void hook(Toast toast) {
        hookHandler(toast);
    }


    public static boolean needsHandlerHook() {
        // API 24 is Android 7.0 and N_MR1 is 25, Android 7.1.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == 24;
    }
}
