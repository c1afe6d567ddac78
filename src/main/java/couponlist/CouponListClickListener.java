/*
 * Handles two kinds of clicks on the coupon list fragment, chosen by the type given at
 * construction. Type 0 invokes the view model's clear-button callback, and any other type submits
 * the entered coupon code. Submitting hides the keyboard and posts a LOADING status. It then
 * launches ApplyCouponCoroutine on the IO dispatcher in the view model's scope and attaches
 * ApplyCouponCompletionHandler to the job.
 */
package couponlist;

import android.view.View;

import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

import app.wiring.ResourceStatus;

import androidx.lifecycle.ViewModelKt;

import event.ResourceEvent;
import ui.ViewUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class CouponListClickListener implements View.OnClickListener {
    public final int type;
    public final UserCouponListFragment fragment;

    public CouponListClickListener(UserCouponListFragment userCouponListFragment, int type) {
        this.type = type;
        this.fragment = userCouponListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((CouponListViewModel) this.fragment.getViewModel()).onClearButtonClick.invoke();
                return;
            default:
                ViewUtils.hideKeyboard(view);
                CouponListViewModel viewModel = (CouponListViewModel) this.fragment.getViewModel();
                viewModel.statusEvent.postValue(new ResourceEvent<>(ResourceStatus.LOADING));
                String couponCode = viewModel.couponCode.getValue();
                // With no coupon code, the LOADING status stays posted and nothing is launched.
                if (couponCode != null) {
                    // Launch the coupon request and report its completion back to the view model.
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    Job job = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApplyCouponCoroutine(viewModel, couponCode, null));
                    ApplyCouponCompletionHandler handler = new ApplyCouponCompletionHandler(viewModel);
                    // The flags are onCancelling false and invokeImmediately true, so the handler
                    // runs once the job has fully completed, or at once if it already has.
                    job.invokeOnCompletion(false, true, handler);
                }
                return;
        }
    }
}
