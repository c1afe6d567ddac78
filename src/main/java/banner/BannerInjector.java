/*
 * Declares an empty interface that has no methods and adds no behaviour.
 */
package banner;

public interface BannerInjector {
}
