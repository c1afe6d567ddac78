package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import accessibilitycompat.AccessibilityNodeInfoWrapper;

import viewcompat.AccessibilityDelegateBase;

/**
 * Reports the button's checked state to accessibility services, both in events and in node info.
 */
public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateBase {

    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Set after super, so this value is the last one written to the event.
        event.setChecked(button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Checkable comes from the button's x field. The checked state is read afresh on every
        // call.
        info.nodeInfo.setCheckable(button.x);
        info.nodeInfo.setChecked(button.isChecked());
    }
}
