package couponlist

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.coupon.CouponNetworkDataSource
import app.wiring.AppFragmentComponent
import app.wiring.PassengerAppComponent
import app.wiring.ResourceStatus
import app.wiring.ResourceStatus.ERROR
import app.wiring.ResourceStatus.LOADING
import app.wiring.ResourceStatus.SUCCESS
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.PassengerAppApplication
import com.icabbi.passengerapp.presentation.coupon.presentation.UserCouponActivity
import com.icabbi.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserCouponListTest {
    @get:Rule
    val server = MockWebServer()

    @After
    fun forgetTheServer() {
        System.clearProperty("api_base_url")
    }

    private val statuses = mutableListOf<ResourceStatus>()

    /** The screen as its activity shows it, signed in, with the statuses it posts recorded. */
    private fun screen(): UserCouponListFragment {
        System.setProperty("api_base_url", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication() as PassengerAppApplication
        (app.getComponent() as PassengerAppComponent).authStorage.get().save("a1", "r1", 3600)
        val activity = Robolectric.buildActivity(UserCouponActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as UserCouponListFragment
        fragment.viewModel.statusEvent.observeForever { statuses += it.content }
        return fragment
    }

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Waits for [count] statuses; the server answers only once the test enqueues its answer, after LOADING. */
    private fun awaitStatuses(count: Int) {
        val until = System.currentTimeMillis() + 5000
        while (statuses.size < count && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theInjectedScreenRedeemsTheEnteredCodeAndClearsIt() {
        val fragment = screen()
        assertTrue(fragment.injected)
        assertSame(fragment, (fragment.generatedComponent() as AppFragmentComponent).fragment)
        assertSame(fragment.activity, FragmentComponentManager.findActivity(fragment.context!!))
        assertTrue(fragment.viewModel.couponDataSource is CouponNetworkDataSource)

        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.coupon_code)!!.setText("SAVE10")
        view.click(R.id.apply_button)
        awaitStatuses(1)
        server.enqueue(MockResponse().setBody("""[{"id":"c1","code":"SAVE10","description":"10% off"}]"""))
        awaitStatuses(2)
        val request = server.takeRequest()
        assertEquals("POST /v2/coupons {\"code\":\"SAVE10\"}", "${request.method} ${request.path} ${request.body.readUtf8()}")
        assertEquals(listOf(LOADING, SUCCESS), statuses)
        assertEquals("10% off", view.text(R.id.coupon_status))

        view.click(R.id.clear_button)
        assertEquals("", fragment.viewModel.couponCode.value)
        assertEquals("", view.text(R.id.coupon_code))
    }

    @Test
    fun noCodeSendsNothingAndARefusedCodeIsAnError() {
        val view = screen().requireView()
        view.click(R.id.apply_button)
        awaitStatuses(1)
        assertEquals(0, server.requestCount)

        view.findViewById<EditText>(R.id.coupon_code)!!.setText("OLD")
        view.click(R.id.apply_button)
        awaitStatuses(2)
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"Unknown code"}"""))
        awaitStatuses(3)
        assertEquals(listOf(LOADING, LOADING, ERROR), statuses)
        assertEquals("Unknown code", view.text(R.id.coupon_status))
    }
}
