/*
 * Builds device identity records from string values fetched through reflection. Every lookup goes
 * through readValue, which passes a key from a row of ConfigLists to a static String method that
 * is loaded by a decoded name, and yields an empty string when anything fails. The three resolve
 * methods each try keys in a fixed order and return the first candidate that counts as non-blank,
 * most stages judging it after trimming and removing a decoded string. collectDeviceInfoList
 * splits those results into one or two DeviceIdentity entries. collectDeviceInfo instead fills a
 * single record from JCoreHelper, and getNormalizedDeviceId case-folds the first non-empty value
 * from row 2.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.deviceinfo.model.DeviceIdentity;
import cn.jiguang.log2.Logger2;
import cn.jiguang.control.ActionRules;
import app.main.module.codec.StringDecoder;

/**
 * All members are static and no field is kept, so nothing is shared between calls and every call
 * repeats all of its reflective lookups.
 */
public class DeviceIds {
    /**
     * Single entry point for every lookup below; it adds nothing to getValueByReflection, so a
     * failed lookup reaches callers as an empty string rather than an exception.
     */
    public static String readValue(Context context, String name) {
        return getValueByReflection(context, name);
    }

    // Walks a fixed chain of key combinations and returns the first one that yields a non-blank value.
    public static String resolveValue(Context context, String[] keys) {
        // A null or empty key array returns null before any lookup; collectDeviceInfoList passes
        // null here when its combined row 4 value was empty, so that case yields no value.
        if (keys == null || keys.length == 0) return null;
        // count is only compared against 1; when it is larger, several stages (the append of item
        // 1 below, the nested branch and the last stages) change the shape of the candidate.
        int count = keys.length;

        // Item 0 of row 0 is tried first, and item 2 is read only when item 0 is empty.
        String result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 0));
        if (TextUtils.isEmpty(result)) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 2));
        }

        // With more than one key, item 1 is appended after a decoded string whatever its own
        // value, so the candidate tested next is never item 0 or 2 alone in that case.
        if (count > 1) {
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 1));
        }
        // Each following stage has the same shape: if the candidate is null or blank after
        // trimming and removing a decoded string, the next keys are read; otherwise it is returned
        // with two decoded strings removed. Example: when the candidate from items 0 to 2 is
        // non-blank, the else branch returns it cleaned and no further reflective call is made.
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 3))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 4));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 6));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            // Items 8, 9 and 10 are combined: when 9 and 10 are both non-empty the result is 9
            // joined to 10 and item 8 is dropped; when only 9 is present it follows item 8; when 9
            // is empty, item 10 is read again and appended to item 8.
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 8));
            String middlePart = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 9));
            String lastPart = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 10));
            if (!TextUtils.isEmpty(middlePart)) {
                if (!TextUtils.isEmpty(lastPart)) {
                    result = middlePart + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPart;
                } else {
                    result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + middlePart;
                }
            } else {
                result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 10));
            }
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 36))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 37));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            // Item 21 is used only when non-empty, prefixed by item 20 or, if that is empty, by
            // item 22; an empty item 21 leaves the candidate empty for the next stage.
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 21));
            if (!TextUtils.isEmpty(result)) {
                String prefix = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 20));
                if (!TextUtils.isEmpty(prefix)) {
                    result = prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
                } else {
                    result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 22)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
                }
            }
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            // This stage nests its own chain: a non-blank item 11 is returned at once, with item
            // 12 appended when present, and otherwise the nested checks below run before control
            // goes back to the outer chain.
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 11));
            if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), ""))) {
                // The prefix is item 14, or item 13 when 14 is empty, and item 15 is always
                // appended after a decoded string.
                String prefix = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 14));
                if (TextUtils.isEmpty(prefix)) {
                    prefix = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 13));
                }
                result = prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 15));
                if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""))) {
                    result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 17))
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 18));
                } else {
                    return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
                if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""))) {
                    // Item 22, or item 23 when 22 is empty, acts as a gate: if either is non-empty
                    // this branch always returns, and if both are empty, item 26 becomes the
                    // candidate that the outer chain tests next.
                    result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 22));
                    if (TextUtils.isEmpty(result)) {
                        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 23));
                    }
                    if (result != null && !TextUtils.isEmpty(result)) {
                        String firstPart = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 24));
                        String secondPart = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 25));
                        // Items 24 and 25 replace the gate value when both are present; if only
                        // one is present, it is appended to the gate value; with neither and more
                        // than one key, a decoded string is appended only if the value doesn't
                        // already contain one.
                        if (!TextUtils.isEmpty(firstPart) && !TextUtils.isEmpty(secondPart)) {
                            result = firstPart + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPart;
                        } else {
                            if (!TextUtils.isEmpty(firstPart)) {
                                result += StringDecoder.decode(new byte[]{}, new byte[]{}) + firstPart;
                            } else if (!TextUtils.isEmpty(secondPart)) {
                                result += StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPart;
                            } else {
                                if (count > 1) {
                                    if (!result.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        result += StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                }
                            }
                        }
                        return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    } else {
                        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 26));
                    }
                } else {
                    return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                }
            } else {
                String suffix = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 12));
                if (!TextUtils.isEmpty(suffix)) {
                    result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix;
                }
                return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        // Unlike most stages, this test only trims and does not strip a decoded string, so the
        // value left by item 26 is judged by trimming alone.
        if (result == null || TextUtils.isEmpty(result.trim())) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 27))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 28));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 29))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 30));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 31))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 32));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 33))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 34));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 35));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 42))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 43));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 44))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 45));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 16));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        // Again only trimmed here; a non-blank item 16 gets a decoded string appended before the
        // two removals on return.
        if (result == null || TextUtils.isEmpty(result.trim())) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 19));
        } else {
            return ((result + StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 39))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 40));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 38));
        } else {
            // With more than one key, a found value from items 39 and 40, and at the next stage
            // one from item 38, gets a decoded string appended before it is cleaned and returned.
            if (count > 1) {
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 7));
        } else {
            if (count > 1) {
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 5));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result != null && !TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            // Unlike the appends for items 39/40 and 38, item 5 gets the decoded string in front
            // when more than one key is given.
            if (count > 1) result = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        // Item 41 is the last resort: a non-blank value is returned cleaned, and otherwise it is
        // returned exactly as read, so the caller may get a blank value or null.
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(0, 41));
        if (result != null && !TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }

        return result;
    }

    /**
     * Empty or null input comes back unchanged, any value shorter than 14 characters becomes null,
     * and longer ones pass through. Example: a 13-character value returns null and a 14-character
     * one is returned as is.
     */
    public static String filterValidValue(String value) {
        if (TextUtils.isEmpty(value))
            return value;
        if (value.length() < 14)
            return null;
        return value;
    }

    // Loads a class by name and invokes one of its static String -> String methods; returns "" on any failure.
    public static String getValueByReflection(Context context, String name) {
        // The result starts as an empty string and stays so when any step throws, because every
        // Throwable is caught and ignored; a null context or a null name therefore also ends in an
        // empty string. If the invoked method returns null, that null is returned.
        String result = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class loadedClass = classLoader.
                    loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class[] parameterTypes = {String.class};
            Method method = loadedClass.
                    getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), parameterTypes);
            Object[] invokeParameters = {new String(name)};
            // The Class object is passed as the receiver; Method.invoke ignores the receiver for a
            // static method, so this call works only when the looked-up method is static.
            result = (String) method.invoke(loadedClass, invokeParameters);
        } catch (Throwable e) {
        }
        return result;
    }

    public static String getNormalizedDeviceId(Context context) {
        // A null context is only logged; the lookups still run, each one fails inside
        // getValueByReflection and gives an empty string, so the method ends by returning the last
        // read's empty value.
        if (context == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Items 0 to 6 of row 2 are tried in order and the first non-empty one is lower-cased;
        // items 7 to 14 are upper-cased instead. Example: if items 0 to 6 are empty and item 7
        // reads abc, the result is ABC.
        String result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 0));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 1));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 2));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 3));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 4));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 5));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 6));
        if (!TextUtils.isEmpty(result)) return result.toLowerCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 7));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 8));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 9));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 10));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 11));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 12));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 13));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(2, 14));
        if (!TextUtils.isEmpty(result)) return result.toUpperCase();
        // Reached only when all fifteen reads were empty; returns item 14's value, which is then
        // an empty string or null.
        return result;

    }

    public static String resolveAlternateValue(Context context, String[] keys) {
        // Same null or empty key rule as resolveValue, and count again only matters as one versus
        // more.
        if (keys == null || keys.length == 0) return null;
        int count = keys.length;

        // Row 3 stages run in the order 0, 1+2, 4+5, 6, 7+8, 9+10, 11+12, 13+14, each pair joined
        // by a decoded string, and the first non-blank candidate is returned with two decoded
        // strings removed; item 3 is held back for the final stage.
        String result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 0));
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 1))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 2));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 4))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 5));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 6));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 7))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 8));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 9))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 10));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 11))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 12));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 13))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 14));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            // When neither key condition matches, the previous (blank) candidate is kept.
            String fallback = readValue(context, cn.jiguang.config2.ConfigLists.getItem(3, 3));
            // Where item 3 lands depends on the keys: with one key it is used alone; when the
            // second key matches a decoded string and the first doesn't, a decoded string follows
            // it; when the second key doesn't match, a decoded string precedes it.
            if (count == 1) {
                result = fallback;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(keys[1]) && !StringDecoder.decode(new byte[]{},
                    new byte[]{}).equalsIgnoreCase(keys[0])) {
                result = fallback + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(keys[1])) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{}) + fallback;
            }
            // A blank final candidate is returned as read rather than cleaned, so the caller can
            // receive an empty string or null.
            if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), ""))) {
                return result;
            } else {
                return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
    }

    public static String resolveSecondaryValue(Context context, String[] keys) {
        // Same null or empty key rule as the other resolvers.
        if (keys == null || keys.length == 0) return null;
        int count = keys.length;

        // Item 0 of row 1 is extended with item 1 only when item 1 is non-empty.
        String result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(1, 0));
        String extra = readValue(context, cn.jiguang.config2.ConfigLists.getItem(1, 1));
        if (!TextUtils.isEmpty(extra)) {
            result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra;
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(1, 2));
        } else {
            // With more than one key and no decoded string already present, the value gets one
            // added: after it normally, or in front when the first key matches a decoded string
            // ignoring case.
            if (count > 1 && !result.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(keys[0])) {
                    result = String.format("%s%s", result, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    result = String.format("%s%s", StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                }
            }
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (result == null || TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(1, 3));
        } else {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        // Items 3 and 4 are accepted only when they are non-blank and also contain a decoded
        // string; otherwise item 4 is returned exactly as read, even if it is non-blank.
        if (result != null && !TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "")) && result.contains(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        result = readValue(context, cn.jiguang.config2.ConfigLists.getItem(1, 4));
        if (result != null && !TextUtils.isEmpty(result.trim().replace(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ""))) {
            if (result.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return (result.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
        }
        return result;
    }

    public static ArrayList<DeviceIdentity> collectDeviceInfoList(Context context) {
        String knownResult;
        // Row 4 item 0 is joined to item 1 when item 1 is present, and the combination is split on
        // a decoded regular expression; the parts become the keys passed to the three resolvers.
        String existingResult = readValue(context, cn.jiguang.config2.ConfigLists.getItem(4, 1));
        knownResult = readValue(context, cn.jiguang.config2.ConfigLists.getItem(4, 0));
        if (existingResult != null && !TextUtils.isEmpty(existingResult)) {
            knownResult += StringDecoder.decode(new byte[]{}, new byte[]{}) + existingResult;
        }
        String[] splitDual = (TextUtils.isEmpty(knownResult)) ? null : knownResult.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty combination gives no parts and is treated as one slot. count can be 0 only when
        // split returns an empty array, as Java does for input made only of pattern matches
        // because trailing empty strings are dropped; null is then returned.
        int count = (splitDual == null) ? 1 : splitDual.length;
        if (count == 0) return null;

        ArrayList<DeviceIdentity> identityList = new ArrayList<>();
        String[] serialSplit = null;
        String serialKnown = null;
        String oaidKnown = null;
        String imsiKnown = null;
        // Each resolver runs only when ActionRules allows its code; a value that isn't allowed
        // stays null, and the matching field is then left null or skipped below.
        if (ActionRules.getInstance().checkAllowed(1024)) {
            serialKnown = resolveValue(context, splitDual);
        }
        if (ActionRules.getInstance().checkAllowed(1023)) {
            oaidKnown = resolveAlternateValue(context, splitDual);
        }
        if (ActionRules.getInstance().checkAllowed(1025)) {
            imsiKnown = resolveSecondaryValue(context, splitDual);
        }

        String[] imsiSplit = null;
        String[] oaidSplit = null;
        // With one slot, a single identity is built from the trimmed values, and serialNumber also
        // goes through filterValidValue, so a value under 14 characters is dropped. Example: an
        // empty row 4 value makes splitDual null, every resolver returns null, and serialNumber
        // ends as null.
        if (count == 1) {
            DeviceIdentity deviceIdentity = new DeviceIdentity();
            deviceIdentity.serialNumber = filterValidValue((serialKnown == null ? null : serialKnown.trim()));
            // oaid and imsi are set only when the combined row 4 value doesn't match a decoded
            // string ignoring case.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(knownResult)) {
                deviceIdentity.oaid = (oaidKnown == null ? null : oaidKnown.trim());
                deviceIdentity.imsi = (imsiKnown == null ? null : imsiKnown.trim());
            }
            identityList.add(deviceIdentity);
        } else {
            // With two or more slots, each resolved value is split on a decoded pattern and part i
            // goes to identity i; a missing part leaves that field null.
            if (serialKnown != null) {
                serialSplit = serialKnown.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (imsiKnown != null) {
                imsiSplit = imsiKnown.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (oaidKnown != null) {
                oaidSplit = oaidKnown.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Exactly two identities are built however many parts the split gave, so parts beyond
            // the second are ignored; since count is at least 2 here, splitDual[0] and
            // splitDual[1] always exist.
            for (int i = 0; i < 2; i++) {
                DeviceIdentity deviceIdentity = new DeviceIdentity();
                if (serialSplit != null) {
                    if (i < serialSplit.length)
                        deviceIdentity.serialNumber = filterValidValue(serialSplit[i]);
                }
                // A slot whose key matches a decoded string ignoring case keeps only its serial
                // number; imsi and oaid stay unset for it.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(splitDual[i])) {
                    if (imsiSplit != null) {
                        if (i < imsiSplit.length) deviceIdentity.imsi = imsiSplit[i];
                    }
                    if (oaidSplit != null) {
                        if (i < oaidSplit.length)
                            deviceIdentity.oaid = oaidSplit[i];
                    }
                }
                identityList.add(deviceIdentity);
            }
        }
        return identityList;
    }

    public static DeviceIdentity collectDeviceInfo(Context context) {
        // When JCoreHelper.checkAndroidQ returns true, no record is built and null is returned.
        if (JCoreHelper.checkAndroidQ(context, false, StringDecoder.decode(new byte[]{}, new byte[]{}))) return null;

        // Each field starts as an empty string and is replaced from JCoreHelper only when
        // ActionRules allows the same code that collectDeviceInfoList uses for it: 1025 for imsi,
        // 1023 for oaid and 1024 for serialNumber. A field that isn't allowed stays empty here,
        // whereas in the list path it stays null.
        DeviceIdentity deviceIdentity = new DeviceIdentity();
        deviceIdentity.imsi = "";
        if (ActionRules.getInstance().checkAllowed(1025)) {
            deviceIdentity.imsi = JCoreHelper.getStringValue(context, "");
        }
        deviceIdentity.oaid = "";
        if (ActionRules.getInstance().checkAllowed(1023)) {
            deviceIdentity.oaid = JCoreHelper.getStringFor(context, "");
        }
        deviceIdentity.serialNumber = "";
        if (ActionRules.getInstance().checkAllowed(1024)) {
            deviceIdentity.serialNumber = JCoreHelper.getStoredValue(context, "");
        }
        return deviceIdentity;
    }
}
