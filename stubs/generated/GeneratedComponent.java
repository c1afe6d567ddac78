// Stand-in for Hilt's GeneratedComponent marker under an obfuscated name: it is the real one.
package generated;

public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
