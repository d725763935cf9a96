// Stand-in for the JCore SDK's component registry (cn.jiguang.feature.ComponentRegistry), which the
// project lacks: notes which app packages have registered their components with the core.
package cn.jiguang.feature;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ComponentRegistry {
    private static final Set<String> registered = new CopyOnWriteArraySet<>();

    public static void register(Context context) {
        if (context != null) {
            registered.add(context.getPackageName());
        }
    }
}
