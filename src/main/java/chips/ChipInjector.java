/*
 * An empty interface that declares no members of its own.
 */
package chips;

public interface ChipInjector {
}
