/*
 * Declares no members; implementing it adds nothing a class must provide.
 */
package picker;

public interface PickerInjector {
}
