/*
 * Inflates the content layout, adds it to the parent on request, and keeps its root and inner
 * content frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.icabbi.callacarApp.R;

/**
 * The views of layout/content: the screen and its content view.
 */
public final class ContentBinding {
    public final FrameLayout root;
    public final FrameLayout contentView;

    private ContentBinding(FrameLayout root) {
        this.root = root;
        this.contentView = root.findViewById(R.id.content_view);
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand keeps root as the inflated view, which the cast below needs; inflating
        // attached would return the parent instead.
        View root = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ContentBinding((FrameLayout) root);
    }
}
