package app.wiring;

import generated.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import managers.ServiceComponentManager;
import wallet.WalletComponent;

/**
 * Declares nothing. It joins the wallet component with the activity and service entry points.
 */
public abstract class WalletFeatureBase implements WalletComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ServiceComponentManager.ComponentEntryPoint, GeneratedComponent {
}
