/*
 * Hooks the activity lifecycle to hand view-model factories to the booking screens. When an
 * activity is created, a BookingActivity gets its factory first, and then fragment callbacks are
 * registered on that activity's fragment manager. Passing true makes the callbacks recursive, so
 * fragments nested in child fragment managers are seen too as they attach. Each screen's navigator
 * is its grandparent fragment, and the factory built for it is handed that navigator.
 */
package app.wiring

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.booking.ui3.BookingViewModel
import app.lifecycle.ActivityLifecycleAdapter
import app.nav.BookingFragment
import booking.offer.OfferViewModelFactory
import booking.offer.OfferScreen
import app.ride.RideScreen
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.booking.presentation.pickup.PickupFragment
import com.icabbi.booking.presentation.pickupaddress.PickupAddressFragment
import com.icabbi.booking.presentation.pickupaddress.PickupAddressViewModelFactory
import javax.inject.Provider
import navigation.BookingNavigator
import ride.RideNavigator
import viewmodel.ViewModelFactory

/**
 * Gives the booking map screen the app's view-model factory as it is created, before it asks for
 * its view model, and the booking and ride graphs' screens theirs as the booking fragment attaches them.
 * A factory given before the start (as a test gives its own) is kept.
 */
class BookingScreenInjector(
    private val factory: Provider<ViewModelFactory<BookingViewModel>>,
    private val pickupFactory: (BookingNavigator) -> PickupAddressViewModelFactory,
    private val offerFactory: (BookingFragment) -> OfferViewModelFactory,
    private val rideFactory: (RideNavigator) -> ViewModelProvider.Factory,
) : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A read of the factory that throws counts as no factory yet; one that reads without
        // throwing is left in place.
        if (activity is BookingActivity && runCatching { activity.viewModelFactory }.isFailure) {
            activity.viewModelFactory = factory.get()
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // The screens sit two levels under their navigator, so only the grandparent
                // fragment is checked; a screen nested any other way gets no factory here.
                val navigator = f.parentFragment?.parentFragment
                // Only this screen keeps a factory it already has; the three checks below
                // overwrite theirs every time the fragment attaches.
                if (f is PickupAddressFragment && navigator is BookingNavigator && runCatching { f.viewModelFactory }.isFailure) {
                    f.viewModelFactory = pickupFactory(navigator)
                }
                // Each branch builds a new factory around the navigator it found, so re-attaching
                // gives a fresh factory, not the one from before.
                if (f is PickupFragment && navigator is BookingNavigator) f.viewModelFactory = pickupFactory(navigator)
                if (f is OfferScreen<*> && navigator is BookingFragment) f.viewModelFactory = offerFactory(navigator)
                if (f is RideScreen<*> && navigator is RideNavigator) f.viewModelFactory = rideFactory(navigator)
            }
        }, true)
    }
}
