package common.app.core;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus, on which its parts post what happened (the VIP sync posts its refresh). */
public final class ActionConstants {

    private ActionConstants() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
