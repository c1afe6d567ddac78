package app.wiring;

/**
 * Where a screen's request stands: under way, done, or failed.
 */
public enum ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
