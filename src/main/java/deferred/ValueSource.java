package deferred;

/**
 * Hands out a value on each get().
 */
public interface ValueSource<T> {
    T get();
}
