/*
 * Declares no members; a class implements it without adding anything.
 */
package sheets;

public interface TooltipInjector {
}
