package com.weldeza.bridge.paster;

/** The app's ids for the services it uses. */
public final class PasteManager {

    public static final PasteManager INSTANCE = new PasteManager();

    /** The mediation SDK's app id: a hidden string in the first commit, so empty here. */
    public final String getGroMreId() {
        return "";
    }
}
