/*
 * Declares no members; a class implements it without adding anything.
 */
package receiver;

public interface ReceiverInjector {
}
