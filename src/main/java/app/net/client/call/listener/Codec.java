package app.net.client.call.listener;

public interface Codec<E,T> {
    T encode(T data);
    E decode(E data);
}
