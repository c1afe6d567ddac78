package components;

import deferred.DeferredValue;

/**
 * A value that may be missing; its handler that does nothing stands for "no one waits yet".
 */
public final class OptionalValue {
    public static final DeferredValue.Handler<Object> NO_OP_HANDLER = source -> {
    };
}
