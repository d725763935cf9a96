/*
 * Shows a non-cancellable dialog over stringUserAgreementText. The constructor inflates the layout
 * into a new FrameLayout, and onCreate wires the agree and disagree views and the linked text.
 * Each button dismisses the dialog before passing true or false to the caller's callback. Two link
 * ranges open a title and slot through AdEventSink without dismissing. Unlike PrivacyPolicyDialog,
 * it leaves window padding, size and background as BaseDialog and the layout set them.
 */
package app.consent.privacy.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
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

@SuppressLint("InflateParams")
public final class UserAgreementDialog extends BaseDialog {

    public final Function1<Boolean, Unit> callback;
    public TextView agreeView;
    public TextView disagreeView;

    public UserAgreementDialog(Context context, Function1<? super Boolean, Unit> callback) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layoutUserAgreement, new FrameLayout(context)),
                WindowManager.LayoutParams.MATCH_PARENT, 0, 0, 0f, 56, null);
        // Callers may pass a function taking any supertype of Boolean; the unchecked cast only
        // narrows the declared type so that invoke(true) compiles.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    public static final void onAgreeClick(UserAgreementDialog this$0, View it) {
        this$0.dismiss();
        this$0.callback.invoke(true);
    }

    public static final void onDisagreeClick(UserAgreementDialog this$0, View it) {
        this$0.dismiss();
        this$0.callback.invoke(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Back presses and outside taps are ignored, so the agree and disagree views are the
        // user's way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void initViews() {
        agreeView = findViewById(R.id.viewAgree);
        disagreeView = findViewById(R.id.viewDisagree);
        // Each button is optional in the layout; a missing one simply gets no listener.
        if (agreeView != null) {
            agreeView.setOnClickListener(it -> onAgreeClick(UserAgreementDialog.this, it));
        }
        if (disagreeView != null) {
            disagreeView.setOnClickListener(it -> onDisagreeClick(UserAgreementDialog.this, it));
        }
        bindLinkText();
    }

    public final SpannableString buildLinkText() {
        final String text = getContext().getString(R.string.stringUserAgreementText);
        final SpannableString htmlString = new SpannableString(text);
        // The offsets index stringUserAgreementText directly with exclusive ends. So 3..9 covers
        // six characters and 10..18 covers eight, and index 9 stays plain between them. The text
        // must be at least 18 characters long or setSpan throws IndexOutOfBoundsException;
        // changing the string means recomputing these offsets.
        htmlString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorHighlight)),
                10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorHighlight)),
                3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new StyleSpan(Typeface.BOLD), 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        htmlString.setSpan(
                new StyleSpan(Typeface.BOLD), 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        htmlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final AdEventSink adSlot = AdHub.INSTANCE.get(AdEventSink.class);
                // ClickableSpan has no getContext, so inside this anonymous span getContext()
                // resolves to the enclosing dialog's method. The sink itself is given the clicked
                // view's context.
                adSlot.show(widget.getContext(),
                        getContext().getString(R.string.stringPrivacyPolicy),
                        adSlot.getPrivacySlot()
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the default underline, so only the link
                // color is applied.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorLink));
            }
        }, 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        htmlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final AdEventSink adSlot = AdHub.INSTANCE.get(AdEventSink.class);
                adSlot.show(widget.getContext(),
                        getContext().getString(R.string.stringUserAgreement),
                        adSlot.getAgreementSlot()
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorLink));
            }
        }, 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return htmlString;
    }

    public final void bindLinkText() {
        // The layout must contain viewPolicyText, because the result is used without a null check.
        final TextView textView = findViewById(R.id.viewPolicyText);
        textView.setText(buildLinkText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
