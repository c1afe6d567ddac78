/*
 * Activity that wraps any content view in a DrawerLayout: a menu button sits above the content and
 * a side menu slides in from the start edge. Each menu entry pairs a label from
 * R.array.menu_entries, by position, with a screen class and an optional analytics event. Tapping
 * an entry tracks its event, closes the drawer and starts the screen. A screen is shown when this
 * activity is started again with EXTRA_SCREEN holding the fragment's class name.
 */
package com.icabbi.passengerapp.presentation.menu

import analytics.BookingHistoryDetailsViewedEvent
import analytics.BookingHistoryViewedEvent
import analytics.PaymentMethodsViewedEvent
import analytics.PromoCodesDashboardViewedEvent
import analytics.SideMenuViewedEvent
import analytics.UpdateCommunicationLanguageViewedEvent
import analytics.UpdateNameViewedEvent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.wiring.ClickHandler
import app.wiring.track
import chat.ChatFragment
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.coupon.presentation.UserCouponActivity
import com.icabbi.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment
import com.icabbi.passengerapp.presentation.history.presentation.historylist.HistoryListFragment
import com.icabbi.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment
import com.icabbi.passengerapp.presentation.onboarding.presentation.names.NamesFragment
import com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment
import com.icabbi.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment
import com.icabbi.passengerapp.presentation.profile.presentation.username.EditNamesFragment
import com.icabbi.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment
import com.icabbi.passengerapp.presentation.web.WebFragment
import places.PlacesFragment
import kotlin.reflect.KClass

/**
 * A screen with the side menu, which its menu button opens: an entry per menu screen, shown by this
 * activity started with [EXTRA_SCREEN], and the coupons.
 */
open class MenuBaseActivity : AppCompatActivity() {
    /**
     * The drawer is assigned only in setContentView. Calling handleClick or tapping a menu entry
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var drawer: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is added only on a fresh start, since the fragment manager restores it after
        // recreation. With no extra, nothing is added.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_SCREEN)?.let {
            // The fragment factory builds the fragment from the class name in the extra. A name
            // that is not a loadable Fragment class fails here.
            supportFragmentManager.beginTransaction().add(android.R.id.content, supportFragmentManager.fragmentFactory.instantiate(classLoader, it)).commit()
        }
    }

    /** Shows [view] below the menu button, beside the side menu. */
    override fun setContentView(view: View) {
        val menu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        // zip pairs labels and entries by index and drops the surplus on the longer side, so the
        // array's order must match entries. For example, the first label opens
        // HistoryListFragment.
        resources.getStringArray(R.array.menu_entries).zip(entries) { label, (screen, event) ->
            val opens = if (screen == UserCouponActivity::class) Intent(this, screen.java)
            else screenIntent(this, screen)
            menu.addView(TextView(this).apply {
                text = label
                // Entries whose event is null track nothing. The drawer closes before the next
                // screen starts.
                setOnClickListener { event?.let { track(it) }; drawer.closeDrawers(); startActivity(opens) }
            })
        }
        drawer = DrawerLayout(this)
        // The content column comes first, since DrawerLayout treats its first child as the main
        // content. The button sits above the view.
        drawer.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_sort_by_size)
                // The button's click goes to a ClickHandler built around this activity.
                setOnClickListener(ClickHandler(this@MenuBaseActivity))
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(view)
        })
        // Gravity START makes the menu the drawer panel that slides in from the start edge; its
        // width wraps the labels.
        drawer.addView(menu, DrawerLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.START))
        super.setContentView(drawer)
    }

    companion object {
        /**
         * Intent extra key whose value is a fragment's fully qualified class name.
         */
        const val EXTRA_SCREEN = "screen"

        /** Starts this activity on [screen], one of the menu's screens. */
        fun screenIntent(context: Context, screen: KClass<*>) =
            Intent(context, MenuBaseActivity::class.java).putExtra(EXTRA_SCREEN, screen.java.name)

        /** The menu's screens, as R.array.menu_entries names them, and the event each tracks. */
        private val entries = listOf(
            HistoryListFragment::class to BookingHistoryViewedEvent,
            HistoryDetailsFragment::class to BookingHistoryDetailsViewedEvent,
            PaymentMethodsFragment::class to PaymentMethodsViewedEvent,
            UserSettingsFragment::class to null,
            EditNamesFragment::class to UpdateNameViewedEvent,
            UserCommunicationLanguageFragment::class to UpdateCommunicationLanguageViewedEvent,
            EmailOnboardingFragment::class to null,
            NamesFragment::class to null,
            WebFragment::class to null,
            ChatFragment::class to null,
            PlacesFragment::class to null,
            UserCouponActivity::class to PromoCodesDashboardViewedEvent,
        )

        /** The menu button: opens the side menu. */
        @JvmStatic
        fun handleClick(activity: MenuBaseActivity, view: View) {
            // The menu view is tracked on each tap, even when the drawer is already open.
            activity.track(SideMenuViewedEvent)
            // The false argument opens the drawer at once, without animation.
            activity.drawer.openDrawer(Gravity.START, false)
        }
    }
}
