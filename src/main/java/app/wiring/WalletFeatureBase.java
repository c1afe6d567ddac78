/*
 * Abstract base with no members that combines WalletComponent with Hilt's activity component
 * builder and activity-retained lifecycle entry points, so a concrete subclass must implement them
 * all.
 */
package app.wiring;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import wallet.WalletComponent;

public abstract class WalletFeatureBase implements WalletComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
