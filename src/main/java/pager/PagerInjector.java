package pager;

/**
 * Declares nothing for implementers; it has no methods or constants.
 */
public interface PagerInjector {
}
