package tags;

/**
 * The module that owns the app component's tagged holders.
 */
public final class TagOwner {
}
