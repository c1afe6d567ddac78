package couponlist

import android.view.View
import app.wiring.ClickHandler

/**
 * One coupon of the list; [onClick], when set, runs when it is tapped.
 */
class CouponItem(@JvmField val onClick: (() -> Unit)?) {
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this))
}
