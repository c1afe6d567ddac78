package radio;

/**
 * A member injector of the app's components; no class of its kind takes injected members.
 */
public interface RadioInjector {
}
