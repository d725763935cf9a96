/*
 * A dex class loader for a plugin APK that changes the usual lookup order. Names in
 * selfLoadClasses, or matching a selfLoadPackages prefix, go to the inherited
 * ClassLoader.loadClass, which asks the parent before this dex. Every other name is checked among
 * already loaded classes, then in the plugin's own dex, and only then in the parent. Native
 * libraries are looked up in the plugin first and then in the parent when it is a
 * BaseDexClassLoader. The constructor also walks the parent chain to its root and logs that
 * loader's class name.
 */
package com.kwad.library.plugin.loader;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.main.module.codec.StringDecoder;

public final class PluginClassLoader extends BaseDexClassLoader {

    /**
     * Kept so findLibrary can fall back to the parent; it is the same loader passed to super as
     * parent.
     */
    public final ClassLoader parentLoader;

    /**
     * Exact fully qualified names; null disables this check.
     */
    public final List<String> selfLoadClasses;

    /**
     * Package names; each is joined with a decoded suffix and then matched as a prefix; null
     * disables this check.
     */
    public final List<String> selfLoadPackages;

    public PluginClassLoader(ClassLoader classLoader, String dexPath, @Nullable File optimizedDirectory, String nativeDir,
            List<String> selfLoadClasses, List<String> selfLoadPackages) {
        // nativeDir becomes the library search path, so findLibrary looks there first.
        super(dexPath, optimizedDirectory, nativeDir, classLoader);
        this.parentLoader = classLoader;
        this.selfLoadClasses = selfLoadClasses;
        this.selfLoadPackages = selfLoadPackages;

        ClassLoader topClassLoader = classLoader;

        // The loop stops at the first loader whose getParent is null; it only logs and changes no
        // state.
        while (true) {
            ClassLoader parent = topClassLoader.getParent();
            if (parent != null) {
                topClassLoader = parent;
            } else {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(topClassLoader.getClass().getName());
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
                return;
            }
        }
    }

    /**
     * 当走 System.loadLibrary 的时候，会去自定义的 PluginClassLoader 里面找 so 库，找不到就去 HostClassLoader 找
     * @param libName 引入的so库
     */
    @Override
    public final String findLibrary(String libName) {
        String findLibraryResult = super.findLibrary(libName);
        // The empty check covers both null and an empty path, and either one triggers the parent
        // fallback.
        if (TextUtils.isEmpty(findLibraryResult)) {
            ClassLoader classLoader = this.parentLoader;
            // If the parent is not a BaseDexClassLoader, the plugin's null or empty result is
            // returned unchanged.
            if (classLoader instanceof BaseDexClassLoader) {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(libName);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return ((BaseDexClassLoader) classLoader).findLibrary(libName);
            }
        }
        return findLibraryResult;
    }

    /**
     *
     * @param className 需要记载的类的完全限定名
     * @param resolve 布尔值，表示是否解析类
     * @return 加载的类对象
     */
    @Override
    public final Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // The exact-name list is checked before the package list.
        if (this.selfLoadClasses != null && this.selfLoadClasses.contains(className)) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(className)
                            .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                            .toString());
            return super.loadClass(className, resolve);
        }

        if (this.selfLoadPackages != null) {
            Iterator<String> iterator = this.selfLoadPackages.iterator();
            while (iterator.hasNext()) {
                StringBuilder sb = new StringBuilder();
                sb.append(iterator.next());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The first matching package returns; the remaining entries are not checked.
                if (className.startsWith(sb.toString())) { // 只有是带自定义路径，才进入自定义的super.loadClass
                    return super.loadClass(className, resolve);
                }
            }
        }

        // Returning the cached class avoids defining the same class twice in this loader, which
        // would throw LinkageError; resolve is not used on this path.
        Class<?> findLoadedClass = findLoadedClass(className);
        if (findLoadedClass != null) { // 如果已经加载过Class，直接返回
            return findLoadedClass;
        }
        try {
            return findClass(className); // 先在自己的加载器里面找类
        } catch (ClassNotFoundException e) {
            try { // 找不到再交给父加载器
                // The class is retried in the parent after the plugin dex fails.
                return getParent().loadClass(className);
            } catch (ClassNotFoundException e2) {
                // addSuppressed is only available from API 19, so on older versions the
                // plugin-side failure is dropped and only the parent's exception is thrown.
                if (Build.VERSION.SDK_INT >= 19) {
                    e2.addSuppressed(e);
                }
                throw e2;
            }
        }
    }
}
