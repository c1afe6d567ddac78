package itemlist;

/**
 * Declares nothing; any class can implement it without extra code.
 */
public interface MapViewInjector {
}
