package deferred;

/**
 * A value that may become available later.
 */
public interface DeferredValue<T> {

    /** Runs the handler once the value is available: at once if it already is. */
    void whenAvailable(Handler<T> handler);

    /** Told the source of the value once it is available. */
    interface Handler<T> {
        void onAvailable(ValueSource<T> source);
    }
}
