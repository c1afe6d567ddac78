/*
 * Obtains a TaggedHolder from the app component, null-checks tagOwner without otherwise using it,
 * and returns the holder after a non-null check.
 */
package app.wiring;

import holders.TaggedHolder;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import tags.TagOwner;

public final class ComponentHelper {
    public static TaggedHolder createTagged(PassengerAppComponent component, TagOwner tagOwner, String value) {
        TaggedHolder taggedHolder = component.createHolder();
        Objects.requireNonNull(tagOwner);
        // value is only the name reported if the holder is null.
        Intrinsics.checkNotNullParameter(taggedHolder, value);
        return taggedHolder;
    }
}
