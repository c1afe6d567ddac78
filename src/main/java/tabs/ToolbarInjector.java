/*
 * Declares no members; a class implements it without adding anything.
 */
package tabs;

public interface ToolbarInjector {
}
