package language;

/**
 * An interface without members; implementing it adds no obligations whatsoever.
 */
public interface ToggleInjector {
}
