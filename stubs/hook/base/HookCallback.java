package hook.base;

import android.os.Bundle;

/**
 * Stand-in for the method-hook engine's callback base (hook.base.HookCallback), which no file of
 * the project and no served library defines. The engine is not rebuilt: nothing here intercepts a
 * real method call. A callback gets the call's arguments, its result and a Bundle of extras that
 * lives as long as the call, and both steps do nothing unless a subclass overrides them.
 */
public abstract class HookCallback {

    public void beforeHookedMethod(HookParam param) {
    }

    public void afterHookedMethod(HookParam param) {
    }

    /** One hooked call: its arguments, its result (which a callback may replace) and extras. */
    public static class HookParam {
        private final Object[] args;
        private final Bundle extras = new Bundle();
        private Object result;

        public HookParam(Object[] args, Object result) {
            this.args = args;
            this.result = result;
        }

        public Object[] getArgs() {
            return args;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
