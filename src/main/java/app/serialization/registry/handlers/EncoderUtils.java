/*
 * Empty final class that declares no fields, constructors or methods.
 */
package app.serialization.registry.handlers;

public final class EncoderUtils {
}
