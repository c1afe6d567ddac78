// Stand-in for kotlinx.coroutines.CoroutineScope under an obfuscated name: it is the real one.
package coroutines;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
