/*
 * An empty interface that declares no members of its own.
 */
package buttons;

public interface ButtonInjector {
}
