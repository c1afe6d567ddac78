package com.icabbi.booking.presentation

import android.animation.Animator
import android.animation.ValueAnimator
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.booking.pickup.lastKnownLocation
import app.booking.ui3.AnimationUpdateListener
import app.booking.ui3.BookingViewModel
import app.booking.ui3.MapMoveStartedReference
import app.booking.ui3.MapPositionChangedHandler
import app.booking.ui3.PickupAnimatorListener
import app.booking.ui3.RideInProgressChipAction
import app.chips.ChipState
import app.chips.ProgressChipState
import app.chips.TextChipState
import app.common.SimpleAnimatorListener
import app.nav.BookingFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.icabbi.callacarApp.R
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import databinding.ActivityBookingBinding
import viewmodel.ViewModelFactory

/**
 * The booking map screen: the map with the pickup and destination markers, the coverage loading,
 * and the primary chip, loaded again as the draft's destination changes. Child screens'
 * navigation goes to the booking fragment.
 */
class BookingActivity : MenuBaseActivity() {

    /** Builds the shared [BookingViewModel]; set by the app before onCreate. */
    lateinit var viewModelFactory: ViewModelFactory<BookingViewModel>

    val viewModel: BookingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BookingViewModel::class.java)
    }

    lateinit var binding: ActivityBookingBinding
        private set

    var map: GoogleMap? = null
        private set
    var pickupMarker: Marker? = null
        private set
    var destinationMarker: Marker? = null
        private set

    /** The rider placed the map (a pan or a chosen pickup): a found location no longer moves it. */
    var mapPlaced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.map.getMapAsync(::initMap)
        viewModel.primaryChipState.observe(this) { showPrimaryChip(it.content) }
        viewModel.coverageLoading.observe(this) { binding.coverageLoading.isVisible = it }
        viewModel.dialogEvent.observe(this) { it.content.show(supportFragmentManager, null) }
        viewModel.rideChipHandler.opened.observe(this) {
            val ride = bundleOf(BookingFragment.EXTRA_GRAPH to R.xml.nav_graph_ride_tracking)
            supportFragmentManager.beginTransaction().replace(R.id.bookingFragment, BookingFragment::class.java, ride)
                .addToBackStack(null).commit()
        }
        val bookingFragment = supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        viewModel.navigationEvent.observe(this) { bookingFragment.getNavController()?.navigate(it.content) }
        viewModel.bookingDraft.destinationChanges.observe(this) { viewModel.loadPrimaryChip() }
    }

    /** Moves the map's camera there, as when the pickup step finds the rider. */
    fun moveMap(latitude: Double, longitude: Double) {
        map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
    }

    private fun initMap(googleMap: GoogleMap) {
        map = googleMap
        // At the start the camera stands at the device's last known position, when it can be read;
        // coverage is asked only once the map stands somewhere (that, a pan or a chosen pickup).
        var positioned = getSystemService(LocationManager::class.java).lastKnownLocation()
            ?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude))) } != null
        val onMoveStarted = MapMoveStartedReference(viewModel)
        val onPositionChanged = MapPositionChangedHandler(this)
        googleMap.setOnCameraMoveStartedListener {
            positioned = true
            mapPlaced = mapPlaced || it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
            onMoveStarted()
        }
        googleMap.setOnCameraIdleListener {
            if (!positioned) return@setOnCameraIdleListener
            val target = googleMap.cameraPosition.target
            onPositionChanged(target.latitude, target.longitude)
            pickupMarker?.position = target
            if (pickupMarker == null) pickupMarker = addMarker(googleMap, target)
        }
        googleMap.setOnMarkerClickListener { marker ->
            viewModel.onMarkerClicked(
                if (marker == pickupMarker) AddressFieldType.PICKUP else AddressFieldType.DESTINATION
            )
            true
        }
    }

    /** Adds a marker that fades in. */
    private fun addMarker(googleMap: GoogleMap, position: LatLng): Marker =
        googleMap.addMarker(MarkerOptions().position(position).alpha(0f)).also {
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(AnimationUpdateListener(it))
                start()
            }
        }

    /**
     * Widens the chip to the screen's width with its label hidden, then shows the state's text
     * and icon; only the ride-in-progress chip can be tapped.
     */
    private fun showPrimaryChip(state: ChipState) {
        showDestinationMarker()
        val chip = binding.primaryChip
        (chip.parent as View).doOnLayout { parent -> animatePrimaryChip(chip, parent.width, state) }
    }

    private fun animatePrimaryChip(chip: View, parentWidth: Int, state: ChipState) {
        val params = chip.layoutParams as FrameLayout.LayoutParams
        val width = parentWidth - params.leftMargin - params.rightMargin
        ValueAnimator.ofInt(chip.width, maxOf(width, chip.width)).apply {
            addUpdateListener(AnimationUpdateListener(this@BookingActivity))
            addListener(PickupAnimatorListener(this@BookingActivity))
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    binding.primaryChipLabel.visibility = View.VISIBLE
                    binding.primaryChipLabel.text = when (state) {
                        is ProgressChipState -> state.text
                        is TextChipState -> state.text
                    }
                    binding.primaryChipIcon.setImageDrawable((state as? ProgressChipState)?.icon)
                    binding.primaryChipIcon.visibility = if (state is ProgressChipState) View.VISIBLE else View.GONE
                    if (state is ProgressChipState) {
                        val action = RideInProgressChipAction(this@BookingActivity)
                        chip.setOnClickListener { action() }
                    }
                }
            })
            start()
        }
    }

    private fun showDestinationMarker() {
        val googleMap = map ?: return
        val destination = viewModel.destinationAddress ?: return
        val position = LatLng(destination.latitude, destination.longitude)
        destinationMarker?.position = position
        if (destinationMarker == null) destinationMarker = addMarker(googleMap, position)
    }
}
