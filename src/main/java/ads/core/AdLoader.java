package ads.core;

import ads.core.registry.Initializable;

/**
 * The ad service as the start and the home page use it; it also names the page the splash leads to.
 */
public interface AdLoader extends Initializable {
    Class<?> getTargetClass();
}
