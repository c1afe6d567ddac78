/*
 * An empty interface that declares no members for implementers to supply.
 */
package views;

public interface ViewInjector {
}
