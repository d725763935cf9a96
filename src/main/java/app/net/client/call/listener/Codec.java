/*
 * Declares paired transforms; encode returns E for E, decode returns T for T.
 */
package app.net.client.call.listener;

public interface Codec<E,T> {
    E encode(E data);
    T decode(T data);
}
