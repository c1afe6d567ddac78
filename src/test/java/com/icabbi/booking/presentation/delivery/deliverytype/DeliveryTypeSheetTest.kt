/*
 * Opens the delivery flow from the booking fragment and checks the delivery-type sheet. The sheet
 * lists four types in a fixed order, and choosing one navigates to the delivery order form.
 * AppRule starts the app, and its await polls until a view, an adapter or a destination is
 * present.
 */
package com.icabbi.booking.presentation.delivery.deliverytype

import android.widget.ListView
import app.nav.BookingFragment
import app.start.AppRule
import com.icabbi.callacarApp.booking.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryTypeSheetTest {
    @get:Rule val rule = AppRule()

    @Test
    fun theSheetListsTheFourTypesAndAChosenOneLeadsOn() {
        val booking = rule.start().supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        // goToDelivery suspends, so runBlocking waits for it on the test thread.
        runBlocking { booking.goToDelivery() }
        // The sheet lives in the child fragment manager of the booking host's current screen, and
        // the test polls until its ListView exists.
        val list = rule.await {
            booking.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<DeliveryTypeListBottomSheetFragment>().firstOrNull()?.view as? ListView
        }
        val adapter = rule.await { list.adapter }
        // Each adapter item's toString gives the type's name, in list order.
        assertEquals(listOf("GROCERY", "PHARMACY", "RESTAURANT", "OTHER"), List(adapter.count) { adapter.getItem(it).toString() })
        // Position 1, which is PHARMACY, is clicked with id 1.
        list.performItemClick(list, 1, 1)
        // The test passes once the navigation controller's destination is the delivery order form.
        rule.await { booking.getNavController()!!.currentDestination!!.takeIf { it.id == R.id.nav_graph_delivery_order_form } }
    }
}
