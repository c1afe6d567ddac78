package com.icabbi.passengerapp.presentation.coupon.presentation.list

import androidx.fragment.app.Fragment

/**
 * The coupon list screen; the coupon list issue builds it on HiltFragmentBase.
 */
open class UserCouponListFragment : Fragment()
