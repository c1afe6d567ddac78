/*
 * Has no methods or constants; implementing it adds no obligations.
 */
package tabs;

public interface TabInjector {
}
