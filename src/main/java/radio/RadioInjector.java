/*
 * Has no methods or constants; implementing it adds no obligations.
 */
package radio;

public interface RadioInjector {
}
