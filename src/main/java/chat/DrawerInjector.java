/*
 * An empty interface that declares no members of its own.
 */
package chat;

public interface DrawerInjector {
}
