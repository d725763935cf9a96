/*
 * Sorts a field value by its runtime type using instanceof checks alone. Each test stands by
 * itself, and null fails every one of them.
 */
package app.storage.files;

import java.util.List;

/** The value types an event's fields may hold. */
public class PrimitiveTypes {
    public static class AnalyticsHelper {
        public static boolean isString(Object value) {
            return value instanceof String;
        }

        public static boolean isIntegral(Object value) {
            // Character, BigInteger and other Number types are not counted as integral.
            return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
        }

        public static boolean isFloating(Object value) {
            return value instanceof Float || value instanceof Double;
        }

        public static boolean isBoolean(Object value) {
            return value instanceof Boolean;
        }

        /**
         * An empty list passes, and null items are allowed. So [null, "a"] is true, while ["a", 1]
         * is false.
         */
        public static boolean isStringList(Object value) {
            if (!(value instanceof List)) {
                return false;
            }
            for (Object item : (List<?>) value) {
                if (item != null && !(item instanceof String)) {
                    return false;
                }
            }
            return true;
        }
    }
}
