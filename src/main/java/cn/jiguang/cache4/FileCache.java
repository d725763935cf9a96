package cn.jiguang.cache4;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.report5.PushCommand;
import cn.jiguang.codec.CachedPrefs;
import cn.jiguang.codec.CodecUtil;
import cn.jiguang.codec.ReflectBridge;
import cn.jiguang.log.Logger2;

import app.main.module.codec.StringDecoder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache {

    public static Map<Integer, Bundle> bundleCache = new ConcurrentHashMap<Integer, Bundle>();

    static {
        init();
    }

    /**
     * 获取缓存文件
     *
     * @param context    上下文对象
     */
    public static File getCacheFile(Context context, int bundleId) {
        try {
            //读取本地存储的记录
            PushCommand update = getRecord(context, bundleId);
            return loadFile(context, update, true);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    /**
     * 加载文件
     *
     * @param context    上下文对象
     * @param update     记录
     * @param useCache   是否使用缓存
     */
    public static File loadFile(Context context, PushCommand update, boolean useCache) {
        if (update == null) {
            return null;
        }
        try {
            //得到缓存文件对象
            File cacheFile = SecureFileCache.getCacheFile(context, update.category, update.msgType, update.priority);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);

            //校验缓存文件
            boolean verifyOk = SecureFileCache.verifyCacheFile(cacheFile, update, useCache);
            if (verifyOk) {
                return cacheFile;
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }

    /**
     * 从bundle中获取相应字段
     */
    public static String getBundleString(int updateType, int bundleId) {
        String key;
        switch (bundleId) {
            case 0:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 1:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 2:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 3:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 4:
                key = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bundleId);
                return "";
        }

        if (bundleCache.containsKey(updateType)) {
            return bundleCache.get(updateType).getString(key);
        }
        return "";
    }



    /**
     * 初始化bundle信息
     */
    public static void init(){
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            //合并已有的bundle信息
            Map<Integer, Bundle> bossBundleMap = ReflectBridge.getBundleMap();
            bundleCache.putAll(bossBundleMap);
            Bundle pluginBundle = new Bundle();
            pluginBundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

            pluginBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ReflectBridge.getIntField() +"");

            String pkgName = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pluginBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    pkgName);

            Class<?> dexClass = Class.forName(CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{})));

            pluginBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dexClass.getCanonicalName());

            //查找类型匹配的字段
            Field[] groupTypeFiles = dexClass.getDeclaredFields();
            for (Field field : groupTypeFiles) {
                Class<?> type = field.getType();
                String values = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (type.getCanonicalName().equals(values)) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + field.getName());
                    pluginBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), field.getName());
                    break;
                }
            }

            String serviceKeyName = CodecUtil.decodeBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pluginBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), serviceKeyName);
            bundleCache.put(1, pluginBundle);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bundleCache);
        } catch (Throwable e) {

        }

    }

    public static void saveValue(Context context, int key, String value, boolean isStorage) {
        CachedPrefs.writeValue(context, key, StringDecoder.decode(new byte[]{}, new byte[]{}), value, isStorage);
    }

    /**
     * 删除文件
     */
    public static void deleteFile(Context context, PushCommand update) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            //清空已保存的记录
            CachedPrefs.writeValue(context, update.msgType, StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);

            //删除缓存文件
            File cacheFile = SecureFileCache.getCacheFile(context, update.category, update.msgType, update.priority);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 读取bundle信息
     */
    public static PushCommand getRecord(Context context, int bundleId) {
        return PushCommand.parseString(CachedPrefs.readValue(context, bundleId, StringDecoder.decode(new byte[]{}, new byte[]{})));

    }
}
