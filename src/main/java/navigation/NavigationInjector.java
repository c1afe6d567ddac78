package navigation;

/**
 * Empty interface: implementing it requires no additional methods or fields.
 */
public interface NavigationInjector {
}
