/*
 * Declares an empty interface that has no methods and adds no behaviour.
 */
package appscreen;

public interface ActivityScreenInjector {
}
