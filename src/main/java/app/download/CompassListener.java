package app.download;

import android.content.Context;

/**
 * Converts a download's body while it is written, for the content type that needs it
 * (FileSuffixes.equalsDecoded). Which coding that type's body has is told nowhere, so no converter
 * is known: forType finds none and the worker stops that download (406).
 */
public abstract class CompassListener {

    /** The converter for a body of this content type; null when none is known. */
    public static CompassListener forType(Context context, String contentType) {
        return null;
    }

    /** The converted bytes of the first count bytes of src; null when they can't be converted. */
    public abstract byte[] convert(byte[] src, int count);
}
