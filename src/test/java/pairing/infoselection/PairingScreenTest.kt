package pairing.infoselection

import android.view.View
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

    private val screen by lazy {
        val booking = rule.start().supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        runBlocking { booking.goToPairing() }
        rule.await { booking.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? PairingInfoSelectionFragment }
            .requireView()
    }

    private fun enter(field: Int, text: String) =
        screen.findViewById<EditText>(field).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_DONE) }

    private fun shows(text: Any) =
        rule.await { screen.findViewById<TextView>(R.id.pairing_state).text.toString().takeIf { it == (text as? Int)?.let(rule.app::getString) ?: text } }

    private fun search(answer: String) {
        rule.answers["GET /v1/pairing-info"] = answer
        enter(R.id.pairing_reference, "R1")
    }

    @Test
    fun aReferenceListsItsDriversAndTheRightCodePairs() {
        search("""[{"reference":"R1","driverName":"Ann"},{"reference":"R1","driverName":"Bob"}]""")
        val list = screen.findViewById<RecyclerView>(R.id.pairing_suggestions)
        val bob = rule.await { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("Bob", bob.findViewById<TextView>(R.id.driver_vehicle_info).text.toString())
        rule.answers["POST /v1/pairing-intents"] = """{"id":"p1"}"""
        rule.answers["POST /v1/pairing-intents/p1/code"] = "204"
        bob.performClick()
        rule.await { screen.findViewById<View>(R.id.pairing_code).takeIf { it.isShown } }
        rule.answers["POST /v1/pairing-intents/p1/validate"] = """422 {"message":"Wrong code"}"""
        enter(R.id.pairing_code, "0000")
        shows("Wrong code")
        rule.answers["POST /v1/pairing-intents/p1/validate"] = """{"id":"p1","status":"paired"}"""
        enter(R.id.pairing_code, "1234")
        shows(R.string.pair_pay_paired)
        assertEquals(
            listOf("""{"reference":"R1"}""", "", """{"code":"0000"}""", """{"code":"1234"}"""),
            rule.requests.filter { it.path!!.startsWith("/v1/pairing-intents") }.map { it.body.readUtf8() }
        )
    }

    @Test
    fun noDriverNoServiceAndAFailureShowTheirStates() {
        search("[]")
        shows(R.string.pair_pay_search_driver_empty)
        search("503")
        shows(R.string.pair_pay_search_driver_unavailable)
        search("500")
        shows(R.string.pair_pay_search_driver_error_description)
    }
}
