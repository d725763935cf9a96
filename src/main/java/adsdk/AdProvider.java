package adsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad network the ad loader is set up with (the start hands it the app's ad ids). No ad network
 * is reachable, so a load finds nothing: no fill.
 */
public class AdProvider {

    public final List<String> adIds = new ArrayList<>();

    public void setup(List<String> ids) {
        adIds.clear();
        adIds.addAll(ids);
    }

    /** Loads the next ad; answers whether one was filled. */
    public boolean load() {
        return false;
    }
}
