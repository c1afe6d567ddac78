package couponlist;

import android.view.View;

import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

import app.wiring.ResourceStatus;

import common.ResourceEvent;
import common.ViewUtils;

import cr.h_2;

import g.a_2;

import hs.c0_2;
import hs.c1_2;
import hs.g1_2;
import hs.l0_2;

/**
 * One listener for two buttons: type 0 clears, any other type applies the entered coupon code.
 */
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
                // LOADING is posted before the code is read; when the code is null no request
                // starts and this method posts no other status.
                viewModel.statusEvent.postValue(new ResourceEvent<>(ResourceStatus.LOADING));
                String couponCode = viewModel.couponCode.getValue();
                if (couponCode != null) {
                    // Launch the coupon request and report its completion back to the view model.
                    c0_2 scope = a_2.d(viewModel);
                    c1_2 job = h_2.w(scope, l0_2.b, 0, new ApplyCouponCoroutine(viewModel, couponCode, null), 2, null);
                    ApplyCouponCompletionHandler handler = new ApplyCouponCompletionHandler(viewModel);
                    ((g1_2) job).f(false, true, handler);
                }
                return;
        }
    }
}
