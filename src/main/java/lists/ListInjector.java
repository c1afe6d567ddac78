package lists;

/**
 * Has no methods or fields, so implementers provide nothing more.
 */
public interface ListInjector {
}
