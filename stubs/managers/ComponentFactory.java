// Stand-in for Hilt's ComponentSupplier under an obfuscated name: create is its get.
package managers;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public interface ComponentFactory extends ComponentSupplier {
    Object create();

    @Override
    default Object get() {
        return create();
    }
}
