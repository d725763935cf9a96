package app.core.feature.consent.dialog;

import java.util.Observable;

/**
 * Tells the consent state's observers how far the consent has come: 0 when the user has agreed and
 * the app may start its parts, 1 when the splash has handed on and the business parts may start.
 */
public final class ActivityWrapper extends Observable {

    public static final ActivityWrapper instance = new ActivityWrapper();

    public void post(int state) {
        setChanged();
        notifyObservers(state);
    }
}
