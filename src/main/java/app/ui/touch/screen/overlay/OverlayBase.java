package app.ui.touch.screen.overlay;

import app.ui.touch.callback.Logger;

/**
 * The base of the overlays shown over the app's pages: its priority and the logger it writes
 * to. Base is what makes one (its provider).
 */
public abstract class OverlayBase {

    public int priority;

    public Logger logger;

    public abstract static class Base<B extends Base<B, T>, T extends OverlayBase> {
        public abstract T create();
    }
}
