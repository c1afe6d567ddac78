// Stand-in for Hilt's ServiceComponentManager entry points under obfuscated names: the builder
// entry point is the real one; ComponentEntryPoint is the retained component's lifecycle one.
package managers;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public final class ServiceComponentManager {
    private ServiceComponentManager() {
    }

    public interface ServiceComponentBuilderEntryPoint
            extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }

    public interface ComponentEntryPoint extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    }
}
