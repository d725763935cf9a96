/*
 * Loads a plugin APK on top of the base plugin. After the superclass load, it creates an
 * optimized-dex directory beside the APK, builds a class loader for the APK, and then loads the
 * APK's resources. The class loader and resources are kept in public fields and returned by the
 * getters. A failure creating the directory becomes a LoadError with code 4002, and a failure
 * loading resources becomes one with code 4006; in the second case the class loader field has
 * already been assigned.
 */
package com.kwad.library.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.kwad.library.plugin.loader.HostClassLoader;
import com.kwad.library.plugin.loader.PluginClassLoader;
import com.kwad.library.resource.ResourceLoader;
import com.kwad.library.solder.lib.BasePlugin;
import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

import app.main.module.codec.StringDecoder;

public final class PluginLoader extends BasePlugin {

    public PluginClassLoader pluginClassLoader;

    public Resources pluginResources;

    public PluginLoader(String name) {
        super(name);
    }

    /**
     * Below API 26 the directory is made readable and writable where possible, and it is passed as
     * null if either still fails; from API 26 it is passed unchanged. The new loader's parent is a
     * HostClassLoader built over the loader of this class, and the config's self-load lists go to
     * the plugin loader.
     */
    private PluginClassLoader createPluginClassLoader(File optimizedDir, File apkFile) {
        // 低版本上优化目录不可读写时不传
        if (Build.VERSION.SDK_INT < 26) {
            if (!optimizedDir.canRead()) {
                optimizedDir.setReadable(true);
            }
            if (!optimizedDir.canWrite()) {
                optimizedDir.setWritable(true);
            }
            if (!optimizedDir.canRead() || !optimizedDir.canWrite()) {
                optimizedDir = null;
            }
        }
        HostClassLoader hostClassLoader = new HostClassLoader(
                (BaseDexClassLoader) PluginLoader.class.getClassLoader());
        PluginConfig pluginConfig = this.config;
        return new PluginClassLoader(hostClassLoader, apkFile.getAbsolutePath(), optimizedDir,
                this.dexOutputDir.getAbsolutePath(), pluginConfig.selfLoadClasses, pluginConfig.selfLoadPackages);
    }

    private File createOptimizedDir(File apkFile) throws IOException {
        // The directory lies in the APK's parent folder, named by dirNameProvider; an IOException
        // from ensureDirectory is mapped by load to code 4002.
        File optimizedDir = new File(apkFile.getParentFile(), this.dirNameProvider.getDirName());
        FileUtils.ensureDirectory(optimizedDir);
        return optimizedDir;
    }

    @Override // com.kwad.library.solder.lib.BasePlugin
    public final void load(Context context, String apkPath) throws PluginError.LoadError {
        super.load(context, apkPath);
        File file = new File(apkPath);

        File optimizedDir;
        try {
            optimizedDir = createOptimizedDir(file);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4002);
        }

        // Class loader creation has no try block, so its runtime exceptions propagate without a
        // LoadError code.
        pluginClassLoader = createPluginClassLoader(optimizedDir, file);

        try {
            // The host context's Resources are passed along with the same APK path; any exception
            // here is logged and rethrown with code 4006.
            pluginResources = ResourceLoader.loadResources(context, context.getResources(), apkPath);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            throw new PluginError.LoadError(e, 4006);
        }

        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pluginClassLoader);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pluginResources);
    }

    public final Resources getResources() {
        return pluginResources;
    }

    public final PluginClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }
}
