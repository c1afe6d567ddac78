package names;

/**
 * Without members, it demands no methods from any implementing class.
 */
public interface InputInjector {
}
