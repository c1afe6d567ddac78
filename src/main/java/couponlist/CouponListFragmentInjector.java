package couponlist;

import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

/**
 * Component that can inject a UserCouponListFragment.
 */
public interface CouponListFragmentInjector {
    /**
     * Called once per fragment instance from HiltFragmentBase.inject().
     */
    void inject(UserCouponListFragment userCouponListFragment);
}
