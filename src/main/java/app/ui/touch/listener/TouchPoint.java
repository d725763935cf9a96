package app.ui.touch.listener;

public interface TouchPoint {
    float getX();
    float getY();
    void update(float x, float y);
    boolean isActive();
}
