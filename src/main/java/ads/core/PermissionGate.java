package ads.core;

import ads.core.registry.Initializable;

/**
 * The service that tells whether a permission flow is already running, so a page does not ask twice.
 */
public interface PermissionGate extends Initializable {
    boolean isRunning();
}
