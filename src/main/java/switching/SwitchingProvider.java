package switching;

import app.wiring.PassengerAppComponent;
import javax.inject.Provider;

/**
 * Gives the app component's binding with its number. The component takes each provider it is
 * built with, and every get asks it again.
 */
public class SwitchingProvider<T> implements Provider<T> {
    public final int id;
    public PassengerAppComponent component;

    public SwitchingProvider(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) component.provide(this);
    }
}
