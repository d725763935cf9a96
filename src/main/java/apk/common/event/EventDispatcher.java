package apk.common.event;

/**
 * The app's event bus: the one instance that events are posted to. Nothing in the program
 * subscribes, so a posted event reaches no one.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
    }
}
