package maps;

/**
 * Declares no members; implementers need not add any method here.
 */
public interface MapInjector {
}
