package app.trace;

/**
 * Shortens a stack trace before it is reported.
 */
public interface TraceTrimmer {
    StackTraceElement[] compress(StackTraceElement[] elements);
}
