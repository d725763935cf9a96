/*
 * Static check that reports whether the Fornax singleton is enabled.
 */
package sdk.util;

import org.corelab.fornax.Fornax;

public class SdkInfo {

    public static boolean isEnabled() {
        return Fornax.INSTANCE.isEnabled();
    }

}
