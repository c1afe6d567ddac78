/*
 * Drives click handling across the app's views, list items, fragments and payment screens inside a
 * MenuBaseActivity under Robolectric. Helpers add a fragment to the activity's content, click its
 * root view and flush the main looper after each step. A polling helper waits for results that are
 * produced off the main thread. A MockWebServer rule answers the payment request that confirming a
 * sheet sends. Each test checks what a click changed: callbacks run, visibility, presenter values,
 * soft keyboard state, dialog dismissal and network requests.
 */
package app.wiring

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.*
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.SearchItemView
import com.icabbi.passengerapp.presentation.TooltipView
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import com.stripe.android.paymentsheet.*
import address.AddressFragment
import confirm.*
import couponlist.CouponItem
import itemlist.ItemHolder
import okhttp3.*
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.*
import optionlist.OptionItem
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import payment.PaymentRequest
import screenform.ScreenFragment
import ui.ViewUtils
import util.ActionHolder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    /**
     * The annotation targets the getter so that JUnit sees the rule; as a rule, the server starts
     * before each test and shuts down after it.
     */
    @get:Rule
    val server = MockWebServer()

    private val activity = Robolectric.buildActivity(MenuBaseActivity::class.java).setup().get()

    /**
     * Robolectric's main looper runs posted work only when idled, so every helper that triggers UI
     * work calls this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The helper polls up to 500 times, sleeping 10 ms and idling the looper while the condition
     * is false, which is about five seconds in all. It returns either way, so the next assertion
     * reports a timeout.
     */
    private fun await(done: () -> Boolean) = repeat(500) { if (!done()) Thread.sleep(10).also { idle() } }

    private fun <F : Fragment> show(fragment: F): F = fragment.also {
        // The fragment is added to android.R.id.content with a back stack entry; commit is
        // asynchronous, so idle() applies it before the fragment is returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).addToBackStack(null).commit()
        idle()
    }

    /**
     * The root view is clicked, then the looper is idled so that work posted by the click handler
     * completes.
     */
    private fun <F : Fragment> click(fragment: F): F = fragment.also { it.requireView().performClick(); idle() }

    @Test
    fun viewsAndItemsRunTheirClicks() {
        val search = SearchItemView(activity)
        val tooltip = TooltipView(activity)
        activity.addContentView(LinearLayout(activity).apply { addView(search); addView(tooltip) }, MarginLayoutParams(-1, -2))
        val seen = mutableListOf<String>()
        // This first click on the clear child happens before onClear is set, so it must add
        // nothing; only one "cleared" entry is expected.
        search.getChildAt(1).performClick()
        search.searchField.setText("Dub")
        // The handler reads the field when it runs, and the expected "cleared ''" shows that the
        // text is emptied before onClear is called.
        search.onClear = { seen += "cleared '${search.searchField.text}'" }
        search.getChildAt(1).performClick()
        tooltip.performClick()
        assertEquals(View.GONE, tooltip.visibility)

        val row = View(activity)
        // Each entry wraps one of four item types around a click action and binds it to the same
        // row view; ActionHolder forces the action non-null with !!.
        val taps = listOf<((() -> Unit)?) -> Unit>({ ActionHolder(it!!).bind(row) }, { CouponItem(it).bind(row) },
            { ItemHolder(it).bind(row) }, { OptionItem(it).bind(row) })
        // Binding the same row again replaces its listener, so each click reports only the index
        // bound last, giving "row 0" to "row 3".
        taps.forEachIndexed { i, bind -> bind { seen += "row $i" }; row.performClick() }
        // drop(1) skips ActionHolder, which can't take null; the other three, bound with null,
        // must make the click do nothing.
        taps.drop(1).forEach { bind -> bind(null); row.performClick() }
        assertEquals(listOf("cleared ''", "row 0", "row 1", "row 2", "row 3"), seen)
    }

    @Test
    fun formsHandTheirClicksToTheirPresenters() {
        // The address is set on the presenter before the click, and the selected event's content
        // must carry "Dublin".
        assertEquals("Dublin", click(show(AddressFragment()).apply { presenter.address.value = "Dublin" }).presenter.selected.value!!.content)
        val form = show(ScreenFragment())
        val submit = form.requireView()
        // focusInput must open the soft keyboard, which the shadow InputMethodManager records.
        ViewUtils.focusInput(submit)
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        assertTrue(keyboard.isSoftInputVisible)
        // Submitting must hide the keyboard and leave a value in the submitted event.
        submit.performClick()
        assertFalse(keyboard.isSoftInputVisible)
        assertNotNull(form.presenter.submitted.value)
        activity.supportFragmentManager.beginTransaction().remove(form).commitNow()
        // After the fragment has been removed, a click on its old view throws
        // UninitializedPropertyAccessException.
        assertThrows(UninitializedPropertyAccessException::class.java) { submit.performClick() }
    }

    @Test
    fun confirmingDismissesThePostsConfirmedAndSendsThePendingPayment() {
        server.enqueue(MockResponse())
        val sheet = ConfirmSheetFragment()
        // The view model comes from the activity's store, so the sheet reads the message and the
        // request set here.
        val viewModel = ViewModelProvider(activity)[ConfirmViewModel::class.java]
        viewModel.message.value = "Pay 12.50"
        // The pending request is an OkHttp call to /pay that has not run yet; confirming the sheet
        // must send it.
        viewModel.pendingRequest = PaymentRequest(
            OkHttpClient().newCall(Request.Builder().url(server.url("/pay")).post("{}".toRequestBody()).build()))
        sheet.show(activity.supportFragmentManager, null)
        idle()
        val dialog = sheet.dialog as BottomSheetDialog
        // Child 1 of the dialog's container is the view that shows the confirm message.
        val confirmLayout = dialog.findViewById<FrameLayout>(R.id.container)!!.getChildAt(1) as TextView
        assertEquals("Pay 12.50", confirmLayout.text.toString())
        assertEquals(Gravity.BOTTOM, (confirmLayout.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(Color.WHITE, (confirmLayout.background as ColorDrawable).color)
        val coordinator = dialog.findViewById<View>(R.id.coordinator)!!.layoutParams as MarginLayoutParams
        // The coordinator's bottom margin equals the confirm view's measured height, so the sheet
        // content stays above the view pinned to the bottom.
        assertTrue(confirmLayout.height > 0 && confirmLayout.height == coordinator.bottomMargin)

        click(sheet)
        assertNull(sheet.dialog)
        assertEquals(ConfirmResult.CONFIRMED, viewModel.confirmed.value!!.content)
        // takeRequest waits up to five seconds; if nothing arrives, the !! throws.
        assertEquals("/pay", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The sent flag is set only after the call completes off the main thread, so the test
        // polls for it.
        await { viewModel.sent.value != null }
        assertEquals(true, viewModel.sent.value)

        viewModel.pendingRequest = null
        click(show(ConfirmDialog()))
        // With no pending request, the dialog's click sends nothing, and the count stays at 1 from
        // the earlier payment.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun paymentSheetClicksReachThePaymentSdk() {
        val sheet = ViewModelProvider(activity)[PaymentSheetViewModel::class.java]
        click(show(PaymentSheetAddCardFragment()))
        // Clicking the add-card fragment records the top Google Pay checkout identifier in the
        // shared view model.
        assertEquals(PaymentSheetViewModel.CheckoutIdentifier.AddFragmentTopGooglePay, sheet.checkoutIdentifier)
        assertTrue(sheet.result.value is PaymentSheetResult.Failed)
        val options = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        // The first child of the options activity's content frame is clicked, and the click must
        // finish the activity.
        options.findViewById<FrameLayout>(android.R.id.content).getChildAt(0).performClick()
        assertTrue(options.isFinishing)
    }
}
