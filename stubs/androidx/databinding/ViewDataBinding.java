// Stands in for androidx.databinding's runtime (ViewDataBinding), which is not served here.
package androidx.databinding;

import android.view.View;

/**
 * Base of the app's binding classes: the inflated root and the step that writes the bound values
 * into its views.
 */
public abstract class ViewDataBinding {
    public final View mRoot;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the bound values into the views now. */
    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
