package app.core.activity.observe;

import java.util.Observer;

import ads.core.registry.Initializable;

public interface ObservableState extends Initializable {
    void addObserver(Observer observer);

    boolean isForeground();

    boolean isBackground();

    Class<?> getTargetClass();

    boolean isVisible();

    boolean isCreated();

    boolean isRunning();

    boolean isResumed();

    boolean isStopped();

    boolean isDestroyed();
}
