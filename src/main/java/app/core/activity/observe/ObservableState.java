/*
 * Contract adding a java.util.Observer registration and read-only checks for a target class and
 * visibility, running, login and privacy states.
 */
package app.core.activity.observe;

import java.util.Observer;

import ads.core.registry.Initializable;

public interface ObservableState extends Initializable {
    void observe(Observer observer);

    boolean isStored();

    Class<?> getTargetClass();

    boolean isVisible();

    boolean isRunning();

    boolean isLoginReady();

    boolean isPrivacyAccepted();

    boolean isPrivacyShown();

    boolean shouldShowPrivacy();

    boolean isLoginSucceeded();
}
