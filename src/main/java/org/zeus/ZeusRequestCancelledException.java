package org.zeus;

import java.io.IOException;

/** A request was cancelled before it was sent or while its answer was read. */
public class ZeusRequestCancelledException extends IOException {

    public ZeusRequestCancelledException() {
        super();
    }
}
