package ads.core;

import android.content.Context;

import ads.core.registry.Initializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The ad service as the start and the home page use it; it also names the page the splash leads to.
 */
public interface AdLoader extends Initializable {
    Class<?> getTargetClass();

    /** Loads the welfare ad: no ad network is reachable, so it reports no fill. */
    default void load(Context ctx, Function0<Unit> onLoaded, Function0<Unit> onFail) {
        onFail.invoke();
    }

    /** Whether an ad is loaded and ready to show: none ever is. */
    default boolean isReady() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    default void show(Context context) {
    }
}
