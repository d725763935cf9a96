/*
 * Shows a non-cancellable dialog whose body text carries two clickable link ranges, and whose
 * agree and disagree views report the user's choice through a Boolean callback. The constructor
 * inflates the layout and keeps the callback. onCreate sizes the window, then initViews wires the
 * buttons and calls bindLinkText, which sets the spanned text built by buildLinkText. Either
 * button dismisses the dialog and then invokes the callback with true or false. A link tap instead
 * hands a title string and a slot from AdEventSink to that sink's show method without dismissing.
 */
package app.consent.privacy.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldeza.stepcount.splash.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.common.core.view.dialog.core.BaseDialog;
import ads.core.events.AdEventSink;
import ads.core.registry.AdHub;

/**
 * 隐私弹窗
 */
@SuppressLint("InflateParams")
public final class PrivacyPolicyDialog extends BaseDialog {

    public final Function1<Boolean, Unit> callback;
    public TextView agreeView;
    public TextView disagreeView;

    public PrivacyPolicyDialog(Context context, Function1<? super Boolean, Unit> callback) {
        // With a non-null root, inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout, so BaseDialog receives the wrapper rather than the layout's own root
        // view.
        super(context, LayoutInflater.from(context).inflate(R.layout.layoutPrivacyPolicy, new FrameLayout(context)),
                WindowManager.LayoutParams.MATCH_PARENT, 0, 0, 0f, 56, null);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    public static final void onAgreeClick(PrivacyPolicyDialog this$0, View it) {
        this$0.dismiss();
        this$0.callback.invoke(true);
    }

    public static final void onDisagreeClick(PrivacyPolicyDialog this$0, View it) {
        this$0.dismiss();
        this$0.callback.invoke(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // getWindow can be null before the dialog has a window; the size, gravity and background
        // changes are then skipped, but views are still bound.
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initViews();
        // With both flags off, back presses and taps outside do not close the dialog, so the views
        // wired in initViews are the user's way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void initViews() {
        agreeView = findViewById(R.id.viewAgree);
        disagreeView = findViewById(R.id.viewDisagree);
        if (agreeView != null) {
            agreeView.setOnClickListener(it -> onAgreeClick(PrivacyPolicyDialog.this, it));
        }
        if (disagreeView != null) {
            disagreeView.setOnClickListener(it -> onDisagreeClick(PrivacyPolicyDialog.this, it));
        }
        bindLinkText();
    }

    public final SpannableString buildLinkText() {
        final String text = getContext().getString(R.string.stringPrivacyText);
        final SpannableString htmlString = new SpannableString(text);
        // The offsets are fixed character indices into stringPrivacyText with exclusive ends. So
        // 130..136 covers six characters and 137..145 covers eight, and index 136 between them
        // stays plain. The string must be at least 145 characters long or setSpan throws
        // IndexOutOfBoundsException, and any edit to the text means recomputing these numbers.
        htmlString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorHighlight)),
                137, 145, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorHighlight)),
                130, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new StyleSpan(Typeface.BOLD), 137, 145, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new StyleSpan(Typeface.BOLD), 130, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        htmlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final AdEventSink adSlot = AdHub.INSTANCE.get(AdEventSink.class);
                adSlot.show(widget.getContext(),
                        PrivacyPolicyDialog.this.getContext().getString(R.string.stringPrivacyPolicy),
                        adSlot.getPrivacySlot()
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default underline is not applied and only the link
                // color is set.
                ds.setColor(ContextCompat.getColor(PrivacyPolicyDialog.this.getContext(), R.color.colorLink));
            }
        }, 137, 145, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        htmlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final AdEventSink adSlot = AdHub.INSTANCE.get(AdEventSink.class);
                adSlot.show(widget.getContext(),
                        PrivacyPolicyDialog.this.getContext().getString(R.string.stringUserAgreement),
                        adSlot.getAgreementSlot()
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PrivacyPolicyDialog.this.getContext(), R.color.colorLink));
            }
        }, 130, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return htmlString;
    }

    public final void bindLinkText() {
        // There is no null check here, so the layout must contain viewPolicyText.
        final TextView textView = findViewById(R.id.viewPolicyText);
        textView.setText(buildLinkText());
        // LinkMovementMethod routes touches on the text to the ClickableSpan onClick methods;
        // without it the links would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
