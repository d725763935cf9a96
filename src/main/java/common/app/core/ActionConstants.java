package common.app.core;

import apk.common.event.EventDispatcher;

/** The app's event bus, on which its parts post what happened (the VIP sync posts its refresh). */
public final class ActionConstants {

    private ActionConstants() {
    }

    public static EventDispatcher getBus() {
        return EventDispatcher.getInstance();
    }
}
