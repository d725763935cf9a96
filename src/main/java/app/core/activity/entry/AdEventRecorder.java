/*
 * Interface that declares no members of its own beyond Initializable.
 */
package app.core.activity.entry;

import ads.core.registry.Initializable;

public interface AdEventRecorder extends Initializable {
}
