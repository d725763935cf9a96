package ads.core.stub;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import ads.core.registry.Initializable;

public interface AdPresenter extends Initializable {

    void load();

    void show();
    void show(Activity activity, NoOpAdListener listener);

    void open(Map<String, String> p0, Class<?> p1);
    void refresh();

    void show(int placementId);

    void show(int adId, boolean isInterstitial, ViewGroup container, int autoRefreshIntervalSec, NoOpAdListener listener);

    void show(int p0, ViewGroup p1, int p2);
    void close();
    void reset();
    void hide(Activity activity, NoOpAdListener listener);
    void destroy();

    /** Shows the welfare offer after its ad loaded; no ad network is reachable, so nothing shows. */
    default void showWelfare(Activity activity, NoOpAdListener listener) {
    }

    /** Shows the welfare ad when the offer's ad did not load; no ad network: nothing shows. */
    default void showWelfareAd(Activity activity, NoOpAdListener listener) {
    }
}
