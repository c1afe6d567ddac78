/*
 * Has no methods or constants; implementing it adds no obligations.
 */
package service;

public interface ServiceInjector {
}
