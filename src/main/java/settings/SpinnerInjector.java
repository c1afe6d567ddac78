/*
 * Declares no members; implementing it adds nothing a class must provide.
 */
package settings;

public interface SpinnerInjector {
}
