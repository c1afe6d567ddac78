/*
 * Reports a CheckableImageButton's checked state to accessibility services. Both the event and the
 * node info built for the host view carry the button's current isChecked value. That value is read
 * each time one of them is initialized, not captured when the delegate is built.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // The base class fills in the standard event fields first, and the checked flag is added
        // on top of them.
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Checkable comes from the button's checkable flag. The checked state is read afresh on every
        // call.
        info.setCheckable(button.isCheckable());
        info.setChecked(button.isChecked());
    }
}
