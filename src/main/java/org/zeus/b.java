package org.zeus;

import java.io.IOException;

/** A request answered with an error status; the message names it. */
public class b extends IOException {

    public b(String message) {
        super(message);
    }
}
