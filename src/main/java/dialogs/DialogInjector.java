/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package dialogs;

public interface DialogInjector {
}
