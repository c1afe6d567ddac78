package switching;

/**
 * The app component's provider of its analytics bindings, by number.
 */
public final class AnalyticsProvider<T> extends SwitchingProvider<T> {
    public AnalyticsProvider(int id) {
        super(id);
    }
}
