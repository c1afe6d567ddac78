/*
 * Runs when a bottom-sheet dialog appears. It inflates the confirm layout with data binding and
 * ties that binding to the confirm view model's LiveData for the fragment view's lifetime. It then
 * tints the root on Material themes and places it at the bottom of the dialog's container. The
 * last sizing step is handed to SheetLayoutRunnable, posted to the root's message queue so it runs
 * after onShow returns. The three fields are set once by the constructor and read on each show.
 */
package app.wiring;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stripe.android.R;

import androidx.appcompat.app.AppCompatDialog;
import bindings.BottomSheetConfirmBinding;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import util.ThemeUtils;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;
    public final ConfirmSheetFragment owner;
    public final LiveData confirmViewModelLiveData;

    // Adds the confirm layout to the bottom sheet's container once the dialog is shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog dialog = this.sheet;
        Fragment fragment = this.owner;
        LiveData viewModelLiveData = this.confirmViewModelLiveData;
        // Each check throws NullPointerException, with the quoted name in the message, if the
        // fragment or the LiveData is null, so a bad wiring fails before any view work.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModelLiveData, "$confirmViewModelLiveData");
        // findViewById returns null when the id is absent; the coordinator goes to the runnable at
        // the end without a null check here.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) dialog.findViewById(R.id.coordinator);
        // May be null for the same reason; only the addView below is guarded against that.
        FrameLayout sheet = (FrameLayout) dialog.findViewById(com.icabbi.callacarApp.R.id.container);
        // With a null parent and attachToRoot false, the layout params from the XML root are not
        // kept, which is why params are set by hand further down.
        ViewDataBinding inflate = DataBindingUtil.inflate(fragment.getLayoutInflater(),
                com.icabbi.callacarApp.R.layout.layout_bottom_sheet_confirm, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, R.layout.layout_bottom_sheet_confirm, null, false)");
        BottomSheetConfirmBinding bottomSheetConfirmBinding = (BottomSheetConfirmBinding) inflate;
        // getViewLifecycleOwner throws if the fragment has no view yet. The observer stops when
        // the view is destroyed. Every show adds one more observer bound to a fresh binding.
        viewModelLiveData.observe(fragment.getViewLifecycleOwner(), new ConfirmObserver(bottomSheetConfirmBinding));
        Context context = fragment.getContext();
        // The context is null while the fragment is detached; the tint is then skipped and the
        // layout's own background stays.
        if (context != null && ThemeUtils.isMaterialTheme(context)) {
            // The sheet elevation is read as a dimension and passed with colorSurface to
            // resolveColor to pick the background color.
            float elevation = context.getResources().getDimension(R.dimen.design_bottom_sheet_elevation);
            bottomSheetConfirmBinding.mRoot.setBackgroundColor(
                    ThemeUtils.resolveColor(context, elevation, R.attr.colorSurface));
        }
        // Gravity.BOTTOM pins the content to the bottom of the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        bottomSheetConfirmBinding.mRoot.setLayoutParams(layoutParams);
        // If the container is missing, the root is never attached, yet the layout runnable is
        // still posted.
        if (sheet != null) {
            sheet.addView(bottomSheetConfirmBinding.mRoot);
        }
        bottomSheetConfirmBinding.mRoot.post(new SheetLayoutRunnable(coordinatorLayout, bottomSheetConfirmBinding, sheet));
    }

    /**
     * Keeps the dialog, its fragment and the view-model stream for use in onShow.
     */
    public BottomSheetShowListener(BottomSheetDialog dialog, ConfirmSheetFragment confirmSheetFragment, LiveData liveData) {
        this.sheet = dialog;
        this.owner = confirmSheetFragment;
        this.confirmViewModelLiveData = liveData;
    }
}
