package menu;

/**
 * An empty interface that asks nothing of the classes implementing it.
 */
public interface MenuInjector {
}
