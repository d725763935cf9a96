package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;

import com.kwad.components.ad.reward.presenter.Listener;
import com.kwad.components.ad.reward.presenter.TemplateListenerPresenter;
import com.kwad.components.core.request.AdResult;
import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.CallerContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward page's template presenter hands the ad request's no-fill on to the app's listeners.
 * (Loads from the start: app.ads.wrapper.AdsFromStartNoFillTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkLoadTest {

    @Test
    public void rewardPresenterPassesNoFillToTheAppListeners() {
        AdTemplate template = new AdTemplate();
        template.mAdScene = new SceneImpl(9002L);
        CallerContext<Listener> caller = new CallerContext<>(template);
        final List<String> heard = new ArrayList<>();
        caller.addListener(new Listener() {
            @Override
            public void onAdResult(List<AdResult> results) {
                heard.add("result");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                heard.add("error " + errorCode);
            }

            @Override
            public void onRequestResult(int adNum) {
                heard.add("request " + adNum);
            }
        });

        new TemplateListenerPresenter().bind(caller);

        assertEquals(2, heard.size());
        assertEquals("request 0", heard.get(0));
        assertEquals("error " + NetError.EMPTY_DATA.errorCode, heard.get(1));
    }
}
