package imaging;

/**
 * Empty interface with no methods, constants or default members declared.
 */
public interface BindingInjector {
}
