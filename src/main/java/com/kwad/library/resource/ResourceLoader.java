/*
 * Builds an Android Resources object for an APK path on top of a fresh AssetManager and caches it
 * per path. loadResources checks the cache under cacheLock; on a miss, loadResourcesForApp creates
 * the AssetManager reflectively, adds the APK, and on API 21 and up also adds paths taken from the
 * host ApplicationInfo. createResources then matches the host Resources class name against decoded
 * names and hands off to one nested loader. Each loader tries a class named by a decoded string,
 * then the host's own Resources class via reflection, and last the plain Resources constructor.
 */
package com.kwad.library.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.PluginLog;
import com.kwad.sdk.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public final class ResourceLoader {
    /**
     * Maps an APK path to the Resources built for it. Nothing shown removes entries, so each path
     * is loaded at most once per process, and only loadResources takes cacheLock before touching
     * the map.
     */
    public static Map<String, Resources> resourcesCache = new HashMap<>();

    /**
     * Guards resourcesCache so that a cache check and the following load happen as one step.
     */
    public static final Object cacheLock = new Object();

    /**
     * The checks run in a fixed order (A, B, E, C, D, then not-E) and the first match returns, so
     * the order decides which loader runs. Only the last line uses metrics and config directly;
     * the loaders read both back from baseResources instead.
     */
    public static Resources createResources(Context context, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        Resources baseResources = context.getResources();
        if (isResourcesTypeA(baseResources)) {
            return ClassResourcesLoader.createResourcesFallback(baseResources, assets);
        }
        if (isResourcesTypeB(baseResources)) {
            return MethodResourcesLoader.createResourcesFallback(baseResources, assets);
        }
        if (isResourcesTypeE(baseResources)) {
            return FieldResourcesLoader.createResourcesFallback(baseResources, assets);
        }
        if (isResourcesTypeC(baseResources)) {
            return PackageResourcesLoader.createResourcesFallback(context, baseResources, assets);
        }
        if (isResourcesTypeD(baseResources)) {
            return DirectResourcesLoader.createResourcesFallback(baseResources, assets);
        }
        if (isNotResourcesTypeE(baseResources)) {
            return ResourcesFactory.createFallbackResources(baseResources, assets);
        }
        // 尝试直接创建Resources
        return new Resources(assets, metrics, config);
    }

    /**
     * Fallback used by every nested loader: it builds the new Resources from the runtime class of
     * the host Resources, not from a class named by a string.
     */
    public static final class ResourcesFactory {

        public static Resources createResourcesReflectively(Resources resources, AssetManager assets) {
            try {
                // If the host Resources is a subclass, the new object is of that same subclass,
                // sharing the host's display metrics and configuration but backed by the new
                // assets. A null result is turned into an exception so that the catch below
                // handles it.
                Resources result = (Resources) ReflectUtils.newInstance(resources.getClass(), assets, resources.getDisplayMetrics(), resources.getConfiguration());
                if (result == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                // Any Exception, including the one thrown just above for null, ends in the plain
                // Resources constructor with the host's metrics and configuration.
                return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
            }
        }
        /**
         * Every nested loader calls this when its own attempt throws.
         */
        public static Resources createFallbackResources(Resources resources, AssetManager assets) {
            return createResourcesReflectively(resources, assets);
        }
    }
    /**
     * Tries a Resources class named by a decoded string, falling back to the host's own class and
     * then to plain Resources.
     */
    public static final class DirectResourcesLoader {
        /**
         * Three levels: the named class, then ResourcesFactory, then the plain constructor,
         * printing each stack trace on the way down.
         */
        public static Resources createResourcesSafely(Resources resources, AssetManager assets) {
            try {
                return createResourcesDirectly(resources, assets);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ResourcesFactory.createFallbackResources(resources, assets);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Reached only when ResourcesFactory itself throws, which can happen because
                    // the constructor inside its own catch block is not guarded.
                    return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }
        public static Resources createResourcesFallback(Resources resources, AssetManager assets) {
            return createResourcesSafely(resources, assets);
        }

        public static Resources createResourcesDirectly(Resources resources, AssetManager assets) {
            // The class name comes from StringDecoder, and the constructor is looked up with
            // (AssetManager, DisplayMetrics, Configuration) arguments.
            Resources result = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    assets, resources.getDisplayMetrics(), resources.getConfiguration());
            if (result == null) {
                // A null from ReflectUtils becomes an exception so that createResourcesSafely
                // moves on to the next level.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Like the other loaders, but after construction it also calls a decoded method with the host
     * package name and copies one field from the host Resources into the new one.
     */
    public static final class PackageResourcesLoader {

        public static Resources createResourcesWithPackage(Context context, Resources resources, AssetManager assets) {
            Resources result = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    assets, resources.getDisplayMetrics(), resources.getConfiguration());
            if (result == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                try {
                    // A failure here is only logged, so the returned object may be missing the
                    // package-name call.
                    ReflectUtils.callMethod(result, StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                } catch (Exception e) {
                    PluginLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                try {
                    // Copies a field value by a decoded name from the host Resources into the new
                    // one. Failure is logged and the object is still returned.
                    Object subBSP = ReflectUtils.getField(resources, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ReflectUtils.setField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), subBSP);
                } catch (Exception e) {
                    PluginLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                return result;
            }
        }
        /**
         * Only a missing or null construction falls through to ResourcesFactory, because the two
         * follow-up steps above catch their own exceptions.
         */
        public static Resources createResourcesSafely(Context context, Resources resources, AssetManager assets) {
            try {
                return createResourcesWithPackage(context, resources, assets);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ResourcesFactory.createFallbackResources(resources, assets);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources createResourcesFallback(Context context, Resources resources, AssetManager assets) {
            return createResourcesSafely(context, resources, assets);
        }
    }

    /**
     * Same three-level pattern as DirectResourcesLoader. Only the decoded class name differs.
     */
    public static final class FieldResourcesLoader {

        public static Resources createResourcesByField(Resources resources, AssetManager assets) {
            // A null result is thrown as an exception so that the fallback chain in
            // createResourcesSafely takes over.
            Resources result = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    assets, resources.getDisplayMetrics(), resources.getConfiguration());
            if (result == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Resources createResourcesSafely(Resources resources, AssetManager assets) {
            try {
                return createResourcesByField(resources, assets);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ResourcesFactory.createFallbackResources(resources, assets);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources createResourcesFallback(Resources resources, AssetManager assets) {
            return createResourcesSafely(resources, assets);
        }
    }

    /**
     * Same three-level pattern. Its construction method is also named createResourcesByField, but
     * only the decoded class name separates it from the others.
     */
    public static final class MethodResourcesLoader {

        public static Resources createResourcesByField(Resources resources, AssetManager assets) {
            Resources result = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    assets, resources.getDisplayMetrics(), resources.getConfiguration());
            if (result == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Resources createResourcesSafely(Resources resources, AssetManager assets) {
              try {
                return createResourcesByField(resources, assets);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ResourcesFactory.createFallbackResources(resources, assets);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources createResourcesFallback(Resources resources, AssetManager assets) {
            return createResourcesSafely(resources, assets);
        }
    }

    /**
     * Same three-level pattern, but it prints no stack traces, so its fallbacks happen without any
     * output.
     */
    public static final class ClassResourcesLoader {

        public static Resources createResourcesByField(Resources resources, AssetManager assets) {
            Resources result = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    assets, resources.getDisplayMetrics(), resources.getConfiguration());
            if (result == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Any Exception from the named class or from ResourcesFactory is swallowed here. A failure
         * is not reported to the caller, which only gets a different Resources.
         */
        public static Resources createResourcesSafely(Resources resources, AssetManager assets) {
            try {
                return createResourcesByField(resources, assets);
            } catch (Exception e) {
                try {
                    return ResourcesFactory.createFallbackResources(resources, assets);
                } catch (Exception e2) {
                    return new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        public static Resources createResourcesFallback(Resources resources, AssetManager assets) {
            return createResourcesSafely(resources, assets);
        }
    }

    /**
     * The whole lookup and load runs under cacheLock, so two threads asking for the same path get
     * one instance, but loads for different paths also wait on each other. The checked exceptions
     * come from loadResourcesForApp; on any failure nothing is put in the cache, so the next call
     * tries again.
     */
    @NonNull
    public static Resources loadResources(Context context, Resources baseResources, String apkPath)
            throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Resources result;
        synchronized (cacheLock) {
            result = resourcesCache.get(apkPath);
            if (result == null) {
                result = loadResourcesForApp(context, baseResources, apkPath);
                if (result == null) {
                    // The decoded message has the APK path appended, to say which load failed.
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + apkPath);
                }
                resourcesCache.put(apkPath, result);
            }
        }
        return result;
    }

    /**
     * Calls a method by a decoded name on the AssetManager. If that throws anything, it calls a
     * second decoded name, and errors from that second call reach the caller.
     */
    public static void addAssetPath(AssetManager assets, String path)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ReflectUtils.callMethod(assets, StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        } catch (Throwable e) {
            ReflectUtils.callMethod(assets, StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        }
    }

    /**
     * Picks the decoded method by SDK level, splitting at 24, with one more decoded method as
     * fallback on any Throwable. It returns 0 whether or not the path was added, so the result
     * says nothing about success.
     */
    public static int addAssetPathCompat(AssetManager assets, String path)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                ReflectUtils.callMethod(assets, StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            } else {
                ReflectUtils.callMethod(assets, StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            }
        } catch (Throwable e) {
            ReflectUtils.callMethod(assets, StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        }
        return 0;
    }

    /**
     * Checked exceptions from creating the AssetManager or adding apkPath reach the caller, while
     * errors while adding host paths are printed and skipped.
     */
    public static Resources loadResourcesForApp(Context context, Resources baseResources, String apkPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // AssetManager is created through ReflectUtils, so each call gets its own instance that no
        // other Resources shares.
        AssetManager assetManager = (AssetManager) ReflectUtils.createInstance(AssetManager.class);
        // The APK itself is added first and without a try block: if this fails, the whole load
        // fails instead of returning Resources without the APK.
        ReflectUtils.callMethod(assetManager, StringDecoder.decode(new byte[]{}, new byte[]{}), apkPath);
        // Host paths are added only on API 21 and up. Below that, the new assets hold just the
        // APK.
        if (Build.VERSION.SDK_INT >= 21) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            try {
                // Reads a field of ApplicationInfo by a decoded name. Only a non-null array is
                // used, and within it only String elements are added.
                Object apkAssetsObj = ReflectUtils.getFieldValue(applicationInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (apkAssetsObj != null && apkAssetsObj.getClass().isArray()) {
                    Object[] apkAssets = (Object[]) apkAssetsObj;
                    if (apkAssets.length > 0) {
                        for (Object apkAsset : apkAssets) {
                            if (apkAsset instanceof String) {
                                addAssetPath(assetManager, (String) apkAsset);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // sharedLibraryFiles may be null. Only entries that are non-null and end with the
                // decoded suffix are added, through the SDK-dependent addAssetPathCompat.
                if (applicationInfo.sharedLibraryFiles != null && applicationInfo.sharedLibraryFiles.length > 0) {
                    for (String libPath : applicationInfo.sharedLibraryFiles) {
                        if (libPath != null && libPath.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            addAssetPathCompat(assetManager, libPath);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The new Resources takes its display metrics and configuration from baseResources, so it
        // matches the host's current screen and locale.
        return createResources(context, assetManager, baseResources.getDisplayMetrics(), baseResources.getConfiguration());
    }

    /**
     * Compares the exact runtime class name, so a subclass of the matched class does not match.
     */
    public static boolean isResourcesTypeA(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }

    public static boolean isResourcesTypeB(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }

    public static boolean isResourcesTypeC(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }

    public static boolean isResourcesTypeD(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }

    public static boolean isResourcesTypeE(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }
    /**
     * Exact negation of isResourcesTypeE, checked last in createResources.
     */
    public static boolean isNotResourcesTypeE(Resources baseResources) {
        String resourcesClassName = baseResources.getClass().getName();
        return !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resourcesClassName);
    }
}
