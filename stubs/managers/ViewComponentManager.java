// Stand-in for Hilt's ViewComponentManager entry point under an obfuscated name. The app has no
// injected views, so nothing asks it for a builder.
package managers;

public final class ViewComponentManager {
    private ViewComponentManager() {
    }

    public interface ViewComponentBuilderEntryPoint {
    }
}
