/*
 * Identifies the device's ROM from system properties and Build fields, and caches the result in
 * static fields so later queries reuse it. matchesRomType runs the detection once and fills
 * romType, romVersion, romName and sometimes romKey. The getters and is* checks then return or
 * compare those cached values. Properties come from getSystemProperty, which tries a reflective
 * call and falls back to running a shell command. ensureBrandFields must build the brand strings
 * before detection, because one branch reads brandKeyword and brandAltKeyword.
 */
package com.ss.android.socialbase.appdownloader.detection;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.PackageUtils;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    /**
     * Null until isCachedBrandMatch first runs; the boxed Boolean lets null mean not yet computed.
     */
    public static Boolean cachedBrandMatch;

    /**
     * Empty or null means ensureBrandFields has not yet built the brand strings.
     */
    public static String brandUpper;
    /**
     * Property name queried by the brand branch of matchesRomType; stays empty until
     * ensureBrandFields runs.
     */
    public static String brandKeyword = "";
    /**
     * Passed to PackageUtils.getVersionCode; when that returns above -1, it also becomes
     * romVersion.
     */
    public static String brandAltKeyword = "";
    public static String romName;
    public static String romVersion;
    /**
     * A non-null romType marks detection as done, and matchesRomType then returns early.
     */
    public static String romType;
    /**
     * Filled either by the first detection branch or lazily by initRomKey, which turns a missing
     * value into an empty string.
     */
    public static String romKey;

    /**
     * Like the other brand checks, this runs or reuses detection and compares the cached romType
     * with one fixed decoded value.
     */
    public static boolean isBrandOneCheck() {
        return matchesRomType(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Compares against romKey rather than romType; initRomKey runs first, so romKey is never null
     * here.
     */
    public static boolean isRomKeyMatch() {
        initRomKey();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romKey);
    }

    public static boolean isBrandUpperMatch() {
        return matchesRomType(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Detects the ROM on first use and caches its type, version and name.
    public static boolean matchesRomType(String str) {
        // The brand strings must exist first, or the brand branch would use the initial empty
        // brandKeyword.
        ensureBrandFields();
        // Detection already ran, so only the comparison is repeated.
        if (romType != null) {
            return romType.equals(str);
        }
        // Branches are tried in order, and the first whose property is non-empty wins. romName
        // keeps the value assigned inside each condition. Only this branch also fills romKey,
        // which saves initRomKey a later read.
        if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            romKey = romName;
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(brandKeyword))) {
            romType = brandUpper;
            if (PackageUtils.getVersionCode(brandAltKeyword) > -1) {
                romVersion = brandAltKeyword;
            } else {
                romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!TextUtils.isEmpty(romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getBuildManufacturer().toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getBuildManufacturer().toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getBuildManufacturer().toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getBuildDisplay().toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only this branch takes romName from the display string itself.
            romName = getBuildDisplay();
        } else if (!getBuildManufacturer().toUpperCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            romType = getBuildManufacturer().toUpperCase();
            romVersion = "";
            romName = "";
        } else {
            romType = StringDecoder.decode(new byte[]{}, new byte[]{});
            romName = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (PackageUtils.getVersionCode(brandAltKeyword) > -1) {
                romVersion = brandAltKeyword;
            } else {
                romVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // Callers that pass an empty string use this call only to trigger detection and ignore the
        // result.
        return romType.equals(str);
    }

    // Reads the property by reflection when enabled, otherwise via the getprop command.
    public static String getSystemProperty(String str) {
        // The setting defaults to true, so the reflective path is used unless a setting disables
        // it; any failure there falls through to the command.
        if (DownloadSetting.getGlobalSettings().optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            try {
                return invokeSystemProperty(str);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return execGetprop(str);
    }

    /**
     * The argument brandUpper is evaluated before matchesRomType runs, so the fields are built
     * here first to avoid passing null.
     */
    public static boolean isDefaultBrand() {
        ensureBrandFields();
        return matchesRomType(brandUpper);
    }

    public static String execGetprop(String str) {
        BufferedReader bufferedReader = null;
        String readLine;
        try {
            // The command prefix is joined directly with the property name. Only the first output
            // line is kept, and readLine gives null when there is no output.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            readLine = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable th) {
            DownloadUtils.safeClose(bufferedReader);
            return null;
        }
        DownloadUtils.safeClose(bufferedReader);
        return readLine;
    }

    public static boolean isBrandAltMatch() {
        return matchesRomType(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Computed once from DeviceSecurityChecker.getSystemProperty and kept in cachedBrandMatch for
     * later calls.
     */
    public static boolean isCachedBrandMatch() {
        if (cachedBrandMatch == null) {
            String systemProperty = DeviceSecurityChecker.getSystemProperty();
            cachedBrandMatch = Boolean.valueOf(systemProperty.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return cachedBrandMatch.booleanValue();
    }

    public static String getRomVersion() {
        // A null romVersion triggers detection; the empty argument only starts it.
        if (romVersion == null) {
            matchesRomType("");
        }
        return romVersion;
    }

    public static void initRomKey() {
        // Reads the property only if neither an earlier call nor the first detection branch set
        // romKey. A null or thrown result becomes an empty string, so the key checks never see
        // null.
        if (romKey == null) {
            try {
                romKey = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (romKey == null) {
                romKey = "";
            }
        }
    }

    public static String invokeSystemProperty(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks up a class by name and invokes its static one-argument String method, with null as
        // the receiver; any lookup or invocation error propagates to getSystemProperty.
        return (String) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class).invoke(null, str);
    }

    public static boolean isBrandThreeMatch() {
        return matchesRomType(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandFourMatch() {
        return matchesRomType(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getRomType() {
        // Same lazy detection trigger as getRomVersion.
        if (romType == null) {
            matchesRomType("");
        }
        return romType;
    }

    @NonNull
    public static String getBuildDisplay() {
        // The result is trimmed and never null, so callers can upper-case it directly.
        String str = Build.DISPLAY;
        if (str == null) {
            str = "";
        }
        return str.trim();
    }

    public static boolean isRomKeyMatchAlt() {
        initRomKey();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romKey);
    }

    @NonNull
    public static String getBuildManufacturer() {
        String str = Build.MANUFACTURER;
        if (str == null) {
            str = "";
        }
        return str.trim();
    }

    public static void ensureBrandFields() {
        // Runs only while brandUpper is empty. It wraps the lowercase brand constant in decoded
        // prefixes and suffixes to build both keywords.
        if (TextUtils.isEmpty(brandUpper)) {
            DownloadComponentManager.ensureOPPO();
            brandUpper = DownloadConstants.UPPER_OPPO;
            brandKeyword = StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadConstants.LOWER_OPPO + StringDecoder.decode(new byte[]{}, new byte[]{});
            brandAltKeyword = StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadConstants.LOWER_OPPO + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getRomName() {
        // Detection may still leave romName null, since some branches store the null result of a
        // failed property read.
        if (romName == null) {
            matchesRomType("");
        }
        return romName;
    }

    public static boolean isRomKeyMatchThird() {
        initRomKey();
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romKey);
    }
}
