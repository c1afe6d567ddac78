// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under an obfuscated name,
// handing on to the real ones. The app component's generated code also builds it as one of its
// numbered providers.
package checks;

import kotlin.jvm.internal.Intrinsics;
import switching.SwitchingProvider;

public final class Checks extends SwitchingProvider<Object> {
    public Checks(int id) {
        super(id);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
