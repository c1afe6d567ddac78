/*
 * Inflates the written-reason cell and keeps its root frame and text field, found once in the
 * constructor; inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.icabbi.callacarApp.R;

/**
 * The views of layout/cancellation_reason_item_with_text_cell: a cancellation reason that the
 * passenger writes.
 */
public final class CancellationReasonItemWithTextCellBinding {
    public final FrameLayout root;
    public final TextInputEditText cancellationReasonItemWithTextCellCustomReasonText;

    private CancellationReasonItemWithTextCellBinding(FrameLayout root) {
        this.root = root;
        this.cancellationReasonItemWithTextCellCustomReasonText =
                root.findViewById(R.id.cancellation_reason_item_with_text_cell_custom_reason_text);
    }

    /**
     * The parent only lends layout params and the view is not attached to it; the cast throws if
     * the layout's root is not a FrameLayout.
     */
    public static CancellationReasonItemWithTextCellBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CancellationReasonItemWithTextCellBinding(
                (FrameLayout) inflater.inflate(R.layout.cancellation_reason_item_with_text_cell, parent, false));
    }
}
