package app.wiring

import android.app.Activity
import android.os.Bundle
import app.booking.ui3.BookingViewModel
import app.lifecycle.ActivityLifecycleAdapter
import com.icabbi.booking.presentation.BookingActivity
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * Gives the booking map screen the app's view-model factory as it is created, before it asks for
 * its view model. A factory given before the start (as a test gives its own) is kept.
 */
class BookingScreenInjector(private val factory: Provider<ViewModelFactory<BookingViewModel>>) : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BookingActivity && runCatching { activity.viewModelFactory }.isFailure) {
            activity.viewModelFactory = factory.get()
        }
    }
}
