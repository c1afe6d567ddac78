package imaging;

/**
 * No members are declared here, so implementers owe no methods.
 */
public interface ImageInjector {
}
