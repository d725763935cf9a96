package com.kwad.library.solder.lib.ext;

// Stands in for the ad SDK plugin errors: a load failure with its cause and code.
public class PluginError {

    public static class LoadError extends Exception {
        public final int code;

        public LoadError(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        public LoadError(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
