package app.menu

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.start.AppRule
import chat.ChatFragment
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.coupon.presentation.UserCouponActivity
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import com.icabbi.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment
import com.icabbi.passengerapp.presentation.onboarding.presentation.names.NamesFragment
import com.icabbi.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment
import com.icabbi.passengerapp.presentation.profile.presentation.username.EditNamesFragment
import com.icabbi.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment
import com.icabbi.passengerapp.presentation.web.WebFragment
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.paymentsheet.PaymentSheetAddCardFragment
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import places.PlacesFragment

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SideMenuTest {
    @get:Rule
    val app = AppRule()
    private val booking by lazy { app.start() }

    /** Opens the launch screen's side menu with its button and taps entry [i]: what that starts. */
    private fun <A : Activity> open(i: Int, type: Class<A>): A {
        (booking.drawer.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertTrue(booking.drawer.isDrawerOpen(Gravity.START))
        (booking.drawer.getChildAt(1) as ViewGroup).getChildAt(i).performClick()
        return Robolectric.buildActivity(type, shadowOf(booking).nextStartedActivity).setup().get()
    }

    /** The menu screen of entry [i], [set] as the user left it, after a tap on its first button. */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> screen(i: Int, set: F.() -> Unit = {}) =
        (open(i, MenuBaseActivity::class.java).supportFragmentManager.fragments.single() as F).apply {
            set()
            requireView().let { (it as? ViewGroup)?.getChildAt(0) ?: it }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

    /** What reached the analytics collector last, once it holds [event]. */
    private fun tracked(event: String) =
        app.await { app.requests.lastOrNull { it.path == "/" }?.body?.snapshot()?.utf8()?.takeIf { event in it } }

    @Test
    fun theMenuOpensEachScreenWhoseButtonDoesItsJob() {
        (0..2).forEach { assertTrue(screen<Fragment>(it).requireActivity().isFinishing) }
        assertNotNull(screen<UserSettingsFragment>(3).presenter.open.value)
        screen<EditNamesFragment>(4) { presenter.firstName.value = "Ann"; presenter.lastName.value = "Lee" }
        screen<UserCommunicationLanguageFragment>(5) { presenter.language.value = "fr" }
        val profile = booking.getSharedPreferences("profile", 0)
        assertEquals(listOf("fr", "Ann", "Lee"), listOf("communication_language", "first_name", "last_name").map { profile.getString(it, null) })
        assertEquals(2, screen<EmailOnboardingFragment>(6) { presenter.email.value = "bo@example.com" }.presenter.step)
        screen<NamesFragment>(7) { presenter.firstName.value = "Bo" }
        assertEquals("bo@example.com", app.await { profile.getString("email", null)?.takeIf { profile.getString("first_name", null) == "Bo" } })
        assertEquals(1, shadowOf(screen<WebFragment>(8).webView).reloadInvocations)
        assertEquals(emptyList<String>(), screen<ChatFragment>(9) { presenter.message.value = " " }.presenter.messages.value)
        assertEquals(listOf("On my way"), screen<ChatFragment>(9) { presenter.message.value = " On my way " }.presenter.messages.value)
        assertNotNull(screen<PlacesFragment>(10).presenter.retry.value)
        val sent = tracked("update_communication_language_viewed")
        listOf("side_menu_viewed", "booking_history_viewed", "payment_methods_viewed", "update_name_viewed").forEach { assertTrue(it, it in sent) }
    }

    private val riders = """{"id":"c1","code":"SAVE10","description":"10% off"},{"id":"c2","code":"WELCOME"}"""

    /** The coupon screen opened from the menu, once the rider's two coupons are listed. */
    private fun coupons(redeemed: String): View {
        app.answers["GET /v1/coupons"] = "[$riders]"
        app.answers["POST /v2/coupons"] = redeemed
        val view = open(11, UserCouponActivity::class.java).supportFragmentManager.fragments.single().requireView()
        assertEquals(listOf("10% off", "WELCOME"), rows(view, 2))
        return view
    }

    private fun rows(view: View, count: Int) = app.await {
        view.findViewById<ViewGroup>(R.id.coupon_list).children.map { (it as TextView).text.toString() }.toList().takeIf { it.size == count }
    }

    /** Enters [code] on the coupon screen and taps [buttons]. */
    private fun View.enter(code: String, vararg buttons: Int) {
        findViewById<EditText>(R.id.coupon_code).setText(code)
        buttons.forEach { findViewById<View>(it).performClick() }
    }

    @Test
    fun aGoodCodesCouponIsAddedToTheRidersCoupons() {
        val view = coupons("""[$riders,{"id":"c3","code":"SPRING","description":"5 off"}]""")
        view.enter("SPRING", R.id.apply_button)
        assertEquals(listOf("10% off", "WELCOME", "5 off"), rows(view, 3))
        assertEquals("""{"code":"SPRING"}""", app.requests.single { it.path == "/v2/coupons" }.body.readUtf8())
        tracked("promo_codes_dashboard_viewed")
    }

    @Test
    fun aClearedCodeSendsNothingAndAWrongCodeShowsItsError() {
        val view = coupons("422")
        view.enter("OLD", R.id.clear_button, R.id.apply_button)
        view.enter("BAD", R.id.apply_button)
        val status = view.findViewById<TextView>(R.id.coupon_status)
        assertEquals("network error - http 422", app.await { status.text.toString().ifEmpty { null } })
        assertEquals(listOf("""{"code":"BAD"}"""), app.requests.filter { it.path == "/v2/coupons" }.map { it.body.readUtf8() })
    }

    @Test
    fun thePaymentSheetOpensFromPaymentMethodsAndAnswersNotPaidOrCancelled() {
        val methods = open(2, MenuBaseActivity::class.java)
        val screen = methods.supportFragmentManager.fragments.single().requireView() as ViewGroup
        fun pay(button: (PaymentSheetActivity) -> View): String {
            screen.getChildAt(1).performClick()
            val request = shadowOf(methods).nextStartedActivityForResult.intent
            val sheet = Robolectric.buildActivity(PaymentSheetActivity::class.java, request).setup().get()
            sheet.supportFragmentManager.fragments.single().requireView().performClick()
            assertEquals(PaymentSheetAddCardFragment::class.java, sheet.shown)
            button(sheet).performClick()
            shadowOf(methods).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
            return (screen.getChildAt(2) as TextView).text.toString()
        }
        assertEquals("not paid", pay { it.buyButton })
        assertEquals("Cancelled", pay { it.closeButton })
        assertEquals("Payment method added", pay { it.viewModel.paid = true; it.buyButton })
        tracked("add_payment_method_succeeded").let { assertTrue(it, "add_payment_method_selected" in it && "add_payment_method_failed" in it) }
    }
}
