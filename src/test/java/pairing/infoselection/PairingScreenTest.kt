/*
 * Drives the pairing info-selection screen. Searching by reference lists drivers, and choosing one
 * creates a pairing intent and asks for a code. Entering codes then validates the pairing. The
 * views list is built on first use by starting the app and navigating to the screen. It holds the
 * root's children in order: 0 reference, 1 state, 2 code, 3 rides. Answers are set in AppRule
 * before each action that sends a request.
 */
package pairing.infoselection

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.BookingFragment
import app.start.AppRule
import com.icabbi.callacarApp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PairingScreenTest {
    @get:Rule val rule = AppRule()

    /** The screen's views: the reference, the state, the code and the rides. */
    private val views by lazy {
        // This runs on the first access to views, so a test starts the app when it first enters or
        // reads a field.
        val booking = rule.start().supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        runBlocking { booking.goToPairing() }
        val screen = rule.await { booking.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? PairingInfoSelectionFragment }
        (screen.requireView() as ViewGroup).run { List(childCount, ::getChildAt) }
    }

    /**
     * The DONE editor action, sent after the text is set, triggers the search or the validation.
     */
    private fun enter(field: Int, text: String) =
        (views[field] as EditText).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_DONE) }

    /**
     * An Int is read as a string resource through getString, and anything else is compared as it
     * is; the helper polls until the state view shows it.
     */
    private fun shows(text: Any) =
        rule.await { (views[1] as TextView).text.toString().takeIf { it == (text as? Int)?.let(rule.app::getString) ?: text } }

    private fun search(answer: String) {
        // The answer must be set before the reference is entered, because entering sends the
        // request.
        rule.answers["GET /v1/pairing-info"] = answer
        enter(0, "R1")
    }

    @Test
    fun aReferenceListsItsDriversAndTheRightCodePairs() {
        search("""[{"reference":"R1","driverName":"Ann"},{"reference":"R1","driverName":"Bob"}]""")
        // Position 1 holds Bob, the second result.
        val bob = rule.await { (views[3] as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("Bob", bob.findViewById<TextView>(R.id.driver_vehicle_info).text.toString())
        rule.answers["POST /v1/pairing-intents"] = """{"id":"p1","status":"CREATED"}"""
        rule.answers["POST /v1/pairing-intents/p1/code"] = "204"
        bob.performClick()
        shows("CREATED")
        // A "400" prefix answers with that status, and the message must appear in the state view.
        rule.answers["POST /v1/pairing-intents/p1/validate"] = """400 {"message":"Wrong code"}"""
        enter(2, "0000")
        shows("Wrong code")
        rule.answers["POST /v1/pairing-intents/p1/validate"] = """{"id":"p1","status":"PAIRED"}"""
        enter(2, "1234")
        shows("PAIRED")
        // Four bodies in order: creating with the reference, an empty code request, then the two
        // codes.
        assertEquals(
            listOf("""{"reference":"R1"}""", "", """{"code":"0000"}""", """{"code":"1234"}"""),
            rule.requests.filter { it.path!!.startsWith("/v1/pairing-intents") }.map { it.body.readUtf8() }
        )
    }

    @Test
    fun noDriverNoServiceAndAFailureShowTheirStates() {
        // An empty list, a 503 and a 500 each show a different string resource.
        search("[]")
        shows(R.string.pair_pay_search_driver_empty)
        search("503")
        shows(R.string.pair_pay_search_driver_unavailable)
        search("500")
        shows(R.string.pair_pay_search_driver_error_description)
    }
}
