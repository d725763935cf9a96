package app.ui.touch.listener.callback;

public interface ExtendedLifecycleListener extends Showable {
}
