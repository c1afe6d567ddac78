package app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.wiring.PassengerAppComponent
import app.wiring.appComponent
import backend.StandInServer
import com.google.gson.JsonParser
import com.icabbi.booking.presentation.BookingActivity
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the stand-in API and sign-in server, signs its rider in through it as a sign-in screen
 * would, then starts the app under Robolectric on a device in the stand-in's first served area,
 * where the map finds the rider, and shows the first screen, BookingActivity: prints the texts on
 * screen and saves a picture of it to target/booking-screen.png. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val component = RuntimeEnvironment.getApplication().appComponent
        val settings = component.networkSettings.get()
        val server = StandInServer().start(settings.apiBaseUrl, settings.authServerUrl)
        signIn(component, server)
        val area = server.data.getAsJsonArray("areas")[0].asJsonObject
        placeDevice(area["latitude"].asDouble, area["longitude"].asDouble)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        texts(root).forEach { println("on screen: $it") }
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/booking-screen.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath} (${root.width}x${root.height})")
        server.stop()
    }

    private fun signIn(component: PassengerAppComponent, server: StandInServer) {
        val settings = component.networkSettings.get()
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", settings.authClientId)
            .add("username", server.rider["username"].asString).add("password", server.rider["password"].asString).build()
        val request = Request.Builder().url(settings.authServerUrl + "connect/token").post(form).build()
        val tokens = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        component.authStorage.get().save(tokens["access_token"].asString, tokens["refresh_token"].asString, tokens["expires_in"].asLong)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
