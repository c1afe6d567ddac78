/*
 * A frame view that passes every tap to a ClickHandler built around itself, with the listener set
 * once at construction.
 */
package com.icabbi.passengerapp.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.wiring.ClickHandler

/**
 * A tooltip that a tap hides.
 */
class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        setOnClickListener(ClickHandler(this))
    }
}
