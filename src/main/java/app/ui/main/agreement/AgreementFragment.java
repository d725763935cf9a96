/*
 * Shows the agreement screen. Once the view exists, it fills a title with a decoded prefix plus
 * the app name and wires four image buttons: one opens the recorder, one opens the agreement
 * activity, and two show the user and privacy agreement texts. Views are found through a
 * per-fragment cache that is emptied in onDestroyView. The static handlers take the fragment
 * explicitly and are called from the listener lambdas.
 */
package app.ui.main.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeza.bridge.paster.PasteManager;
import com.weldeza.stepcount.wp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.result.AgreementActivity;

import app.ui.module.recorder.AdEventRecorder;
import ads.core.registry.AdHub;
import ads.core.registry.ServiceRegistry;
import ads.core.events.AdEventSink;

import apk.channel.reader.AppContext;

import app.main.module.codec.StringDecoder;

import app.feature.sign.base.fragment.BaseFragment;

public final class AgreementFragment extends BaseFragment {
    /**
     * Maps a view id to its found view. Only ids that were actually found get an entry.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void launchRecorder(AgreementFragment agreementFragment, View view) {
        Context context = agreementFragment.getContext();
        // getContext is null once the fragment is detached, so the click is ignored then.
        if (context != null) {
            ServiceRegistry.INSTANCE.get(AdEventRecorder.class).launch(context);
        }
    }

    public static final void openUserAgreement(AgreementFragment agreementFragment, View view) {
        // Uses the clicked view's context, so no null check is needed. The title comes from a
        // string resource and the body text from PasteManager.
        AdHub.INSTANCE.get(AdEventSink.class).show(view.getContext(),
                agreementFragment.getString(R.string.पओगुरछवु),
                PasteManager.INSTANCE.getUserAgreement());
    }

    public static final void openPrivacyAgreement(AgreementFragment agreementFragment, View view) {
        AdHub.INSTANCE.get(AdEventSink.class).show(view.getContext(),
                agreementFragment.getString(R.string.गाचचरओाव),
                PasteManager.INSTANCE.getPrivacyAgreement());
    }

    public static final void openAgreementActivity(AgreementFragment agreementFragment, View view) {
        Context context = agreementFragment.getContext();
        if (context != null) {
            agreementFragment.startActivity(new Intent(context, AgreementActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views of the destroyed layout from being returned; the
        // next layout fills the cache again on demand.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) findView(R.id.पव)).setText(StringDecoder.decodeBase64Url(new byte[]{}, new byte[]{}) + AppContext.getAppName());
        // This runs after super.onViewCreated, so findView can reach the inflated layout through
        // getView.
        setClickListeners();
    }

    public View findView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        // On a miss it searches getView(). A null root or an absent id returns null and caches
        // nothing, so a later call searches again.
        if (view == null) {
            View view2 = getView();
            view = view2 == null ? null : view2.findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    public final void setClickListeners() {
        ((ImageView) findView(R.id.रवगुछावगव)).setOnClickListener(clicked -> launchRecorder(this, clicked));
        ((ImageView) findView(R.id.वरचागओा)).setOnClickListener(clicked -> openAgreementActivity(this, clicked));
        ((ImageView) findView(R.id.व्ओाु)).setOnClickListener(clicked -> openUserAgreement(this, clicked));
        ((ImageView) findView(R.id.र्गुंछांग)).setOnClickListener(clicked -> openPrivacyAgreement(this, clicked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.गंछचपओ्पा;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
