/*
 * Calls ViewUtils.hideKeyboard on every touch that passes through the RecyclerView, then returns
 * false so the list still receives the gesture.
 */
package app.pickupaddress

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener as BaseRecyclerTouchListener
import ui.ViewUtils

class RecyclerTouchListener : BaseRecyclerTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        ViewUtils.hideKeyboard(rv)
        return false
    }
}
