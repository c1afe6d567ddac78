// Stand-in for lifecycle-viewmodel-ktx's viewModelScope under an obfuscated name, handing on to
// the real one.
package lifecyclescope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineScope;

public final class ViewModelScopes {
    private ViewModelScopes() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        return scope::getCoroutineContext;
    }
}
