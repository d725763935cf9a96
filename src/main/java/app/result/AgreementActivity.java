/*
 * Shows a screen with the app's version name and two tappable agreement texts, one for the user
 * agreement and one for the privacy agreement. onCreate inflates the layout, hides the action bar
 * title and makes the back arrow finish the activity. Each agreement text gets its first four
 * characters underlined, and a tap passes a localized title plus the matching text from
 * PasteManager to the AdEventSink service taken from ServiceRegistry. Every view lookup goes
 * through findCachedView, which memoizes views by id.
 */
package app.result;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.weldeza.bridge.paster.PasteManager;
import com.weldeza.stepcount.wp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.core.registry.ServiceRegistry;
import ads.core.events.AdEventSink;
import app.core.common.ui.base.BaseActivity;
import apk.channel.reader.AppContext;

public final class AgreementActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ActionBar ah = getSupportActionBar();
        if (ah != null) {
            ah.setDisplayShowTitleEnabled(false);
        }
        TextView titleText = (TextView) findCachedView(R.id.tv_app_info);
        if (titleText != null) {
            titleText.setText(AppContext.getVersionName());
        }
        ImageView backBtn = (ImageView) findCachedView(R.id.iv_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(v -> {
                finish();
            });
        }
        // The text is copied into a SpannableString, and the view must exist here because this
        // cast and getText run before any null check.
        SpannableString userSpannableString = new SpannableString(((TextView) findCachedView(R.id.tv_user_agreement)).getText().toString());
        UnderlineSpan us = new UnderlineSpan();
        // Underlines characters 0 to 3, so setSpan throws IndexOutOfBoundsException if the text is
        // shorter than four characters; EXCLUSIVE_EXCLUSIVE stops the span from growing when text
        // is inserted at its ends.
        userSpannableString.setSpan(us, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText = (TextView) findCachedView(R.id.tv_user_agreement);
        if (titleText != null) {
            titleText.setText(userSpannableString);
        }
        titleText = (TextView) findCachedView(R.id.tv_user_agreement);
        if (titleText != null) {
            // LinkMovementMethod makes the TextView pass touches to clickable spans; the tap
            // itself is handled by the click listener set below.
            titleText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        titleText = (TextView) findCachedView(R.id.tv_user_agreement);
        if (titleText != null) {
            titleText.setOnClickListener(v -> {
                ServiceRegistry.INSTANCE.get(AdEventSink.class)
                        .show(this, getString(R.string.user_agreement), PasteManager.INSTANCE.getUserAgreement());
            });
        }
        // Same three steps as the user agreement text: underline the first four characters, show
        // the result, and open the privacy agreement text on tap.
        SpannableString privacySpannbleString = new SpannableString(((TextView) findCachedView(R.id.tv_privacy_agreement)).getText().toString());
        UnderlineSpan privacyU = new UnderlineSpan();
        privacySpannbleString.setSpan(privacyU, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText = (TextView) findCachedView(R.id.tv_privacy_agreement);
        if (titleText != null) {
            titleText.setText(privacySpannbleString);
        }
        titleText = (TextView) findCachedView(R.id.tv_privacy_agreement);
        if (titleText != null) {
            titleText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        titleText = (TextView) findCachedView(R.id.tv_privacy_agreement);
        if (titleText != null) {
            titleText.setOnClickListener(v -> {
                ServiceRegistry.INSTANCE.get(AdEventSink.class)
                        .show(this, getString(R.string.privacy_agreement), PasteManager.INSTANCE.getPrivacyAgreement());
            });
        }
    }

    /**
     * Views found by id, held for the life of this activity instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for id or falls back to findViewById; only non-null results are
     * stored, so an id missing from the layout is searched again on every call and returns null
     * each time.
     */
    public View findCachedView(final int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
