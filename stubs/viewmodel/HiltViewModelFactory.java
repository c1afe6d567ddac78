// Stand-in for the entry points of Hilt's view-model factory under obfuscated names. Nothing asks
// the components through them; the components implement Hilt's real entry points beside them.
package viewmodel;

public final class HiltViewModelFactory {
    private HiltViewModelFactory() {
    }

    public interface ActivityEntryPoint {
    }

    public interface ViewModelFactoryEntryPoint {
    }
}
