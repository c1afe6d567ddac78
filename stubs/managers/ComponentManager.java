// Stand-in for Hilt's ApplicationComponentManager under an obfuscated name, handing on to the
// real one: get builds the component once, on the first call, and gives the same one after.
package managers;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public final class ComponentManager {
    private final ApplicationComponentManager manager;

    public ComponentManager(ComponentFactory factory) {
        manager = new ApplicationComponentManager(factory);
    }

    public Object get() {
        return manager.generatedComponent();
    }
}
