package app.wiring;

import checks.Checks;
import holders.TaggedHolder;
import java.util.Objects;
import tags.TagOwner;

public final class ComponentHelper {
    public static TaggedHolder createTagged(PassengerAppComponent component, TagOwner tagOwner, String value) {
        // The holder is created before tagOwner is null-checked, so a null tagOwner still calls
        // createHolder first.
        TaggedHolder taggedHolder = component.createHolder();
        Objects.requireNonNull(tagOwner);
        Checks.checkParameter(taggedHolder, value);
        return taggedHolder;
    }
}
