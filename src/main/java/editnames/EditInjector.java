package editnames;

/**
 * An empty interface; implementers gain no methods and owe none either.
 */
public interface EditInjector {
}
