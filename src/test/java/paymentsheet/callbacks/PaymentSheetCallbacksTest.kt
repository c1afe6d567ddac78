/*
 * Checks callback classes that pick their behaviour from an integer kind passed to the
 * constructor. Each kind routes a value to a different field, view or activity action. Each test
 * builds a callback per kind, feeds it the value type that kind expects and checks where the value
 * landed. Feeding a mismatched type throws ClassCastException. The tests read an activity's
 * outcome from its shadow's result intent or its finishing flag.
 */
package paymentsheet.callbacks

import android.app.Activity
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MediatorLiveData
import com.stripe.android.googlepay.StripeGooglePayContract
import com.stripe.android.model.Address
import com.stripe.android.payments.PaymentFlowResult
import com.stripe.android.payments.StripeBrowserLauncherActivity
import com.stripe.android.paymentsheet.*
import com.stripe.android.paymentsheet.PaymentSheetViewModel.CheckoutIdentifier
import com.stripe.android.paymentsheet.model.FragmentConfig
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.paymentsheet.model.PaymentSheetViewState
import com.stripe.android.paymentsheet.ui.GooglePayButton
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel.Event
import com.stripe.android.view.AddPaymentMethodActivityStarter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sp.l_2

@RunWith(RobolectricTestRunner::class)
class PaymentSheetCallbacksTest {
    private fun sheet() = Robolectric.buildActivity(PaymentSheetActivity::class.java).setup().get()
    /**
     * The helper reads the result stored under EXTRA_RESULT, and returns null if none was set.
     */
    private fun result(sheet: Activity) =
        shadowOf(sheet).resultIntent?.getSerializableExtra(PaymentSheetActivity.EXTRA_RESULT)

    @Test
    fun activityResultLauncherCallbackKinds() {
        val got = mutableListOf<PaymentSheetResult>()
        // Kinds 0 to 2 with a lambda all pass Canceled to the lambda, giving three results.
        for (kind in 0..2) ActivityResultLauncherCallback({ got += it }, kind).onActivityResult(PaymentSheetResult.Canceled)
        assertEquals(3, got.size)
        val browser = Robolectric.buildActivity(StripeBrowserLauncherActivity::class.java).get()
        // Built with an activity, the callback passes the result code on as that activity's
        // result.
        ActivityResultLauncherCallback(browser).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        assertThrows(ClassCastException::class.java) {
            // The lambda form given an ActivityResult instead of a PaymentSheetResult throws
            // ClassCastException.
            ActivityResultLauncherCallback({}, 0).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        }
    }

    @Test
    fun addCardStateObserverKinds() {
        val context = RuntimeEnvironment.getApplication()
        val message = TextView(context)
        val googlePay = GooglePayButton(context)
        // The view form writes the state's message to the TextView and disables the
        // GooglePayButton for this state.
        AddCardStateObserver(message, googlePay, PaymentSheetAddCardFragment()).onChanged(PaymentSheetViewState(true, "declined"))
        assertEquals("declined", message.text.toString())
        assertFalse(googlePay.isEnabled)

        val viewModel = PaymentSheetViewModel()
        val live = MediatorLiveData<PaymentSheetViewState>()
        AddCardStateObserver(viewModel, CheckoutIdentifier.SheetBottomGooglePay, live).onChanged(PaymentSheetViewState(true))
        // With SheetBottomGooglePay the state isn't copied into the live data, but with
        // SheetBottomBuy it is.
        assertNull(live.value)
        AddCardStateObserver(viewModel, CheckoutIdentifier.SheetBottomBuy, live).onChanged(PaymentSheetViewState(true))
        assertEquals(PaymentSheetViewState(true), live.value)
    }

    @Test
    fun addCardFormCallbacksKinds() {
        val form = object : BaseAddCardFragment() {}
        // Kinds 0, 1 and 2 set the number, expiry and cvc errors respectively.
        listOf("number", "expiry", "cvc").forEachIndexed { kind, text -> ErrorMessageCallback(form, kind).displayErrorMessage(text) }
        assertEquals(listOf("number", "expiry", "cvc"), listOf(form.numberError, form.expiryError, form.cvcError))
        val address = Address()
        LiveDataObserver(form, 0).onChanged(address)
        LiveDataObserver(form, 1).onChanged(true)
        assertSame(address, form.billingAddress)
        assertTrue(form.processing)
        // Kind 0 takes an Address for the billing address, and kind 1 a Boolean for processing; a
        // Boolean passed to kind 0 throws.
        assertThrows(ClassCastException::class.java) { LiveDataObserver(form, 0).onChanged(true) }
    }

    @Test
    fun optionsAndMethodsObserverKinds() {
        val options = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        val args = PaymentOptionContract.Args()
        val config = FragmentConfig()
        PaymentOptionsObserver(options, args, 0).onChanged(Event<Any>("list"))
        PaymentOptionsObserver(options, args, 1).onChanged(config)
        // Kind 0 shows the event's content, and kind 1 stores the config along with the
        // constructor's args.
        assertEquals(listOf("list", config, args), listOf(options.shown, options.config, options.args))

        PaymentMethodsObserver(options, 1).onChanged(AddPaymentMethodActivityStarter.Args())
        // Kind 1 starts the add-payment-method activity for result, and kind 0 finishes the
        // options activity.
        assertEquals(AddPaymentMethodActivityStarter.ACTION, shadowOf(options).nextStartedActivityForResult.intent.action)
        PaymentMethodsObserver(options, 0).onChanged(Event<Any>("close"))
        assertTrue(options.isFinishing)
    }

    @Test
    fun sheetResultCallbackKinds() {
        val canceled = sheet()
        // Kind 3 given Canceled must not finish the sheet.
        PaymentSheetActivityResultCallback(canceled, 3).onActivityResult(StripeGooglePayContract.Result.Canceled)
        assertFalse(canceled.isFinishing)
        for (kind in 0..3) {
            val sheet = sheet()
            // Kinds 0 to 2 take PaymentFlowResult.Unvalidated and kind 3 takes PaymentData; each
            // ends with a Failed result.
            val value = if (kind < 3) PaymentFlowResult.Unvalidated() else StripeGooglePayContract.Result.PaymentData()
            PaymentSheetActivityResultCallback(sheet, kind).onActivityResult(value)
            assertTrue(result(sheet) is PaymentSheetResult.Failed)
        }
    }

    @Test
    fun sheetStateObserverKinds() {
        val sheet = sheet()
        val amount = PaymentSheetViewModel.Amount()
        val config = FragmentConfig()
        // The list index is the kind, 0 to 4: amount, selection, processing, config and event.
        listOf(amount, PaymentSelection.GooglePay, true, config, Event<Any>("add")).forEachIndexed { kind, value ->
            PaymentSheetStateObserver(sheet, kind).onChanged(value)
        }
        assertEquals(listOf(amount, PaymentSelection.GooglePay, true, config, "add"),
            listOf(sheet.amount, sheet.selection, sheet.processing, sheet.config, sheet.shown))
        // Kind 5 expects a PaymentSheetResult; an Amount throws, while Completed becomes the
        // sheet's result.
        assertThrows(ClassCastException::class.java) { PaymentSheetStateObserver(sheet, 5).onChanged(amount) }
        PaymentSheetStateObserver(sheet, 5).onChanged(PaymentSheetResult.Completed)
        assertEquals(PaymentSheetResult.Completed, result(sheet))
    }

    @Test
    fun sheetViewStateObserverKinds() {
        val sheet = sheet()
        val buttons = l_2(sheet.buyButton, sheet.googlePayButton)
        PaymentSheetViewStateObserver(buttons, 0).onChanged(PaymentSheetViewState(true))
        // Kind 0 disables the buy button and enables Google Pay for this state; kind 1 disables
        // Google Pay.
        assertEquals(listOf(false, true), listOf(sheet.buyButton.isEnabled, sheet.googlePayButton.isEnabled))
        PaymentSheetViewStateObserver(buttons, 1).onChanged(PaymentSheetViewState(true))
        assertFalse(sheet.googlePayButton.isEnabled)
    }
}
