/*
 * Has no methods or constants; implementing it adds no obligations.
 */
package switches;

public interface SwitchInjector {
}
