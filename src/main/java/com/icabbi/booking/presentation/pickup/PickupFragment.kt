/*
 * Drives the pickup step's views from the pickup view model: the chips, the account switch, the
 * rating section, the error toasts and the favourite buttons. When BookingActivity hosts it, the
 * step is also tied to the booking map. A found location moves the camera unless the rider placed
 * it, and coverage and marker taps flow from the booking view model into the pickup model. Each
 * pickup update restarts or clears the drivers-around-me model, whose states redraw the driver
 * markers. Both view models come lazily from one fragment-scoped provider, so viewModelFactory
 * must be set before the view is created.
 */
package com.icabbi.booking.presentation.pickup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.booking.pickup.DriversAroundMeViewModelImpl
import app.permission.ActivityPermissionHandler
import app.pickupaddress.PickupAddressViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.booking.presentation.pickupaddress.PickupAddressViewModelFactory
import com.icabbi.callacarApp.R
import geo.Coordinates
import locationaction.CoverageErrorBannerAction
import locationaction.DismissLocationAction
import locationaction.LocationDisabledAction
import locationaction.LocationFailureAction
import locationaction.LocationFoundAction
import locationaction.NoLocationAction

/**
 * The pickup step, where the booking flow starts. On the booking map the pickup follows the map's
 * coverage and the drivers around it show as markers.
 */
class PickupFragment : Fragment(R.layout.fragment_pickup) {

    /** Set by the app as the booking fragment attaches the screen. */
    lateinit var viewModelFactory: PickupAddressViewModelFactory

    /**
     * A single provider serves both view models, so each class is created once per fragment and is
     * then reused.
     */
    private val models by lazy { ViewModelProvider(this, viewModelFactory) }
    private val screen by lazy { models.get(PickupAddressViewModel::class.java) }
    private val drivers by lazy { models.get(DriversAroundMeViewModelImpl::class.java) }

    /** The drivers' markers on the booking map. */
    internal val driverMarkers = mutableListOf<Marker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pickup = screen.pickupViewModel
        val banner = view.findViewById<TextView>(R.id.locationBanner)
        view.findViewById<View>(R.id.destinationField).setOnClickListener { pickup.onDestinationSelected() }
        pickup.deliveryChipLiveData.observe(viewLifecycleOwner) { showChip(view, R.id.deliveryChip, it) }
        // The pair gives the chip's tap action and whether to prompt. The toast shows only while
        // pairingPromptShown is false, and onPairingPromptShown then marks it so that later
        // emissions skip it.
        pickup.pairingChipLiveData.observe(viewLifecycleOwner) { (tap, prompt) ->
            showChip(view, R.id.pairingChip, tap)
            if (prompt && !pickup.pairingPromptShown.value) {
                toast(R.string.pickup_screen_pairing_prompt)
                pickup.onPairingPromptShown()
            }
        }
        pickup.switchAccountLiveData.observe(viewLifecycleOwner) {
            view.findViewById<CompoundButton>(R.id.accountSwitch).apply {
                isVisible = true
                text = getString(R.string.pickup_screen_accounts, it.textStart, it.textEnd)
                setCompoundDrawablesWithIntrinsicBounds(it.iconStart, null, it.iconEnd, null)
                isChecked = it.isChecked
            }
        }
        // A null section hides the rating views. The listeners are set again on each emission so
        // they act on the latest section, and with a null section they do nothing.
        pickup.pickupState.observe(viewLifecycleOwner) {
            val section = it.content
            view.findViewById<View>(R.id.ratingSection).isVisible = section != null
            view.findViewById<TextView>(R.id.ratingText).text = section?.description
            view.findViewById<RatingBar>(R.id.ratingStars)
                .setOnRatingBarChangeListener { _, stars, _ -> section?.rateTripAction?.invoke(stars.toInt()) }
            view.findViewById<View>(R.id.ratingDismiss).setOnClickListener { section?.dismissRatingAction?.invoke() }
        }
        pickup.pickupErrorLiveData.observe(viewLifecycleOwner) { toast(R.string.offers_screen_try_again) }
        // The root view must be a LinearLayout. A favourite without a name is labelled with its
        // address name.
        pickup.favouritesLiveData.observe(viewLifecycleOwner) { list ->
            list.forEach { favourite ->
                (view as LinearLayout).addView(Button(context).apply {
                    text = favourite.name ?: favourite.address.name
                    setOnClickListener { pickup.onFavouriteSelected(favourite) }
                })
            }
        }
        screen.onStart()
        // Any other host stops here, so the location, coverage, marker and driver wiring below is
        // never set up.
        val host = activity as? BookingActivity ?: return
        val booking = host.viewModel
        // Each action chooses the banner's text and tap action. A null text leaves the banner
        // empty, and the check at the end then hides it.
        pickup.locationLiveData.observe(viewLifecycleOwner) {
            var onTap = {}
            banner.text = when (val action = it.content) {
                is LocationFoundAction -> action.coordinates.run {
                    // For example, a fix at (51.5, -0.1) while mapPosition is also (51.5, -0.1),
                    // with the last pickup update allowing drivers around me, counts as already
                    // set. In that case the camera is not moved.
                    val pickupSet = booking.mapPosition == latitude to longitude && booking.pickupUpdatedEvent.value?.content?.canShowDriversAroundMe == true
                    if (!host.mapPlaced && !pickupSet) {
                        host.moveMap(latitude, longitude)
                        booking.updateMapPosition(latitude, longitude, true)
                    }
                    null
                }
                is LocationFailureAction -> action.text
                is LocationDisabledAction -> getString(R.string.pickup_screen_location_off).also { onTap = action.onAction }
                NoLocationAction -> getString(R.string.pickup_screen_no_location).also {
                    // Asks for fine location with request code 1, run through the pickup model's
                    // launch.
                    onTap = { pickup.launch { ActivityPermissionHandler(host).requestPermission(1, "android.permission.ACCESS_FINE_LOCATION") } }
                }
                is CoverageErrorBannerAction -> {
                    // A coverage error shows a toast instead of a banner and then reports itself
                    // shown through onShown.
                    toast(R.string.pickup_screen_out_of_coverage)
                    action.onShown()
                    null
                }
                DismissLocationAction -> null
            }
            banner.isVisible = banner.text.isNotEmpty()
            banner.setOnClickListener { onTap() }
        }
        booking.coverageState.observe(viewLifecycleOwner) { pickup.onBookingStateChanged(it.content) }
        // The event is consumed by setting the value back to null. That null emission returns at
        // once, and the same tap is not handled again.
        booking.markerSelectedEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            booking.markerSelectedEvent.value = null
            pickup.launch { pickup.selectAddress(event.content.addressFieldType) }
        }
        // Each update first stops the drivers model. It then restarts the model at the current map
        // position, or clears it when drivers may not be shown or no position is known.
        booking.pickupUpdatedEvent.observe(viewLifecycleOwner) {
            val position = booking.mapPosition
            drivers.stop()
            if (it.content.canShowDriversAroundMe && position != null) drivers.setLocation(Coordinates(position.first, position.second))
            else drivers.clear()
        }
        // Every old marker is removed and one marker is added per driver that has coordinates.
        // This expects the host's map to be ready by the time driver states arrive.
        drivers.stateLiveData.observe(viewLifecycleOwner) { event ->
            driverMarkers.onEach { it.remove() }.clear()
            event.content.drivers.mapNotNull { it.coordinates }.forEach {
                driverMarkers += host.map!!.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)))
            }
        }
    }

    /**
     * Stops the drivers model along with the view, so no marker updates arrive without one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        drivers.stop()
    }

    /**
     * Shows the chip and sets its tap action. Nothing here hides the chip again.
     */
    private fun showChip(view: View, id: Int, tap: () -> Unit) = view.findViewById<View>(id).run {
        isVisible = true
        setOnClickListener { tap() }
    }

    private fun toast(text: Int) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
