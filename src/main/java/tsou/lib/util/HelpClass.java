/*
 * Null-tolerant string checks built on TextUtils.
 */
package tsou.lib.util;

import android.text.TextUtils;

public class HelpClass {

    /** Whether s equals one of values; false for a null array. */
    public static boolean isEqual(String s, String... values) {
        if (values != null) {
            for (String value : values) {
                // TextUtils.equals treats two nulls as equal, so isEqual(null, (String) null)
                // returns true.
                if (TextUtils.equals(s, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotEquals(String s, String... values) {
        return !isEqual(s, values);
    }

    /**
     * True for null as well as for the empty string.
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
