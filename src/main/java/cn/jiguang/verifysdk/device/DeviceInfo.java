/*
 * Gathers device, SIM, network, package and WebView facts for the rest of the SDK through static
 * helpers that wrap Android system services and reflective calls, with class, method, key and log
 * text names all produced by StringDecoder and output going to Logger2. Most of the system-facing
 * helpers catch failures and return a fixed fallback (0, -1, false, null or an empty string)
 * instead of throwing, while the three resource-id helpers deliberately throw
 * Resources.NotFoundException. resolveNetworkCode chains the others: it checks a permission, picks
 * a SIM slot with getSimSlotIndex, maps it to a subscription id through getSubId, reads a
 * per-subscription type via getSimInfoInt and toNetworkGeneration, and then falls back to property
 * strings and finally TelephonyManager.getNetworkType. The class keeps no mutable state; its only
 * fields are two constant byte arrays used by enableHiddenSetting.
 */
package cn.jiguang.verifysdk.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.SdkType;
import cn.jiguang.internal.JConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    /**
     * 根据连接方式返回网络代所对应的类型
     *
     * @param networkType 网络连接方式
     * @return 网络代的类型.
     */
    public static int toNetworkGeneration(int networkType) {
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkType);
        // Maps a TelephonyManager network-type code to a generation number from 2 to 5 and returns
        // 0 for any code not listed, including the -1 that getNetworkType2 and getSimInfoInt
        // return on failure.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            // Codes 17, 19, 16 and 20 are matched by raw value rather than by constant: 17 joins
            // the generation-3 group, 19 the generation-4 group, 16 maps to 2 and 20 maps to 5.
            case 17:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case 16:
                return 2;
            case 20:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * 根据原始宽高分别压缩.
     *
     * @param width   图片的宽度
     * @param height  图片的高度
     * @return 返回缩小的倍数
     */
    public static int computeSampleSize(int width, int height) {
        // Integer division against a 960-wide or 1280-tall bound: a 2000x1000 image gives 2000/960
        // = 2, a 1000x3000 image gives 3000/1280 = 2, and a 1900x1000 image gives 1. The result is
        // never below 1 because division only happens when the side exceeds its bound, and square
        // images always get 1 since neither strict comparison holds.
        if (width > height && width > 960) {
            return width / 960;
        } else if (height > width && height > 1280) {
            return  height / 1280;
        } else {
            return 1;
        }
    }

    /**
     * 获取SIM卡的subId
     *
     * @param context 应用程序上下文环境
     * @param slotIndex 卡槽序号
     * @return 获取SIM卡的subId
     */
    public static int getSubId(Context context, int slotIndex) {
        // -1 means no subscription was found; a negative slot skips the reflective lookup and goes
        // straight to getDefaultSubscriptionId.
        int subId = -1;
        if (slotIndex >= 0) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                method.setAccessible(true);

                // The reflected static method takes the slot index and returns an int array, of
                // which only the first element is used. An empty array keeps -1, and a null array
                // throws at result.length inside the try, which also leaves -1, so in both cases
                // the default-subscription fallback below runs.
                int[] result = (int[]) method.invoke(null, slotIndex);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(result));
                if (result.length > 0) {
                    subId = result[0];
                } else {
                    subId = -1;
                }
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + subId);
            } catch (Throwable err) {
                Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
            }
        }
        if (subId == -1) {
            subId = getDefaultSubscriptionId(context);
        }
        return subId;
    }

    /**
     * Looks up a resource of the given type in the app's own package. Resources.getIdentifier
     * returns 0 when nothing matches and any exception also leaves 0, so every caller treats 0 as
     * not found.
     */
    public static int getResourceId(Context context, String name, String className) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, className, context.getPackageName());
        } catch (Throwable e) {
        }
        return id;
    }


    /**
     * Returns null for a null context, an empty package name, negative flags, or any failure, so
     * callers must null-check the result.
     */
    public static PackageInfo getPackageInfoSafe(Context context, String packageName, int flag) {
        PackageInfo packageInfo = null;
        try {
            if(context != null && !TextUtils.isEmpty(packageName)&& flag >=0){
                // When the core library's version number is at least 332, the lookup goes through
                // JCoreManager.onEvent with event code 99 and the result is kept only if it is a
                // PackageInfo; otherwise PackageManager.getPackageInfo is called directly and its
                // NameNotFoundException is caught below.
                if (JConstants.SDK_VERSION_INT >= 332) {
                    Object obj = JCoreManager.onEvent(context, SdkType.JVERIFICATION.name(), 99, null, null,packageName, flag);
                    if(obj instanceof PackageInfo){
                        packageInfo = (PackageInfo) obj;
                    }
                } else {
                    packageInfo =  context.getPackageManager().getPackageInfo(packageName, flag);
                }
            }else{
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        return packageInfo;
    }

    /**
     * 根据图片的地址,转化为drawable.
     *
     * @param path 图片的路径
     * @return 返回图片的drawable
     */
    public static Drawable loadBitmapDrawable(String path) {
        Drawable bd = null;
        // Only paths containing a file separator are decoded; null, empty or bare file names
        // return null.
        if (!TextUtils.isEmpty(path) && path.contains(File.separator)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, and
            // those sizes feed computeSampleSize; a 3000x4000 photo, for example, gives 4000/1280
            // = 3 as the requested sample size for the second, real decode.
            opts.inJustDecodeBounds = true;
            // 获取这个图片的宽和高，注意此处的bitmap为null
            BitmapFactory.decodeFile(path, opts);
            int l = opts.outHeight;
            int w = opts.outWidth;
            int rate = computeSampleSize(w, l);
            opts.inSampleSize = rate;
            // 重新读入图片，注意这次要把options.inJustDecodeBounds设为false哦
            opts.inJustDecodeBounds = false;
            final Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            // Built with null Resources; if the second decode fails the bitmap is null and is
            // still wrapped, so a non-null return does not by itself prove an image was read.
            bd = new BitmapDrawable(null, bitmap);
        }
        return bd;
    }

    /**
     * 获取当前设备指定文件的信息
     * @return 当前设备指定文件的信息.
     */
    public static String readFileLine() {
        // Reads up to 256 bytes from a file whose path comes from StringDecoder and converts them
        // with a decoded charset name; every error is printed and yields null.
        FileInputStream in = null;
        try {
            String m_filePath = StringDecoder.decode(new byte[]{}, new byte[]{});
            in = new FileInputStream(m_filePath);
            byte[] bs = new byte[256];
            int ec = 0;
            ec = in.read();
            int m_contentLength = 0;
            // ec > 0 stops the loop both at end of stream (read returns -1) and at the first zero
            // byte, and the count check stops it at 256 so bs cannot overflow; bytes 'a', 'b', 'c'
            // followed by a zero keep a length of 3.
            while ((ec > 0) && (m_contentLength < 256)) {
                bs[m_contentLength] = (byte) ec;
                ec = in.read();
                m_contentLength++;
            }
            // An empty file, or one whose first byte is zero, gives a length of 0 and falls
            // through to null, the same result as an error.
            if (m_contentLength > 0) {
                String line = new String(bs, 0, m_contentLength, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return line;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取当前设备的运营商信息
     * @param context 应用程序上下文环境
     * @param defValue 获取不到时返回的默认值
     * @return 当前设备的运营商信息
     */

    public static String getOperatorName(Context context, String defValue) {
        // Three sources are tried in turn: a reflected per-slot TelephonyManager method using the
        // slot from getSimSlotIndex(context, false), then getNetworkOperator, then defValue. An
        // empty string counts as missing at every step.
        String name = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Integer slotIndex = getSimSlotIndex(context, false);
            // slotIndex is a boxed Integer unboxed for the comparison with -1; a null manager or
            // slot -1 skips the reflective step and leaves name null for the fallback.
            if (manager != null && slotIndex != -1) {
                    Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Method slotMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    slotMethod.setAccessible(true);
                    name = (String) slotMethod.invoke(manager, slotIndex);
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            }
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // Exceptions from this fallback are swallowed, which leaves name empty so defValue is
        // returned.
        try {
            if (TextUtils.isEmpty(name)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    name = manager.getNetworkOperator();
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                }
            }
        } catch (Throwable e) {

        }
        if (TextUtils.isEmpty(name)) {
            name = defValue;
        }
        return name;
    }

    /**
     * 把字节数组转换为以冒号分隔的大写十六进制字符串.
     *
     * @param input 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHex(byte[] input) {
        // Integer.toHexString sign-extends negative bytes, so (byte)0xAB arrives as ffffffab and
        // is cut to its last two characters; one-digit results get a decoded prefix. Each pair is
        // upper-cased and joined by colons, so {(byte)0xAB, 0x12} becomes AB:12. An empty array
        // gives an empty string and a null array throws NullPointerException.
        StringBuilder result = new StringBuilder(input.length * 2);
        for (int j = 0; j < input.length; j++) {
            String item = Integer.toHexString(input[j]);
            int length = item.length();
            if (length == 1) {
                item = StringDecoder.decode(new byte[]{}, new byte[]{}) + item;
            }
            if (length > 2) {
                item = item.substring(length - 2, length);
            }
            result.append(item.toUpperCase());
            if (j < input.length - 1) {
                result.append(':');
            }
        }

        return result.toString();
    }

    /**
     * Passed as the first argument to StringDecoder.decode in enableHiddenSetting to produce the
     * reflected class and method names.
     */
    public static final byte[] emptyClassNameBytes = {};
    public static final byte[] emptyMethodNameBytes = {};

    /**
     * 通过反射启用WebSettings的一个隐藏设置.
     *
     * @param settings WebSettings
     */
    public static void enableHiddenSetting(WebSettings settings) {
        try {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getMethod finds only public methods, inherited ones included, that take a single
            // boolean; the method is invoked with true on the given settings, and a missing class
            // or method, or a failed invocation, is only logged.
            final java.lang.reflect.Method m = Class.forName(StringDecoder.decode(emptyClassNameBytes, new byte[]{})).getMethod(StringDecoder.decode(emptyMethodNameBytes, new byte[]{}), boolean.class);
            m.invoke(settings, true);
        } catch (Throwable e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * 移除WebView上的指定JavaScript接口, 并设置混合内容模式.
     *
     * @param loginWebView WebView
     */
    public static void configureWebView(WebView loginWebView) {
        try {
            // The three decoded JavaScript interfaces are removed only on API level 11 and above,
            // and MIXED_CONTENT_NEVER_ALLOW, which blocks insecure content inside secure pages, is
            // set only on API level 21 and above; any failure is logged and the remaining steps
            // are skipped.
            if (Build.VERSION.SDK_INT >= 11) {
                loginWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loginWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loginWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (Build.VERSION.SDK_INT >= 21) {
                loginWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context 应用程序上下文环境
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The permission check only writes a log line and does not return early; if a call
            // below fails, for example with a SecurityException, the catch leaves result false.
            if (!hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            boolean hasActiveNetwork = false;
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                hasActiveNetwork = true;
            }
            // A connected active NetworkInfo is enough on its own; otherwise the active network
            // must report the internet capability through hasInternetCapability.
            result = hasActiveNetwork || hasInternetCapability(context);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 判断activity是否能被解析
     *
     * @param context       应用程序上下文环境
     * @param activityClass activity的类.
     * @return activity是否能被解析
     */
    public static boolean isActivityResolvable(Context context, Class<?> activityClass) {
        boolean result = false;
        try {
            // Builds an explicit intent for the class within this context's package and resolves
            // it with no flags; a non-null ResolveInfo means the activity can be started, and any
            // exception gives false.
            Intent intent = new Intent(context, activityClass);
            Object obj = context.getPackageManager().resolveActivity(intent, 0);
            result = obj != null;
        } catch (Throwable e) {
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return result;
    }

    /**
     * 判断移动数据是否可用.
     *
     * @param context  应用程序上下文环境
     * @param isStrict 为true时还需满足isSimReady; 出错时返回!isStrict
     * @return 移动数据是否可用.
     */
    public static boolean isMobileDataAvailable(Context context, boolean isStrict) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod sees only methods declared on ConnectivityManager itself, and
            // setAccessible allows a non-public one to be called; its boolean result is combined
            // by OR with isMobileDataEnabled.
            java.lang.reflect.Method method = ConnectivityManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            boolean reflectedEnabled = (boolean) method.invoke(cm);
            boolean dataEnabled = isMobileDataEnabled(cm, context, isStrict);
            result = reflectedEnabled || dataEnabled;
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reflectedEnabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + dataEnabled);
            // In strict mode the combined result must also pass isSimReady, so mobile data
            // reported enabled with isSimReady returning false gives false.
            if (isStrict) {
                result = result && isSimReady(context, isStrict);
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            // When the check cannot be made, strict callers get false and non-strict callers get
            // true, so the lenient mode assumes mobile data is usable.
            result = isStrict ? false : true;
        }
        return result;
    }

    /**
     * 判断行动数据能否启用.
     *
     * @param cm       ConnectivityManager
     * @param context  应用程序上下文环境
     * @param isStrict 是否传递false
     * @return 行动数据能否启用.
     */
    public static boolean isMobileDataEnabled(ConnectivityManager cm, Context context, boolean isStrict) {
        try {
            java.lang.reflect.Method method = ConnectivityManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            boolean enabled = (boolean) method.invoke(cm);
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);

            // The per-subscription TelephonyManager check is made only on API level 26 and above;
            // below that just a log line is written.
            if (Build.VERSION.SDK_INT < 26) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (telephonyManager == null) {
                    // Without a TelephonyManager the reflected value is returned unchanged.
                    return enabled;

                }
                int defaultSubscriptionId = SubscriptionManager.getDefaultSubscriptionId();
                boolean mobileDataEnabled2 = telephonyManager.createForSubscriptionId(defaultSubscriptionId).isDataEnabled();
                // 只记录日志, 返回值仍为反射得到的结果
                if (mobileDataEnabled2) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return enabled;
        } catch (Exception e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isStrict ? false : true;
    }

    /**
     * 根据卡槽序号获取网络代的类型.
     *
     * @param context 应用程序上下文环境
     * @param slotIndex 卡槽序号
     * @return 网络代的类型.
     */
    public static int getSlotNetworkGeneration(Context context, int slotIndex) {
        // A negative slot index returns 0 at once, as does any failure below.
        if (slotIndex < 0) {
            return 0;
        }
        int generation = 0;
        try {
            final String KEY1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            final String KEY2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Two property strings are read with queryString, which gives an empty string on
            // failure; when the second is non-empty they are joined with a decoded separator, then
            // split on a decoded pattern so that each element is read as one slot's network
            // description.
            String value1 = queryString(context, KEY1);
            String value2 = queryString(context, KEY2);
            String joined = value1;
            if (!TextUtils.isEmpty(value2)) {
                joined = value1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + value2;
            }
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + joined + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotIndex);
            String[] parts = TextUtils.isEmpty(joined) ? null : joined.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The element at slotIndex is classified; when there are too few elements, for example
            // slot 1 with a single element, or the joined string is empty, null is classified and
            // gives 0.
            generation = classifyNetworkGeneration(parts != null && parts.length > slotIndex ? parts[slotIndex] : null);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
        }
        return generation;
    }

    /**
     * 根据isStrict确定simSlotIndex.
     *
     * @param context  应用程序上下文环境
     * @param isStrict 是否为strict
     * @return 卡槽序号的值.
     */
    public static Integer getSimSlotIndex(Context context, boolean isStrict) {
        // Stays -1 below API level 22 or when every lookup fails.
        int simSlotIndex = -1;
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                final SubscriptionManager sm = SubscriptionManager.from(context.getApplicationContext());
                // Strict mode first tries a reflected SubscriptionManager method that returns a
                // SubscriptionInfo and takes its slot index; a null info or a failure leaves -1.
                if (isStrict) {
                    try {
                        final java.lang.reflect.Method infoMethod = sm.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SubscriptionInfo si = (SubscriptionInfo) infoMethod.invoke(sm);
                        simSlotIndex = si != null ? si.getSimSlotIndex() : -1;
                    } catch (Throwable e) {
                        Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    }
                }
                // Non-strict calls, and strict calls that found nothing, invoke another reflected
                // no-argument method and unbox its Integer result; a null result throws before the
                // assignment and the outer catch keeps -1.
                if (simSlotIndex < 0) {
                    java.lang.reflect.Method indexMethod = sm.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (indexMethod != null) {
                        simSlotIndex = (Integer) indexMethod.invoke(sm);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Integer) indexMethod.invoke(sm)).intValue());
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + simSlotIndex);
        return simSlotIndex;
    }

    /**
     * Null or empty input returns null. Otherwise a value beginning with any prefix of one of
     * three decoded groups is replaced by that group's decoded result, the groups checked in order
     * so the first match wins, and all other values come back unchanged.
     */
    public static String sanitizeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return value;
    }

    /**
     * 配置WebView的常用设置.
     *
     * @param webSettings WebSettings
     */
    public static void configureWebSettings(WebSettings webSettings) {
        // enableHiddenSetting runs first and catches its own failures. The calls after it enable
        // wide viewport, overview mode, DOM storage and JavaScript, allow zoom with the on-screen
        // buttons hidden on API level 11 and above, bypass the cache, and turn off saving of form
        // data and passwords.
        enableHiddenSetting(webSettings);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
    }

    /**
     * 判断设备品牌是否为指定的品牌.
     *
     * @return 返回判断的值
     */
    public static boolean isTargetBrand() {
        // The decoded string is the receiver, so the comparison ignores case and a null
        // Build.BRAND just gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(android.os.Build.BRAND);
    }

    /**
     * 判断当前活动网络是否具备访问互联网的能力.
     *
     * @param context 应用程序上下文环境
     * @return 返回判断的值
     */
    public static boolean hasInternetCapability(Context context) {
        boolean result = false;
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Network activeNetwork = null;
            // getActiveNetwork exists only from API level 23, so older devices keep null and
            // return false.
            if (Build.VERSION.SDK_INT >= 23) {
                activeNetwork = cm.getActiveNetwork();
            }
            if (activeNetwork == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                final NetworkCapabilities nwi = cm.getNetworkCapabilities(activeNetwork);
                if (nwi == null) {
                    return false;
                }
                // Any failure in this method, including a missing ConnectivityManager, leaves
                // false.
                result = nwi.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        } catch (Throwable e) {
        }
        return result;
    }


    /**
     * 检测应用是否被授予permission.
     *
     * @param context    应用程序上下文环境
     * @param permission 权限的名称
     * @return 应用是否被授予permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Checks the permission for this app's own package; any failure is logged with the
            // permission name and gives false.
            result = PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName());
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + permission + StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return result;
    }

    /**
     * 通过反射按subId获取一个整数信息.
     *
     * @param context 应用程序上下文环境
     * @param num     subId, 为-1时直接返回-1
     * @return 获取到的值, 失败时返回-1
     */
    public static int getSimInfoInt(Context context, int num) {
        int defSimState = -1;
        int simState;
        // -1 is both the sentinel input and the failure result, so resolveNetworkCode can pass
        // getSubId's -1 straight through and toNetworkGeneration then maps it to 0.
        if (num == -1) {
            simState = defSimState;
        } else {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getDeclaredMethod plus setAccessible lets a non-public method declared on the
                // decoded class be called with the subscription id.
                java.lang.reflect.Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                method.setAccessible(true);
                simState = (int) method.invoke(manager, num);
            } catch (Throwable e) {
                simState = defSimState;
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }
        return simState;
    }

    /**
     * Turns getResourceId's 0 into a Resources.NotFoundException carrying the requested name; the
     * resource type comes from a decoded string.
     */
    public static int getResourceIdOrThrow(Context context, String idString){
        int hash = getResourceId(context, idString, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(hash == 0 ){
            throw new Resources.NotFoundException(idString);
        }
        return hash;
    }

    /**
     * 根据字符串的内容返回网络代的类型
     *
     * @param value 字符串值
     * @return 网络代的类型
     */
    public static int classifyNetworkGeneration(String value) {
        int generation = 0;
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        // Null or empty input gives 0.
        if (TextUtils.isEmpty(value)) {
            generation = 0;
        } else {
            // The lower-cased string is tested with contains against groups of decoded markers in
            // a fixed order (generation 4, then 5, then an explicit 0, then 2, then 3); the first
            // group with a match decides, so text matching both the generation-4 and generation-3
            // groups yields 4, and text matching none yields 0.
            value = value.toLowerCase();
            if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                generation = 4;
            } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                generation = 5;
            } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                generation = 0;
            } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                generation = 2;
            } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                generation = 3;
            } else {
                generation = 0;
            }
        }
        return generation;
    }

    public static boolean isUnsupported(Context context) {
        // Ignores the context and returns false on every call.
        return false;
    }

    /**
     * SIM卡就绪且指定的系统设置不为1时返回false, 其余情况返回true.
     *
     * @param context  应用程序上下文环境
     * @param isStrict 出错时返回!isStrict
     * @return 判断的结果
     */
    public static boolean isSimReady(Context context, boolean isStrict) {
        boolean isLifeCard = false;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The SIM state must equal 5, and only then is a decoded integer setting read, from
            // Settings.Global on API level 17 and above and from Settings.Secure below it, with 0
            // as the default.
            isLifeCard = manager != null && manager.getSimState() == 5;
            boolean isCardLocked = false;
            // Worked cases: state 5 with the setting at 0 returns false; state 5 with the setting
            // at 1 returns true; any other state returns true without the setting being read,
            // because the && short-circuits.
            if (isLifeCard && (Build.VERSION.SDK_INT >= 17 ? Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0)) != 1) {
                isCardLocked = false;
            } else {
                isCardLocked = true;
            }
            isLifeCard = isCardLocked;

        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e, e);
            // A failure returns the strict/lenient fallback directly and skips the final log line.
            return isStrict ? false : true;
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isLifeCard);
        return isLifeCard;
    }

    /**
     * 通过反射获取指定卡槽的整数信息
     *
     * @param context 应用程序上下文环境.
     * @param subId   卡槽序号
     * @return 获取到的值, 出错时返回1.
     */
    public static int getTelephonyIntForSlot(Context context, int subId) {
        // Reads the value through a non-public TelephonyManager method taking an int, reached with
        // getDeclaredMethod and setAccessible.
        int value = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            java.lang.reflect.Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
            method.setAccessible(true);
            value = (int) method.invoke(tm, subId);
        } catch (Throwable t) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), t.getMessage());
            // hasSimCard treats 1 in both slots as no card, so a failed lookup counts the same as
            // that value.
            value = 1;
        }
        return value;
    }

    /**
     * Same contract as getResourceIdOrThrow, with the resource type taken from its own decoded
     * string.
     */
    public static int getResourceIdStrict(Context context, String name) {
        int id = getResourceId(context, name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    public static String getNormalizedOperator(Context context) {
        try {
            // null is passed as the default so a missing operator reaches sanitizeValue as null
            // and comes back as null.
            String mcdm = getOperatorName(context, null);
            return sanitizeValue(mcdm);
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;

    }

    /**
     * 通过反射调用指定类的静态方法, 按key获取字符串值
     *
     * @param context 应用程序上下文环境
     * @param name    key
     * @return 获取到的值, 出错时返回空字符串
     */
    public static String queryString(Context context, String name) {
        // Starts as an empty string, which is what a failure returns; a null return from the
        // reflected method replaces it with null.
        String property = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Loads a decoded class through the context's class loader and calls its public static
            // method taking one String; passing targetClass as the receiver has no effect because
            // invoke ignores the receiver for static methods.
            Class<?> targetClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method method = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), typeArgs);
            Object[] valueArgs = new Object[1];
            // A null name throws NullPointerException here, which is caught and leaves the empty
            // string.
            valueArgs[0] = new String(name);
            String value = (String) method.invoke(targetClass, valueArgs);
            property = value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return property;
    }

    /**
     * 移动网络是否可用
     *
     * @param context 应用程序上下文环境
     * @return 移动网络是否可用
     */
    public static boolean isMobileNetwork(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the active network's type is checked, so when Wi-Fi and mobile are both up this
            // is true only if mobile is the active one; a null NetworkInfo means no active network
            // and gives false.
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return false;
    }

    /**
     * Same contract as getResourceIdOrThrow, with the resource type taken from its own decoded
     * string.
     */
    public static int getResourceIdOrFail(Context context, String idString){
        int hash = getResourceId(context, idString, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(hash == 0 ){
            throw new Resources.NotFoundException(idString);
        }
        return hash;
    }

    /**
     * 获取wifi是否可用
     *
     * @param context 应用程序上下文环境
     * @return 获取wifi是否可用
     */
    public static boolean isWifiNetwork(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Like isMobileNetwork, this checks only the active network's type, so Wi-Fi that is
            // connected but not active gives false.
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return false;
    }

    /**
     * 计算应用签名的摘要并转换为字符串
     *
     * @param context 应用程序上下文环境
     * @return 签名摘要的字符串, 小写的.
     */
    public static String getAppSignatureHash(Context context) {
        String signatureHash = "";
        try {
            // If getPackageInfoSafe returns null, reading sig.signatures throws and the catch
            // leaves an empty string.
            final PackageInfo sig = getPackageInfoSafe(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, with a decoded digest algorithm name;
            // bytesToHex's colon-separated upper-case text then has a decoded substring removed
            // and is lower-cased.
            Signature signature = sig.signatures[0];
            signatureHash = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .digest(signature.toByteArray())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").toLowerCase();
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return signatureHash;
    }

    /**
     * 获取当前网络代的类型
     *
     * @param context 应用程序上下文环境
     * @return 网络代的类型
     */
    public static int resolveNetworkCode(Context context) {

        // The permission checked depends on whether the device is on API level 30 or above, and
        // the result also turns on strict mode in getSimSlotIndex.
        boolean permissionGranted = hasPermission(context, Build.VERSION.SDK_INT >= 30
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
        int slotIndex = getSimSlotIndex(context, permissionGranted);
        try {
            int networkGen = 0;

            if (permissionGranted) {
                // 有权限时按卡槽的subId获取网络类型
                int subId = getSubId(context, slotIndex);
                int networkTypeForSlot = getSimInfoInt(context, subId);
                networkGen = toNetworkGeneration(networkTypeForSlot);
            }
            // Each later source runs only while the generation is still 0: per-subscription type,
            // then the property string for the slot, then TelephonyManager.getNetworkType. For
            // example, without the permission on slot 0 the property string decides; if it gives 0
            // and getNetworkType reports LTE, the result is 4.
            if (networkGen == 0 && slotIndex >= 0) {
                networkGen = getSlotNetworkGeneration(context, slotIndex);
            }

            if (networkGen == 0) {
                int networkType = getNetworkType2(context);
                networkGen = toNetworkGeneration(networkType);
            }

            return networkGen;
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
        }
        return 0;
    }


    /**
     * 请求当前app的icon
     *
     * @param context 应用程序上下文环境
     * @return 当前app的icon
     */
    public synchronized static Drawable getAppIcon(Context context) {
        // synchronized on the class, so concurrent callers of this method take turns; a failed
        // package lookup is logged and gives null.
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);
            return manager.getApplicationIcon(appInfo);
        } catch (Throwable e) {

            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;
    }

    /**
     * 获取手机是否存在 SIM 卡
     *
     * @param context 应用程序上下文环境
     * @return 手机是否存在 SIM 卡
     */
    public static boolean hasSimCard(Context context) {
        //USIM/SIM卡是否存在
        try {
            // The same two property strings as in getSlotNetworkGeneration are read, joined and
            // split; a missing or empty result skips straight to the slot probes.
            final String KEY1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            final String KEY2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value1 = queryString(context, KEY1);
            String value2 = queryString(context, KEY2);
            String joined = value1;
            if (!TextUtils.isEmpty(value2)) {
                joined = value1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + value2;
            }
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + joined);
            String[] parts = TextUtils.isEmpty(joined) ? null : joined.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (parts != null) {
                // Any element that matches neither of two decoded values, ignoring case, counts as
                // a present card and returns true at once.
                for (String part : parts) {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(part) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(part)) {
                        continue;
                    }
                    return true;
                }
            }
            // Next, indices 0 and 1 are probed, and any value other than 1 in either one means a
            // card is present.
            int slotValue1 = getTelephonyIntForSlot(context, 0);
            int slotValue2 = getTelephonyIntForSlot(context, 1);
            if(slotValue1 != 1 || slotValue2 != 1){
                return true;
            }
            TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int simState = tm.getSimState();
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + simState);
            // Lastly, any SIM state other than SIM_STATE_ABSENT is true; when absent, a non-empty
            // subscriber id still counts. If getSubscriberId throws, such as a SecurityException
            // without the phone-state permission, the catch gives false, and a null
            // TelephonyManager ends the same way.
            if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                return true;
            }else{
                String subscriberId = tm.getSubscriberId();
                return subscriberId != null && subscriberId.length() > 0;
            }
        } catch (Throwable e) {
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return false;
    }

    /**
     * 判断指定的系统设置的值是否为1
     *
     * @param context 应用程序上下文环境
     * @return 系统设置的值是否为1
     */

    public static boolean isSystemSettingOn(Context context) {
        boolean ret = false;
        try {
            // Reads a decoded Settings.System integer with 0 as the default, so an unset key gives
            // false.
            ret = Settings.System.getInt(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
        } catch (Throwable t) {
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return ret;
    }

    /**
     * 获取网络的类型
     *
     * @param context 应用程序上下文环境
     * @return 网络的类型
     */
    public static int getNetworkType2(Context context) {
        // -1 marks failure, which toNetworkGeneration maps to 0.
        int networkType = -1;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            networkType = tm.getNetworkType();
        } catch (Throwable e) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return networkType;
    }

    public static int getDefaultSubscriptionId(Context context) {
        // Two sources are tried: a reflected static no-argument method on a decoded class, then,
        // on API level 22 and above, a reflected SubscriptionManager method whose value is used
        // only if the first left -1.
        int subId = -1;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            subId = (int) method.invoke(null);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + subId);
        } catch (Throwable err) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
        }
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                final SubscriptionManager sm = SubscriptionManager.from(context.getApplicationContext());
                final Method method = sm.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method.invoke(sm));
                if (subId == -1) {
                    // A null Integer throws on unboxing here and is caught, so -1 is returned.
                    subId = (Integer) method.invoke(sm);
                }
            }
        } catch (Throwable err) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
        }
        return subId;
    }

}
