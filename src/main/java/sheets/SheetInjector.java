/*
 * Has no methods or constants; implementing it adds no obligations.
 */
package sheets;

public interface SheetInjector {
}
