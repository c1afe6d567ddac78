package holders;

/**
 * A holder that the app component creates for each request.
 */
public final class TaggedHolder {
}
