package components;

import app.transport.ForwardingCallback;

import deferred.DeferredValue;
import deferred.ValueSource;

/**
 * A value that is missing until set() makes it available; the handlers that wait for it run then,
 * in the order they were added.
 */
public final class OptionalValue<T> implements ValueSource<T>, DeferredValue<T> {
    public static final DeferredValue.Handler<Object> NO_OP_HANDLER = source -> {
    };

    private DeferredValue.Handler<T> handler = noOpHandler();
    private volatile ValueSource<T> source;

    /** The value, or null while it is missing. */
    @Override
    public T get() {
        ValueSource<T> current = source;
        return current == null ? null : current.get();
    }

    /** Makes the value available and runs the waiting handlers. */
    public void set(ValueSource<T> available) {
        DeferredValue.Handler<T> waiting;
        synchronized (this) {
            waiting = handler;
            handler = noOpHandler();
            source = available;
        }
        waiting.onAvailable(available);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void whenAvailable(DeferredValue.Handler<T> next) {
        ValueSource<T> ready;
        synchronized (this) {
            ready = source;
            if (ready == null) {
                handler = new ForwardingCallback(handler, next);
            }
        }
        if (ready != null) {
            next.onAvailable(ready);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> DeferredValue.Handler<T> noOpHandler() {
        return (DeferredValue.Handler<T>) (DeferredValue.Handler<?>) NO_OP_HANDLER;
    }
}
