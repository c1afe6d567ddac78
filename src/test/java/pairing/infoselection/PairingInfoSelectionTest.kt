package pairing.infoselection

import android.app.Application
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventTracker
import com.icabbi.callacarApp.R
import network.ApiClient
import network.NetworkSettings
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pairing.PairingApi
import tracking.AnalyticsEvent

@RunWith(RobolectricTestRunner::class)
class PairingInfoSelectionTest {
    private val server = MockWebServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<String>()

    @After
    fun stop() = server.shutdown()

    private fun idle() = Thread.sleep(10).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun viewModel(response: MockResponse): PairingInfoSelectionViewModel {
        server.enqueue(response)
        val api = ApiClient.create(PairingApi::class.java, NetworkSettings(server.url("/").toString()), OkHttpClient())
        val tracker = object : AnalyticsEventTracker {
            override suspend fun track(event: AnalyticsEvent) { tracked += event.name }
        }
        return PairingInfoSelectionViewModel(app, PairingSearchUseCase(api), tracker).apply { query.value = "REF1" }
    }

    private fun search(response: MockResponse) = viewModel(response).apply {
        setLoading(true)
        runBlocking { search() }
        idle()
        assertEquals(false, loading.value)
    }

    @Test
    fun searchPostsTheMatchesAndTracksSuccess() {
        val viewModel = viewModel(MockResponse().setBody("""[{"reference":"REF1","driverName":"Ann","vehicleMake":"Ford","vehiclePlate":"AB1"}]"""))
        viewModel.onSearch()
        val until = System.currentTimeMillis() + 5000
        while (viewModel.suggestionsLiveData.value == null && System.currentTimeMillis() < until) idle()
        assertEquals(false, viewModel.loading.value)
        assertEquals("/v1/pairing-info?reference=REF1", server.takeRequest().path)
        assertEquals(listOf("pair_pay_search_driver_succeeded"), tracked)
        val item = viewModel.suggestionsLiveData.value!!.single()
        assertEquals("Ford" to "Ann · AB1", item.vehicleTitle to item.driverVehicleInfo?.text)
    }

    @Test
    fun failureUnavailableAndEmptyPostTheirStates() {
        val failed = search(MockResponse().setResponseCode(500))
        assertEquals(listOf("pair_pay_search_driver_failed"), tracked)
        assertEquals(emptyList<Any>(), failed.suggestionsLiveData.value)
        assertEquals(app.getString(R.string.pair_pay_search_driver_error_description), failed.errorLiveData.value?.message)

        val unavailable = search(MockResponse().setResponseCode(503))
        assertNull(unavailable.suggestionsLiveData.value)
        assertEquals(ViewState.Unavailable::class, unavailable.stateLiveData.value!!.content::class)

        val empty = search(MockResponse().setBody("[]"))
        assertEquals(emptyList<Any>(), empty.suggestionsLiveData.value)
        assertEquals(ViewState.Empty::class, empty.stateLiveData.value!!.content::class)
        assertEquals(1, tracked.size)
    }

    @Test
    fun adapterShowsSuggestionsAndReportsTheTappedPosition() {
        val clicked = mutableListOf<Int>()
        val items = listOf("Red Ford", "Blue Kia").map {
            PairingInfoSuggestionsItemViewModel(vehicleTitle = it, onClick = { position -> clicked += position })
        }
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = PairingInfoSuggestionsAdapter { items }
            val size = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
            measure(size, size)
            layout(0, 0, 1000, 1000)
        }
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Blue Kia", second.findViewById<TextView>(R.id.vehicle_title)!!.text.toString())
        second.performClick()
        assertEquals(listOf(1), clicked)
    }
}
