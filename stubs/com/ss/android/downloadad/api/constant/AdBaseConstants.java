// Stand-in for the ad download API's constants (not in the project).
package com.ss.android.downloadad.api.constant;

public class AdBaseConstants {
    /** How the ad's download was reached (1 the plain flow). */
    public @interface FunnelType {
    }
}
