package factories;

import switching.SwitchingProvider;

/**
 * The app component's provider of its network and map bindings, by number.
 */
public final class ProviderFactory<T> extends SwitchingProvider<T> {
    public ProviderFactory(int id) {
        super(id);
    }
}
