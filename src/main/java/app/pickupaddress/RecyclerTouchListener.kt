package app.pickupaddress

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.icabbi.core.presentation.BaseRecyclerTouchListener
import com.icabbi.core.presentation.ViewUtils

class RecyclerTouchListener : BaseRecyclerTouchListener() {
    /**
     * Hides the keyboard on touch; returning false never consumes the gesture.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        ViewUtils.hideKeyboard(rv)
        return false
    }
}
