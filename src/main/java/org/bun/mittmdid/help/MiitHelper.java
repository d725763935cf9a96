package org.bun.mittmdid.help;

/**
 * Holds the device's OAID once the MSA id service has handed it over. The app carries no MSA
 * service, so until an id is set there is none and the reports carry an empty one.
 */
public final class MiitHelper {

    private static volatile String oaid = "";

    private MiitHelper() { }

    public static void setOAID(String id) {
        oaid = id == null ? "" : id;
    }

    public static String getOAID() {
        return oaid;
    }
}
