package suppliers;

import switching.SwitchingProvider;

/**
 * The app component's provider of its stores, by number.
 */
public final class ProviderSupplier<T> extends SwitchingProvider<T> {
    public ProviderSupplier(int id) {
        super(id);
    }
}
