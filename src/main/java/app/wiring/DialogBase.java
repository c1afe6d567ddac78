/*
 * Abstract, memberless type joining Hilt's view-model factories entry point with the
 * generated-component marker.
 */
package app.wiring;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class DialogBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
