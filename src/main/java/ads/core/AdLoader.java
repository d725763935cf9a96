package ads.core;

import java.util.List;

import ads.core.registry.Initializable;
import adsdk.AdProvider;

/**
 * The ad service as the start and the home page use it; it also names the page the splash leads to.
 */
public interface AdLoader extends Initializable {
    Class<?> getTargetClass();

    /** Sets the ad network up with the app's ad ids. */
    void init(List<String> adIds, Class<? extends AdProvider> provider);

    /** Loads the ads again. */
    void refresh();
}
