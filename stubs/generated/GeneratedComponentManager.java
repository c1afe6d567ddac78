// Stand-in for Hilt's GeneratedComponentManager under an obfuscated name: getComponent is the
// real interface's generatedComponent, so Hilt's managers and EntryPoints reach the component.
package generated;

public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
