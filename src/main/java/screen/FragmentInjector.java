/*
 * Declares no members; implementing it adds nothing a class must provide.
 */
package screen;

public interface FragmentInjector {
}
