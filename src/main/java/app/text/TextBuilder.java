/*
 * Joins a string with an int into one String, sizing the builder up front with capacity; for
 * example, concat(16, "id=", 5) returns "id=5".
 */
package app.text;

public final class TextBuilder {
    public static String concat(final int capacity, final String text, final int arg) {
        return new StringBuilder(capacity)
                .append(text)
                .append(arg)
                .toString();
    }
}
