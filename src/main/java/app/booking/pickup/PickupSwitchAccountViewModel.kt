/*
 * Display data for the switch-account control: text and optional icon at each end, plus whether it
 * is checked.
 */
package app.booking.pickup

import android.graphics.drawable.Drawable

data class PickupSwitchAccountViewModel(
        val textStart: String,
        val iconStart: Drawable?,
        val textEnd: String,
        val iconEnd: Drawable?,
        val isChecked: Boolean
)
