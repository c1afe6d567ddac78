/*
 * Goes through the side menu opened from the booking screen. open taps the drawer's button, taps
 * entry i and builds the activity from the intent the booking screen started. Helpers read each
 * screen: views gives its direct children, texts gives the visible TextView strings, and tap fills
 * the EditText fields in order and then clicks the first child. The booking activity starts lazily
 * on first use and is reused by every open. Analytics bodies are read from the collector path "/".
 */
package app.menu

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.core.view.*
import app.start.AppRule
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.coupon.presentation.UserCouponActivity
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import com.stripe.android.paymentsheet.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SideMenuTest {
    @get:Rule
    val app = AppRule()
    /**
     * Lazy, so app.start runs inside a test after the rule has been set up.
     */
    private val booking by lazy { app.start() }

    /** Opens the launch screen's side menu with its button and taps entry [i]: what that starts. */
    private fun <A : Activity> open(i: Int, type: Class<A>): A {
        (booking.drawer.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Checks that the drawer opened from the start edge before an entry is tapped.
        assertTrue(booking.drawer.isDrawerOpen(Gravity.START))
        (booking.drawer.getChildAt(1) as ViewGroup).getChildAt(i).performClick()
        // nextStartedActivity hands over the intent the entry started, and the activity is built
        // from it.
        return Robolectric.buildActivity(type, shadowOf(booking).nextStartedActivity).setup().get()
    }

    /** The menu screen of entry [i]. */
    private fun screen(i: Int) = open(i, MenuBaseActivity::class.java).supportFragmentManager.fragments.single().requireView()

    /**
     * Only the direct children, or the view itself if it is not a group.
     */
    private val View.views get() = (this as? ViewGroup)?.children ?: sequenceOf(this)

    /** The words this screen shows. */
    private val View.texts get() = views.filter { it.isVisible }.filterIsInstance<TextView>().map { "${it.text}" }.toList()

    /** Types [typed] into this screen's fields and taps its button, its first view. */
    private fun View.tap(vararg typed: String) = apply {
        // zip pairs typed strings with fields in order; extra strings or extra fields are left
        // alone.
        typed.zip(views.filterIsInstance<EditText>().toList()) { text, field -> field.setText(text) }
        views.first().performClick()
        // Runs the work the click posted to the main looper before anything is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What reached the analytics collector last, once it holds [event]. */
    private fun tracked(event: String) =
        app.await { app.requests.lastOrNull { it.path == "/" }?.body?.snapshot()?.utf8()?.takeIf { event in it } }

    @Test
    fun theMenuOpensEachScreenWhoseButtonDoesItsJob() {
        (0..2).forEach { assertTrue((screen(it).apply { assertEquals("Back", texts[0]) }.tap().context as Activity).isFinishing) }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen(3).tap().context as Activity).nextStartedActivity.action)
        screen(4).tap("Ann", "Lee")
        // Reopening the name screen shows the saved names in its fields.
        assertEquals(listOf("Save", "Ann", "Lee"), screen(4).texts)
        screen(5).apply { views.last().performClick() }.tap()
        // The last view is a toggle. After the click and save, the reopened screen shows it
        // checked.
        assertTrue((screen(5).views.last() as Checkable).isChecked)
        screen(6).tap("bo@example.com")
        screen(7).tap("Ada", "Byrne")
        val profile = booking.getSharedPreferences("profile", 0)
        // Waits until the profile preferences hold the email and the last name, so the reopened
        // screens read saved values.
        app.await { profile.getString("email", null)?.takeIf { profile.getString("last_name", null) == "Byrne" } }
        assertEquals(listOf("Continue", "bo@example.com", "Save", "Ada", "Byrne"), screen(6).texts + screen(7).texts)
        val web = shadowOf(screen(8).tap().views.last() as WebView)
        // Tapping the help screen's button reloads its web page once.
        assertEquals(listOf("http://localhost:8080/help", 1), listOf(web.lastLoadedUrl, web.reloadInvocations))
        // A blank message is not added and the field ends empty. Sent messages are joined with
        // line breaks.
        assertEquals(listOf("Send", "", "On my way\nHere"), screen(9).tap(" ").tap("On my way").tap("Here").texts)
        val places = screen(10)
        // With no favourites answer the places screen shows a retry button and an empty list.
        assertEquals(listOf("Retry", ""), app.await { places.texts.takeIf { it.size == 2 } })
        app.answers["GET /v1/favourites"] = """[{"name":"Home"},{"name":"Work"}]"""
        places.tap()
        // After retry the list shows both names on separate lines, and the retry button is no
        // longer visible.
        assertEquals(listOf("Home\nWork"), app.await { places.texts.takeIf { it.size == 1 } })
        val sent = tracked("update_communication_language_viewed")
        listOf("side_menu_viewed", "booking_history_viewed", "payment_methods_viewed", "update_name_viewed").forEach { assertTrue(it, it in sent) }
    }

    /**
     * Waits until the coupon list shows count visible rows.
     */
    private fun rows(view: View, count: Int) = app.await { view.findViewById<View>(R.id.coupon_list).texts.takeIf { it.size == count } }

    /** Enters [code] on the coupon screen and taps [buttons]. */
    private fun View.enter(code: String, vararg buttons: Int) {
        findViewById<EditText>(R.id.coupon_code).setText(code)
        // Buttons are clicked in the order they are given.
        buttons.forEach { findViewById<View>(it).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGoodCodeAddsItsCouponAndAWrongOneShowsItsError() {
        val riders = """{"id":"c1","code":"SAVE10","description":"10% off"},{"id":"c2","code":"WELCOME"}"""
        app.answers["GET /v1/coupons"] = "[$riders]"
        app.answers["POST /v2/coupons"] = """[$riders,{"id":"c3","code":"SPRING","description":"5 off"}]"""
        val view = open(11, UserCouponActivity::class.java).supportFragmentManager.fragments.single().requireView()
        assertEquals(listOf("10% off", "WELCOME"), rows(view, 2))
        // OLD is cleared before apply, so nothing is posted for it, as the request bodies checked
        // below confirm.
        view.enter("OLD", R.id.clear_button, R.id.apply_button)
        view.enter("SPRING", R.id.apply_button)
        // The post's answer replaces the list, adding the new coupon's description.
        assertEquals(listOf("10% off", "WELCOME", "5 off"), rows(view, 3))
        app.answers["POST /v2/coupons"] = "422"
        view.enter("BAD", R.id.apply_button)
        // An answer of "422" shows its status code in the error text.
        assertEquals("network error - http 422", app.await { view.findViewById<TextView>(R.id.coupon_status).text.toString().ifEmpty { null } })
        assertEquals(listOf("""{"code":"SPRING"}""", """{"code":"BAD"}"""), app.requests.filter { it.path == "/v2/coupons" }.map { it.body.readUtf8() })
        tracked("promo_codes_dashboard_viewed")
    }

    @Test
    fun thePaymentSheetOpensFromPaymentMethodsAndAnswersNotPaidOrCancelled() {
        val screen = screen(2) as ViewGroup
        val methods = screen.context as Activity
        // Opens the sheet from the second child and opens its add-card form. It taps the given
        // button, delivers the sheet's result back to the payment methods screen and returns that
        // screen's third text.
        fun pay(button: (PaymentSheetActivity) -> View): String {
            screen.getChildAt(1).performClick()
            val request = shadowOf(methods).nextStartedActivityForResult.intent
            val sheet = Robolectric.buildActivity(PaymentSheetActivity::class.java, request).setup().get()
            sheet.supportFragmentManager.fragments.single().requireView().performClick()
            assertEquals(PaymentSheetAddCardFragment::class.java, sheet.shown)
            button(sheet).performClick()
            shadowOf(methods).receiveResult(request, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
            return screen.texts[2]
        }
        assertEquals("not paid", pay { it.buyButton })
        assertEquals("Cancelled", pay { it.closeButton })
        // Marking the sheet's view model as paid before buy turns the result into an added payment
        // method.
        assertEquals("Payment method added", pay { it.viewModel.paid = true; it.buyButton })
        tracked("add_payment_method_succeeded").let { assertTrue(it, "add_payment_method_selected" in it && "add_payment_method_failed" in it) }
    }
}
