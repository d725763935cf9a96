/*
 * Shows a consent dialog with two clickable links in its text and agree and disagree buttons that
 * both dismiss it. onCreate builds the styled text and wires the four click handlers, and the
 * static handlers then compare pageTag and cacheTag to choose which analytics event to log. Both
 * links go through openPrivacyPage, which fetches one agreement path and hands it to the
 * AdEventSink that AdHub returns. onDisagreeClick invokes closeCallback, while onAgreeClick does
 * not.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.weldeza.bridge.paster.PasteManager;
import com.weldeza.stepcount.mine.R;

import ads.core.AnalyticsEvents;
import ads.core.events.AdEventSink;
import ads.core.registry.AdHub;
import lib.common.core.view.dialog.core.BaseDialog;
import app.main.module.codec.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Privacy policy and agreement
 */
public final class PrivacyDialog extends BaseDialog {
    /**
     * The context given to the constructor; openPrivacyPage passes it on to the event sink.
     */
    public final Context context;

    /**
     * Runs once on every path through onDisagreeClick, after the dialog is dismissed and any event
     * is logged; onAgreeClick never calls it.
     */
    public final Function0<Unit> closeCallback;

    /**
     * Compared in onCreate and in both button handlers to choose an event name; a value matching
     * none of the expected ones logs no tag-specific event.
     */
    public final String pageTag;

    /**
     * Not final, so it can change after construction; the handlers read it at click time, and it
     * selects the outer branch of each tag comparison.
     */
    public String cacheTag;

    /**
     * On user agreement click
     */
    public static final void onUserAgreementClick(PrivacyDialog uptoKilobytes, View view) {
        uptoKilobytes.openPrivacyPage();
    }

    /**
     * On agree click
     */
    public static final void onAgreeClick(PrivacyDialog uptoKilobytes, View view) {
        // Dismissal comes first, so the dialog closes even when neither tag matches and nothing is
        // logged.
        uptoKilobytes.dismiss();
        // areEqual is null-safe, so a null tag fails the match instead of throwing.
        if (Intrinsics.areEqual((Object) uptoKilobytes.cacheTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
                return;
            } else if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
                return;
            } else {
                return;
            }
        }
        // Reached only when cacheTag did not match; the same two pageTag checks choose the event.
        if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
        } else if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
        }
    }

    /**
     * On disagree click
     */
    public static final void onDisagreeClick(PrivacyDialog uptoKilobytes, View view) {
        // Dismisses before logging, like agree, but every branch below ends by invoking
        // closeCallback exactly once, either just before returning or at the shared last line.
        uptoKilobytes.dismiss();
        if (Intrinsics.areEqual((Object) uptoKilobytes.cacheTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
            } else if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
            } else {
                // No pageTag match: nothing is logged, but the caller is still notified.
                uptoKilobytes.closeCallback.invoke();
                return;
            }
        } else if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
        } else if (Intrinsics.areEqual((Object) uptoKilobytes.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262138, null);
        } else {
            uptoKilobytes.closeCallback.invoke();
            return;
        }
        // Shared exit for each branch that logged an event.
        uptoKilobytes.closeCallback.invoke();
    }

    /**
     * On privacy policy click
     */
    public static final void onPrivacyPolicyClick(PrivacyDialog uptoKilobytes, View view) {
        uptoKilobytes.openPrivacyPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String charSequence;
        super.onCreate(savedInstanceState);
        // Logged on every creation, before the tag checks at the end that may log a second event.
        AnalyticsEvents.logEvent$default(StringDecoder.decode(new byte[]{}, new byte[]{}), "", null, null, null, null, null, null, null, null, null, null, 4092, null);
        setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside touches cannot close the dialog, so only
        // the two buttons dismiss it.
        setCancelable(false);
        // SpanUtils applies each setter to the segment appended just before it, so the text is
        // built as four segments at 16 sp: coloured text, a link, coloured text, a link.
        SpanUtils spanUtils = SpanUtils.with((TextView) findViewById(R.id.contentText));
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorUserAgreement));
        spanUtils.setFontSize(16, true);
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The click span colours its segment and routes taps to onUserAgreementClick; the false
        // argument turns off underlining.
        spanUtils.setClickSpan(ContextCompat.getColor(getContext(), R.color.colorPrivacyPolicy), false, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyDialog.onUserAgreementClick(PrivacyDialog.this, view);
            }
        });
        spanUtils.setFontSize(16, true);
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.colorUserAgreement));
        spanUtils.setFontSize(16, true);
        spanUtils.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This link also ends in openPrivacyPage, so both links open the same page.
        spanUtils.setClickSpan(ContextCompat.getColor(getContext(), R.color.colorPrivacyPolicy), false, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyDialog.onPrivacyPolicyClick(PrivacyDialog.this, view);
            }
        });
        spanUtils.setFontSize(16, true);
        // Because the builder was made from contentText, create sets the finished text on that
        // view.
        spanUtils.create();
        ((TextView) findViewById(R.id.agreeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyDialog.onAgreeClick(PrivacyDialog.this, view);
            }
        });
        ((TextView) findViewById(R.id.disagreeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyDialog.onDisagreeClick(PrivacyDialog.this, view);
            }
        });
        // Chooses the name of a second event from the two tags; when pageTag matches neither
        // expected value in its branch, onCreate returns without logging it.
        if (Intrinsics.areEqual((Object) this.cacheTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Intrinsics.areEqual((Object) this.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                charSequence = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (!Intrinsics.areEqual((Object) this.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            } else {
                charSequence = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (!Intrinsics.areEqual((Object) this.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!Intrinsics.areEqual((Object) this.pageTag, (Object) StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return;
                }
                charSequence = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                charSequence = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // charSequence is assigned on every path that reaches here, since the unmatched paths
        // returned above.
        AnalyticsEvents.logEvent$default(charSequence, null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    }

    public final void openPrivacyPage() {
        // The path comes from the PasteManager singleton and is passed, with the constructor's
        // context and an empty second argument, to the sink AdHub returns.
        String privacyPath = PasteManager.INSTANCE.getVipPrivacyAgreement();
        AdHub.INSTANCE.get(AdEventSink.class).show(this.context, "", privacyPath);
    }

    public PrivacyDialog(Context context, Function0<Unit> callback, String pageTag, String cacheTag) {
        // Inflating with a non-null root attaches the layout to the new FrameLayout and returns
        // that FrameLayout, so BaseDialog receives the wrapper as its content view.
        super(context, LayoutInflater.from(context).inflate(R.layout.dialogPrivacy, new FrameLayout(context)), -1, -1, 0, 0.0f, 48, null);
        this.context = context;
        this.closeCallback = callback;
        this.pageTag = pageTag;
        this.cacheTag = cacheTag;
    }
}
