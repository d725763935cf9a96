package app.ui.touch.overlay;

import android.app.Activity;

import app.ui.touch.listener.callback.ActivityMapper;
import app.ui.touch.listener.callback.Showable;
import app.ui.touch.screen.overlay.OverlayHost;

/** Makes the overlays' mappers. */
public final class OverlayFactory {

    private OverlayFactory() {
    }

    /**
     * Maps a page to the host's overlay over it: showing it writes the page and the host's
     * priority to the host's logger (the overlay has no view of its own to put up).
     */
    public static final class HostMapper implements ActivityMapper<Showable> {

        private final OverlayHost host;

        public HostMapper(OverlayHost host) {
            this.host = host;
        }

        @Override
        public Showable map(final Activity activity) {
            return () -> {
                if (host.logger != null) {
                    host.logger.log(activity.getClass().getName() + " " + host.priority);
                }
            };
        }
    }
}
