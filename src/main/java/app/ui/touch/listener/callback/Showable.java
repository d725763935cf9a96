package app.ui.touch.listener.callback;

public interface Showable {
    void show();
}
