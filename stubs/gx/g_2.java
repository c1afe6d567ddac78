// Stand-in for an obfuscated receiver of loaded sources: d(source) hands a source to the
// consumer that is set, if any.
package gx;

import java.util.function.Consumer;

public final class g_2 {
    public static Consumer<c_2> consumer;

    public static void d(c_2 source) {
        if (consumer != null) {
            consumer.accept(source);
        }
    }
}
