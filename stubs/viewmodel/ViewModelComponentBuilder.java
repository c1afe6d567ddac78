// Stand-in for the entry point of Hilt's view-model component under an obfuscated name: it is
// the real one that gives the component's view models by class name.
package viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class ViewModelComponentBuilder {
    private ViewModelComponentBuilder() {
    }

    public interface ViewModelComponentEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
