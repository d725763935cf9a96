package com.kwad.library.solder.lib;

import android.content.Context;

import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

// Stands in for the ad SDK's plugin base: a named plugin APK, its settings, the folder for its
// native code, and the name of the folder its optimised code goes in. load() checks the APK is
// there and sets the native-code folder up.
public abstract class BasePlugin {

    public interface DirNameProvider {
        String getDirName();
    }

    public final String name;
    public PluginConfig config = new PluginConfig();
    public File dexOutputDir;
    public DirNameProvider dirNameProvider = new DirNameProvider() {
        @Override
        public String getDirName() {
            return "dex";
        }
    };

    public BasePlugin(String name) {
        this.name = name;
    }

    public void load(Context context, String apkPath) throws PluginError.LoadError {
        File apk = apkPath == null ? null : new File(apkPath);
        if (apk == null || !apk.isFile()) {
            throw new PluginError.LoadError("plugin apk missing: " + apkPath, 4001);
        }
        File dir = new File(context.getDir("ksad_plugin", Context.MODE_PRIVATE), name + "/lib");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new PluginError.LoadError("cannot make " + dir, 4003);
        }
        dexOutputDir = dir;
    }
}
