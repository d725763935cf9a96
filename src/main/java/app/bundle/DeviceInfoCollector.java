/*
 * Checks and rewrites the entries of an Android Bundle of event parameters so each value ends up
 * under a plain key, stored with the type that the key's decoded suffix names. checkEntry and
 * checkBundleEntry first run validateKey, then hand off to truncateEntry or truncateBundleEntry.
 * Those call prepareEntry or prepareBundleEntry to move the value from its suffixed key to the
 * stripped key, and afterwards replace an over-long string with its first 50 characters and its
 * original length. Rejections in the prepare methods and validateKey's empty-key case go to
 * EventReporter.reportStrings, and the boolean results tell the caller whether to keep the entry;
 * target is changed in place.
 */
package app.bundle;

import alex.error.InvalidParameterException;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

import app.analytics.startup.EventReporter;

import app.main.module.codec.StringDecoder;

import app.storage.files.PrimitiveTypes;

@SuppressLint("LongLogTag")
public class DeviceInfoCollector {
    /**
     * Null gives false here because instanceof is false for null, which is why truncateEntry tests
     * null on its own before calling this.
     */
    public static boolean isSimpleValue(Object param) {
        return param instanceof Number || param instanceof String || param instanceof Boolean;
    }

    /**
     * The first decoded suffix the key ends with picks the branch, so the order of the endsWith
     * checks matters. On a type match the suffixed key is removed and the value is re-added under
     * the key shortened by that suffix's length; on a mismatch the branch only chooses three
     * strings for the single report at the end.
     */
    public static boolean prepareEntry(String eventName, int index, String key, Object value, Bundle target) {
        // Keys with the decoded prefix are accepted as they are: target is not touched and the
        // value stays under its original key.
        if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        String eventAction;
        String eventDetail;
        String eventNote;
        if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isString(value)) {
                target.remove(key);
                // The stripped key is the key minus the suffix length; for example, a 12-character
                // key with a 4-character suffix is written back under its first 8 characters.
                target.putString(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (String) value);
                return true;
            } else if (value == null) {
                target.remove(key);
                target.putString(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), null);
                return true;
            } else {
                eventAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventNote = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isIntegral(value)) {
                target.remove(key);
                // The suffixed key has already been removed before the instance test, and only
                // Integer and Long values are written back.
                if (value instanceof Integer) {
                    target.putInt(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (Integer) value);
                } else if (value instanceof Long) {
                    target.putLong(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (Long) value);
                }
                return true;
            } else {
                eventAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventNote = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isFloating(value)) {
                target.remove(key);
                if (value instanceof Double) {
                    target.putDouble(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (Double) value);
                } else if (value instanceof Float) {
                    target.putFloat(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (Float) value);
                }
                return true;
            } else {
                eventAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventNote = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isBoolean(value)) {
                target.remove(key);
                target.putBoolean(key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length()), (Boolean) value);
                return true;
            } else {
                eventAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
                eventNote = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // A key with neither the prefix nor a recognised suffix is always rejected.
            eventAction = StringDecoder.decode(new byte[]{}, new byte[]{});
            eventDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            eventNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This is the only report in the method, reached only from the branches that did not
        // return true, and it uses the three strings set by that branch.
        EventReporter.reportStrings(eventName, key, eventAction, eventDetail, eventNote);
        return false;
    }

    /**
     * validateKey runs first, so a key longer than 60 characters throws from here instead of
     * returning false, and truncateEntry never sees an empty key.
     */
    public static boolean checkEntry(String eventName, int index, String key, Object value, Bundle target, boolean useTruncationRules) {
        // Validate the entry before preparing it
        boolean valid = validateKey(eventName, key, value, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (valid) {
            return truncateEntry(eventName, index, key, value, target, useTruncationRules);
        }
        return false;
    }

    /**
     * A null item is reported and makes this return false, so the caller leaves it out. A long
     * item is shortened but still returns true.
     */
    public static boolean checkListItem(String eventName, String key, int index, String item, List<String> target) {
        if (item == null) {
            EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            return false;
        }

        int length = item.length();
        // The limit is strict: a 1024-character item is kept, while a 2000-character item becomes
        // its first 50 characters, three decoded strings and then "2000".
        if (length > 1024) {
            EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The replacement is written into the caller's list at index, so the list must allow
            // set and index must be in range; the caller reads the element back afterwards.
            target.set(index, item.substring(0, 50) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + length);
        }
        return true;
    }

    /**
     * Same gate as checkEntry, but the bundle path also handles string lists, which it reads from
     * str.
     */
    public static boolean checkBundleEntry(String eventName, String key, Object value, Bundle target, Bundle str) {
        // Validate the key before truncating
        boolean valid = validateKey(eventName, key, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (valid) {
            return truncateBundleEntry(eventName, key, value, target, str);
        }
        return false;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case is reported with the caller's
     * reason as the last string and returns false. Past that, the length decides: 60 characters
     * passes, while 61 throws InvalidParameterException with the event name, key, the limit and
     * the actual length in its message.
     */
    public static boolean validateKey(String eventName, String key, Object value, String validKeyReason) {
        if (TextUtils.isEmpty(key)) {
            EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), validKeyReason);
            return false;
        }

        int keyLength = key.length();
        if (keyLength > 60) {
            throw new InvalidParameterException(eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + "60" + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyLength);
        }
        return true;
    }

    /**
     * Works like prepareEntry and adds a fifth suffix branch for string lists. str is the Bundle
     * that branch reads the list from, while target receives the rewritten entry.
     */
    public static boolean prepareBundleEntry(String eventName, String key, Object value, Bundle target, Bundle str) {
        if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        String errorMessage;
        String errorDetail;
        String errorNote;
        if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isString(value)) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                target.putString(strippedKey, (String) value);
                return true;
            } else if (value == null) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                target.putString(strippedKey, null);
                return true;
            }
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isIntegral(value)) {
                target.remove(key);
                if (value instanceof Integer) {
                    String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                    target.putInt(strippedKey, (Integer) value);
                } else if (value instanceof Long) {
                    String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                    target.putLong(strippedKey, (Long) value);
                }
                return true;
            }
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isFloating(value)) {
                target.remove(key);
                if (value instanceof Double) {
                    String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                    target.putDouble(strippedKey, (Double) value);
                } else if (value instanceof Float) {
                    String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                    target.putFloat(strippedKey, (Float) value);
                }
                return true;
            }
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PrimitiveTypes.AnalyticsHelper.isBoolean(value)) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                target.putBoolean(strippedKey, (Boolean) value);
                return true;
            }
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (key.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The list is looked up in str under the still-suffixed key, not taken from value.
            List<String> stringList = str.getStringArrayList(key);
            JSONArray jsonArray = new JSONArray();
            // A missing list is accepted and stored as a null string under the stripped key.
            if (stringList == null) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                target.putString(strippedKey, null);
                return true;
            }
            int size = stringList.size();
            // Items for which checkListItem returns false, the null ones, are dropped, so ["a",
            // null, "b"] gives the JSON array ["a","b"]. Long items are read back after
            // checkListItem has replaced them in stringList.
            for (int i = 0; i < size; i++) {
                String item = stringList.get(i);
                if (checkListItem(eventName, key, i, item, stringList)) {
                    // the check may have replaced the item with a shortened one
                    jsonArray.put(stringList.get(i));
                }
            }
            // The JSON array is built before this type test, but it is stored only when value is
            // itself a string list. A null value stores a null string instead, and any other value
            // is reported.
            if (PrimitiveTypes.AnalyticsHelper.isStringList(value)) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                // The list goes into target as its JSON text, so readers of the stripped key get a
                // String rather than a list.
                target.putString(strippedKey, jsonArray.toString());
                return true;
            } else if (value == null) {
                target.remove(key);
                String strippedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                target.putString(strippedKey, null);
                return true;
            }
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // A key with neither the prefix nor one of the five suffixes ends here and is
            // rejected.
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorDetail = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorNote = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        EventReporter.reportStrings(eventName, key, errorMessage, errorDetail, errorNote);
        return false;
    }

    /**
     * Values that are neither null nor a Number, String or Boolean return false here without any
     * report. For an accepted String, the length limit is 10240 when useTruncationRules is set and
     * 1024 otherwise. For example, a 5000-character string is kept with the flag set and cut down
     * without it.
     */
    public static boolean truncateEntry(String eventName, int index, String key, Object value, Bundle target, boolean useTruncationRules) {
        if (value == null || isSimpleValue(value)) {
            boolean prepared = prepareEntry(eventName, index, key, value, target);
            if (prepared) {
                if (value instanceof String) {
                    String strValue = (String) value;
                    int length = strValue.length();
                    if (useTruncationRules) {
                        // Only lengths strictly above the limit are rewritten; a string of exactly
                        // 10240 characters passes.
                        if (length > 10240) {
                            EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The shortened value goes under the key minus the suffix length,
                            // overwriting what prepareEntry stored there.
                            String truncatedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                            // The length is already above the limit, so the 50-character head
                            // always exists. The original length is appended after three decoded
                            // strings.
                            target.putString(truncatedKey, strValue.substring(0, 50) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + length);
                        } else {
                            return true;
                        }
                    } else {
                        if (length > 1024) {
                            EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String truncatedKey = key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                            target.putString(truncatedKey, strValue.substring(0, 50) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + length);
                        } else {
                            return true;
                        }
                    }
                }
                // Non-string values that prepareEntry accepted, and prefix keys, need no length
                // check and are kept.
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike truncateEntry, this method has no type gate before preparing, and it uses one fixed
     * limit of 1024 characters for strings. A JSON-encoded list is not length-checked, because
     * value is then a list and not a String.
     */
    public static boolean truncateBundleEntry(String eventName, String key, Object value, Bundle target, Bundle str) {
        boolean prepared = prepareBundleEntry(eventName, key, value, target, str);
        if (prepared) {
            if (value instanceof String) {
                String strValue = (String) value;
                int length = strValue.length();
                if (length > 1024) {
                    EventReporter.reportStrings(eventName, key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // a typed-suffix key was moved to its stripped name by prepareBundleEntry
                    String truncatedKey = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? key : key.substring(0, key.length() - StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                    // The head is the first 50 characters followed by three decoded strings and
                    // the original length, mirroring the list-item format in checkListItem.
                    target.putString(truncatedKey, strValue.substring(0, 50) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + length);
                }
            }
            // Accepted entries return true whether or not their string was shortened; only a
            // rejection by prepareBundleEntry returns false.
            return true;
        }
        return false;
    }
}
