package listener;

/**
 * Empty: implementing classes need not define any method for it.
 */
public interface ListenerInjector {
}
