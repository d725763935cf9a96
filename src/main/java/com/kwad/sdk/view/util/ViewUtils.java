/*
 * Static helpers for Android views and screens: reading display sizes, converting between dp and
 * px, finding the content view, editing layout params, fitting a view to its parent by an aspect
 * ratio, placing a bitmap after a TextView's text, and spotting repeated clicks. The methods are
 * independent except that dpToPx also serves getStatusBarHeight and appendImageToText. Two static
 * fields hold state shared by every caller: a cached status bar height and the time of the last
 * click.
 */
package com.kwad.sdk.view.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.utils.ReflectUtils;

import app.main.module.codec.StringDecoder;

public final class ViewUtils {
    /**
     * Cached status bar height in pixels; 0 means not yet known, and once positive it is returned
     * without looking it up again.
     */
    public static int statusBarHeight = 0;

    @Deprecated
    public static int getScreenHeight(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        // The decoded service name is cast to WindowManager, so the lookup must yield a
        // WindowManager or this line throws.
        WindowManager windowManager =
                (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Deprecated
    public static int getDisplayHeight(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager =
                (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        int sdkVersion = Build.VERSION.SDK_INT;
        Display display = windowManager.getDefaultDisplay();
        // From API 17 getRealMetrics gives the full physical display height, while getMetrics may
        // leave out areas taken by system decorations, so the two branches can differ on one
        // device.
        if (sdkVersion >= 17) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    @Deprecated
    public static int getScreenWidth(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager =
                (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static float getDensity(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static View inflateInto(ViewGroup container, int layoutId, boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layoutId, container, attachToRoot);
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static int dpToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dipValue * density + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (pxValue / density + 0.5f);
    }

    public static boolean isFullScreen(Activity activity) {
        return isFullScreen(activity.getWindow());
    }

    public static boolean isFullScreen(Window window) {
        // Tests the window-level FLAG_FULLSCREEN, while the View overload tests a system UI
        // visibility flag, so the overloads can disagree for the same screen.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isFullScreen(View view) {
        return (view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    public static View getContentView(@NonNull Activity activity) {
        return getContentView(activity.getWindow());
    }

    public static View getContentView(@NonNull Window window) {
        // android.R.id.content is the frame that holds the activity's own layout inside the decor
        // view.
        return window.getDecorView().findViewById(android.R.id.content);
    }

    public static int getContentWidth(@NonNull Activity activity) {
        // Before the first layout pass the content view's width and height are still 0.
        return getContentView(activity).getWidth();
    }

    public static int getContentHeight(@NonNull Activity activity) {
        return getContentView(activity).getHeight();
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static int getDimensionPixelSize(Context context, int resourceId) {
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        // Any positive cached value wins, so a later context is never consulted again.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        if (context == null) {
            // With no context the current cache is returned, which is 0 if nothing was ever
            // computed.
            return statusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // If the resource lookup finds nothing, an integer static field read by reflection
                // is used as the resource id; any failure is printed and falls through to the
                // default below.
                int fallbackResourceId = (Integer) ReflectUtils.getStaticField(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = context.getResources().getDimensionPixelSize(fallbackResourceId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (statusBarHeight <= 0) {
            // Last fallback of 25 dp, for example 75 px at density 3, and it is cached like a real
            // value.
            statusBarHeight = dpToPx(context, 25);
        }
        return statusBarHeight;
    }

    // the bottom argument is not applied; the bottom margin is always set to 0
    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, 0);
            view.requestLayout();
        }
    }

    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        // A height of 0 is treated as no request, so this helper cannot collapse a view to zero
        // height.
        if (height == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void matchParent(View view) {
        if (view == null) {
            return;
        }
        // A view without a parent is left unchanged.
        if ((View) view.getParent() == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    public static void setGravity(View view, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only FrameLayout params carry gravity here; other params are left unchanged.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
    }

    public static int getGravity(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return ((FrameLayout.LayoutParams) params).gravity;
        }
        // 0 is returned both for a null view and for params that are not FrameLayout params.
        return 0;
    }

    @Nullable
    public static int[] getViewCenter(View view) {
        if (view == null) {
            return null;
        }
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        int width = view.getWidth();
        int height = view.getHeight();
        // Window coordinates of the top-left corner plus half the size, with integer division: at
        // (100, 200) with size 301 by 100 the result is (250, 250).
        xy[0] += width / 2;
        xy[1] += height / 2;
        return xy;
    }

    public static void fitToParentCover(View view, int width, int height) {
        if (view == null) {
            return;
        }
        // Zero content size or zero parent size (for example before layout) returns early, which
        // also keeps the ratio divisions below from dividing by zero.
        if (width == 0 || height == 0) {
            return;
        }
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        if (pw == 0 || ph == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Landscape parent: landscape content fills the parent width and scales its height, e.g.
        // parent 1080x720 and content 1920x1080 give 1080x607; portrait content fills the height,
        // e.g. 720x1280 gives 405x720.
        if (pw > ph) {
            if (width > height) {
                params.width = pw;
                params.height = (int) (height / (width * 1.0f) * pw);
            } else {
                params.width = (int) (width / (height * 1.0f) * ph);
                params.height = ph;
            }
        } else {
            // Portrait or square parent: content always takes the parent width with a scaled
            // height, e.g. parent 720x1280 and content 1920x1080 give 720x405.
            params.width = pw;
            params.height = (int) (height / (width * 1.0f) * pw);
        }
        view.setLayoutParams(params);
    }

    public static void fitToParentByRatio(View view, int width, int height) {
        if (view == null) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        if (pw == 0 || ph == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Where content and parent share an orientation the view simply matches the parent;
        // otherwise one side fills the parent and the other keeps the content ratio, e.g.
        // landscape parent 1080x720 with content 720x1280 gives 405x720.
        if (pw > ph) {
            if (width > height) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = (int) (width / (height * 1.0f) * ph);
                params.height = ph;
            }
        } else {
            // Portrait parent with square or landscape content fills the width: parent 720x1280,
            // content 1920x1080 gives 720x405.
            if (height <= width) {
                params.width = pw;
                params.height = (int) (height / (width * 1.0f) * pw);
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        view.setLayoutParams(params);
    }

    public static void fitToParentByRatioAlt(View view, int width, int height) {
        if (view == null) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        if (pw == 0 || ph == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the content orientation is checked: landscape content fills the parent width and
        // portrait or square content fills the parent height, e.g. content 720x1280 in parent
        // 1080x1920 gives 1080x1920.
        if (width > height) {
            params.width = pw;
            params.height = (int) (height / (width * 1.0f) * pw);
        } else {
            params.width = (int) (width / (height * 1.0f) * ph);
            params.height = ph;
        }
        view.setLayoutParams(params);
    }

    public static void appendImageToText(TextView textView, String text, Bitmap bitmap) {
        String testText = text + " ";
        TextPaint textPaint = textView.getPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // With descent 5.2 and top -24.8 the icon is ceil(30.0) + 2 = 32 px tall.
        int picHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;// icon height follows the text line height

        BitmapDrawable drawable = new BitmapDrawable(textView.getContext().getResources(), bitmap);
        // The width keeps the bitmap's aspect ratio: a 60x40 intrinsic size at height 32 gives 60
        // * 32 / 40 = 48.
        int picWidth = drawable.getIntrinsicWidth() * picHeight / drawable.getIntrinsicHeight();
        drawable.setBounds(0, dpToPx(textView.getContext(), 1), picWidth, picHeight);

        int viewWidth = textView.getWidth();
        // The line walk below runs only when the text plus a space is wider than the view; shorter
        // text goes straight to the append step.
        if (textPaint.measureText(testText) > viewWidth) {
            int startIndex = 0;
            int endIndex = 1;
            int currentLineNum = 1;
            boolean shortened = false;
            // Grows endIndex one character at a time, measuring from startIndex, to track where
            // each wrapped line ends; the loop stops after the last character or after passing the
            // TextView's max lines.
            do {
                float length = textPaint.measureText(testText.substring(startIndex, endIndex));
                if (length < viewWidth) {
                    // On the last allowed line the measured text plus icon width plus a space, and
                    // also plus the decoded suffix, must both fit before the walk goes on.
                    if (currentLineNum == textView.getMaxLines()) {
                        float lengthWithPic = length + picWidth;
                        if (!(textPaint.measureText(" ") + lengthWithPic < viewWidth)
                                || !(lengthWithPic + textPaint.measureText(StringDecoder.decode(new byte[]{}, new byte[]{})) + textPaint.measureText(" ") < viewWidth)) {
                            // last line has no room for the icon: drop one more character
                            endIndex--;
                            shortened = true;
                            continue;
                        }
                        // Once a character has been dropped and the shortened line fits, the text
                        // is cut at endIndex and the decoded suffix and a space are appended.
                        if (shortened) {
                            testText = testText.substring(0, endIndex)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + " ";
                            break;
                        }
                    }
                    endIndex++;
                } else {
                    // line is full: continue on the next line
                    startIndex = endIndex - 1;
                    currentLineNum++;
                }
            } while (endIndex <= testText.length() && currentLineNum <= textView.getMaxLines());
        }
        // The decoded string is appended so the span below covers the final character of the text.
        String newText = testText + StringDecoder.decode(new byte[]{}, new byte[]{});
        SpannableString spannable = new SpannableString(newText);
        com.kwad.sdk.core.view.BitmapSpan span = new com.kwad.sdk.core.view.BitmapSpan(textView.getContext(), bitmap);
        // The span built from the bitmap is attached to that final character only, with exclusive
        // bounds so text added later does not join it.
        spannable.setSpan(span, newText.length() - 1, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentUptimeMillis = SystemClock.uptimeMillis();
        // Every call stores its own time, so three taps 300 ms apart each count as repeats of the
        // previous one; the very first call compares against 0, giving the uptime since boot.
        long doubleClick = Math.abs(currentUptimeMillis - lastClickTime);
        lastClickTime = currentUptimeMillis;
        // Returns true when the previous call was less than 500 ms ago, e.g. calls at 1000 and
        // 1300 ms give 300 and true.
        return doubleClick < 500;
    }
}
