// Stands in for androidx.databinding's DataBindingUtil, which is not served here. Where the real
// library's generated mapper finds a layout's binding from its root's tag, this one reads the tag
// as the binding class's name and builds it with its (View) constructor.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and binds it to the class that its root's android:tag names.
 */
public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout's root. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("The layout's root names no binding class: " + root);
        }
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName((String) tag).getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + tag, e);
        }
    }
}
