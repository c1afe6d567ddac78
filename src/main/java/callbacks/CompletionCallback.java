package callbacks;

/**
 * Told once that a piece of work has finished: exc is null on success.
 */
public interface CompletionCallback {
    void onComplete(Exception exc);
}
