/*
 * Singleton adapter that fulfils AdPresenter by forwarding each call to the AdLoadHelper and
 * AdSdkManager singletons, passing slot ids that StringDecoder decodes anew on every call. The
 * position-based overloads give positions 0, 2 and 3 their own slot and send every other position
 * to a fallback slot. init publishes this instance in ServiceRegistry under the AdPresenter class
 * name, so registry lookups can reach it once init has run.
 */
package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.weldeza.stepcount.ads.helper.AdLoadHelper;

import java.util.Map;

import ads.core.stub.AdPresenter;
import ads.core.stub.NoOpAdListener;
import ads.core.registry.ServiceRegistry;
import ad.interstitial.AdSdkManager;
import app.main.module.codec.StringDecoder;

public final class AdManager implements AdPresenter {

    public static final AdManager INSTANCE = new AdManager();

    @Override
    public void reset() {
        // Preloads a single slot, while refresh below preloads four.
        AdLoadHelper.INSTANCE.preload(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Mask 6 sets bits 1 and 2, so loadAd ignores the passed null and 0 and uses its own defaults
     * for both; only the slot id counts.
     */
    @Override
    public void show() {
        // Kotlin default-arguments bridge: the trailing int is the mask of defaulted parameters
        AdLoadHelper.loadAd$default(AdLoadHelper.INSTANCE, StringDecoder.decode(new byte[] {}, new byte[] {}), null, 0, 6, null);
    }

    @Override
    public void load() {
        // Calls SDK initialization only, with no slot id involved.
        AdSdkManager.INSTANCE.initialize();
    }

    @Override
    public void refresh() {
        // Four separate preloads run in this order, each with its own decoded id.
        AdLoadHelper.INSTANCE.preload(StringDecoder.decode(new byte[] {}, new byte[] {}));
        AdLoadHelper.INSTANCE.preload(StringDecoder.decode(new byte[] {}, new byte[] {}));
        AdLoadHelper.INSTANCE.preload(StringDecoder.decode(new byte[] {}, new byte[] {}));
        AdLoadHelper.INSTANCE.preload(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void show(int position) {
        // Mask 2 defaults only the null, so the caller's position reaches loadAd as its third
        // argument.
        AdLoadHelper.loadAd$default(AdLoadHelper.INSTANCE, StringDecoder.decode(new byte[] {}, new byte[] {}), null, position, 2, null);
    }

    @Override
    public void show(int position, ViewGroup container, int order) {
        // Pick the ad slot id for the requested position
        String id;
        // Position 1, negatives and any other unlisted value all take the default slot.
        switch (position) {
            case 0:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 2:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 3:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            default:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
        }

        AdLoadHelper.INSTANCE.showBanner(id, container, order);
    }

    @Override
    public void show(int position, boolean showFullScreen, ViewGroup adView, int order, NoOpAdListener listener) {
        String id;
        // Same position cases as the banner overload, each with its own decoded id.
        switch (position) {
            case 0:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 2:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            case 3:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
            default:
                id = StringDecoder.decode(new byte[] {}, new byte[] {});
                break;
        }

        AdLoadHelper helper = AdLoadHelper.INSTANCE;
        // A null adView, or a context that is not itself an Activity, passes a null activity on.
        Context ctx = (adView != null) ? adView.getContext() : null;
        Activity act = ctx instanceof Activity ? (Activity) ctx : null;

        // Mask 8 sets bit 3, so the literal false is ignored and showAd's default applies;
        // showFullScreen, order and listener pass through.
        AdLoadHelper.showAd$default(helper, act, id, adView, false, showFullScreen, order, listener, 8, null);
    }

    @Override
    public void hide(Activity activity, NoOpAdListener message) {
        String id = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Mask 36 is 32 + 4, defaulting the null adView (bit 2) and the 0 order (bit 5); both true
        // flags are passed.
        AdLoadHelper.showAd$default(AdLoadHelper.INSTANCE, activity, id, null, true, true, 0, message, 36, null);
    }

    @Override
    public void open(Map<String, String> map, Class<?> clazz) {
        AdSdkManager.INSTANCE.setCustomParams(map);
        AdSdkManager.INSTANCE.setUserSegment();
        AdLoadHelper.INSTANCE.setTarget(clazz);
    }

    @Override
    public void close() {
        // Mask 2 again, but with a fixed 1 where show(int) passes the caller's position.
        AdLoadHelper.loadAd$default(AdLoadHelper.INSTANCE, StringDecoder.decode(new byte[] {}, new byte[] {}), null, 1, 2, null);
    }

    @Override
    public void destroy() {
        AdSdkManager.INSTANCE.updatePrivacy();
    }

    @Override
    public void show(Activity activity, NoOpAdListener msg) {
        String id = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Mask 52 is 32 + 16 + 4, which also defaults bit 4, so unlike hide the literal false is
        // ignored.
        AdLoadHelper.showAd$default(AdLoadHelper.INSTANCE, activity, id, null, true, false, 0, msg, 52, null);
    }

    @Override
    public void init(Context context) {
        ServiceRegistry.INSTANCE.register(AdPresenter.class.getName(), this);
    }
}
