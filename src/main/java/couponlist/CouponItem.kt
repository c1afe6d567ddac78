package couponlist

import android.view.View
import app.wiring.ClickHandler

/**
 * One coupon of the list; [onClick], when set, runs when it is tapped.
 */
class CouponItem(@JvmField val onClick: (() -> Unit)?) {
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this))
}

/** Constants of [CouponItem]. */
object CouponItemCompanion {
    /** The kind under which app.wiring.ClickHandler handles a coupon item's tap. */
    const val ARG_ID = 4
}
