package com.icabbi.passengerapp.presentation.menu

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.wiring.ClickHandler

/**
 * A screen with the side menu, which its menu button opens.
 */
open class MenuBaseActivity : AppCompatActivity() {
    lateinit var drawer: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawer = DrawerLayout(this)
        drawer.addView(ImageButton(this).apply { setOnClickListener(ClickHandler(this@MenuBaseActivity)) })
        drawer.addView(FrameLayout(this), DrawerLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.START))
        setContentView(drawer)
    }

    companion object {
        /** The menu button: opens the side menu. */
        @JvmStatic
        fun handleClick(activity: MenuBaseActivity, view: View) = activity.drawer.openDrawer(Gravity.START, false)
    }
}
