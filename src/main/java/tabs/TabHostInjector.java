/*
 * Declares no members; implementing it adds nothing a class must provide.
 */
package tabs;

public interface TabHostInjector {
}
