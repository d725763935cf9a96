/*
 * Shows a screen with a version-name label, a back button and two underlined text links. onCreate
 * inflates the layout and then wires each view through findCachedViewById, which stores
 * findViewById results in viewCache. Each click handler is a static method that receives the
 * activity explicitly. The two link handlers fetch AdEventSink from AdHub and pass it a title from
 * a string resource plus a value from PasteManager's getUserAgreement or getPrivacyAgreement.
 */
package app.core.mine.feature.ui;

import android.content.Context;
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
import com.weldeza.stepcount.mine.R;

import java.util.LinkedHashMap;
import java.util.Map;

import apk.channel.reader.AppContext;

import app.core.common.ui.base.BaseActivity;
import ads.core.registry.AdHub;
import ads.core.events.AdEventSink;

public class AgreementActivity extends BaseActivity {

    public AgreementActivity() {
        super();
        // Created in the constructor so the cache already exists when onCreate does its first
        // lookup.
        viewCache = new LinkedHashMap<>();
    }

    public Map<Integer, View> viewCache;

    /**
     * Returns the view for id i and calls findViewById only on a cache miss. A miss that finds
     * nothing is not stored, so a later call for that id tries findViewById again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View result = map.get(i);
        if (result == null) {
            result = findViewById(i);
            if (result != null) {
                map.put(i, result);
            } else {
                result = null;
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        // The layout must be set before any findCachedViewById call; otherwise lookups return null
        // and the setText calls below throw NullPointerException.
        setContentView(R.layout.पाचुाछवछ);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Only the title text is hidden; the action bar itself stays visible.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findCachedViewById(R.id.वरओुरछावर)).setText(AppContext.getVersionName());
        ((ImageView) findCachedViewById(R.id.वंववपा)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static handler is given the activity through AgreementActivity.this.
                onBackClick(AgreementActivity.this, view);
            }
        });
        TextView textView1 = (TextView) findCachedViewById(R.id.सर);
        // Rebuilds the text from its plain string, so any styling the layout gave it is dropped.
        SpannableString spannableString1 = new SpannableString(((TextView) findCachedViewById(R.id.सर)).getText().toString());
        // Underlines characters 0 up to 4 (end exclusive), i.e. the first four characters. A text
        // shorter than four characters makes setSpan throw IndexOutOfBoundsException.
        spannableString1.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(spannableString1);
        ((TextView) findCachedViewById(R.id.सर)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedViewById(R.id.सर)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivacyClick(AgreementActivity.this, view);
            }
        });


        TextView textView2 = (TextView) findCachedViewById(R.id.सा);
        SpannableString spannableString2 = new SpannableString(((TextView) findCachedViewById(R.id.सा)).getText().toString());
        // Applies the same four-character underline as the first link, with the same length
        // requirement.
        spannableString2.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableString2);
        ((TextView) findCachedViewById(R.id.सा)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findCachedViewById(R.id.सा)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserAgreementClick(AgreementActivity.this, view);
            }
        });

    }


    /**
     * Finishes the activity; the clicked view is not used.
     */
    public static final void onBackClick(AgreementActivity _this, View it) {
        _this.finish();
    }


    /**
     * Passes three things to AdEventSink.show: the clicked view's context, the title string
     * resource and PasteManager.getUserAgreement's value.
     */
    public static final void onUserAgreementClick(AgreementActivity _this, View it) {
        // The cast below requires AdHub to return an AdEventSink instance for this class key.
        Object obj =  AdHub.INSTANCE.get(AdEventSink.class);
        Context context = it.getContext();
        String string = _this.getString(R.string.ववगग);
        PasteManager integrateManager = PasteManager.INSTANCE;
        String publishKey = integrateManager.getUserAgreement();
        ((AdEventSink) obj).show(context, string, publishKey);
    }

    /**
     * Follows the same flow as onUserAgreementClick, but with a different title resource and
     * PasteManager.getPrivacyAgreement's value.
     */
    public static final void onPrivacyClick(AgreementActivity _this, View it) {
        Object obj = AdHub.INSTANCE.get(AdEventSink.class);
        Context context = it.getContext();
        String string = _this.getString(R.string.वुाछपगवचु);
        PasteManager integrateManager = PasteManager.INSTANCE;
        String publishKey = integrateManager.getPrivacyAgreement();
        ((AdEventSink) obj).show(context, string, publishKey);
    }


}
