/*
 * A hook callback that adds no behavior of its own beyond what HookCallback provides.
 */
package privacy;

import hook.base.HookCallback;

public final class BaseHook extends HookCallback {

    public BaseHook() {
    }

}
