package inject;

/**
 * Hands out an instance of T on each get().
 */
public interface InstanceProvider<T> {
    T get();
}
