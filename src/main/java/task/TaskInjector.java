package task;

/**
 * An interface with no members, so implementing it requires no code.
 */
public interface TaskInjector {
}
