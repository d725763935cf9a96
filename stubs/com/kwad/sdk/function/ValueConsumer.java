// Stands in for the ad SDK's consumer of a value (each listener of a list in turn).
package com.kwad.sdk.function;

public interface ValueConsumer {
    void accept(Object value);
}
