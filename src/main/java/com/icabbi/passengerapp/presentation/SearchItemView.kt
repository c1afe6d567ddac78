package com.icabbi.passengerapp.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import app.wiring.ClickHandler

/**
 * A search field with a clear button; [onClear], when set, runs after the field is emptied.
 */
class SearchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField val searchField = EditText(context)
    @JvmField var onClear: (() -> Unit)? = null

    init {
        addView(searchField)
        addView(ImageButton(context).apply { setOnClickListener(ClickHandler(this@SearchItemView)) })
    }
}
