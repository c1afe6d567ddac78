/*
 * A Runnable that carries out one navigation step on a BookingFragment's NavController when run,
 * with the step picked by the integer action code given at construction. Some codes open a
 * destination with navigate, and others pop the back stack. Before navigating, codes 0, 2 and 3
 * first ask the fragment whether a named fragment class is already shown, and skip the step if it
 * is. Every branch, the default included, fetches the controller once and does nothing when it is
 * null, so a step can be dropped without any signal.
 */
package app.nav;

import androidx.navigation.NavController;

import com.icabbi.callacarApp.booking.R;

public final class NavActionRunner implements Runnable {
    /**
     * Selects the branch in run: codes 4, 7, 8, 9, 13, 14 and 16, and any value outside 0 to 16,
     * all pop one entry off the back stack, and code 5 pops back to the pickup-address
     * destination.
     */
    public final int action;
    /**
     * The fragment is both the source of the NavController and the one asked whether a sheet is
     * already shown, and it is looked up again on every run rather than cached.
     */
    public final BookingFragment fragment;

    @Override
    public final void run() {
        BookingFragment bookingFragment = this.fragment;
        // Each case returns on its own, so there is no fall-through between cases, and a code
        // shares behaviour with another only where the bodies are written the same.
        switch (this.action) {
            case 0: {
                // This check stops a second copy of the delivery-type sheet from being pushed when
                // the runnable fires twice, for example on a double tap, while the first copy is
                // still shown.
                if (bookingFragment.isFragmentShown("com.icabbi.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment")) {
                    return;
                }
                NavController controller = bookingFragment.getNavController();
                // A null controller makes the runnable a no-op, and the caller gets no error or
                // return value to tell it that nothing happened.
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_booking_action_delivery_type_selector, null);
                    return;
                }
                return;
            }
            case 1: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_delivery_action_search_delivery_destination_address, null);
                    return;
                }
                return;
            }
            case 2: {
                // This is the same duplicate guard as case 0, but here it is keyed on the
                // payment-method list sheet before the payment selector is opened.
                if (bookingFragment.isFragmentShown("com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment")) {
                    return;
                }
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_delivery_action_payment_selector, null);
                    return;
                }
                return;
            }
            case 3: {
                // This duplicate guard is keyed on the delivery date sheet, so the date selector
                // opens only when that sheet is not already shown.
                if (bookingFragment.isFragmentShown("com.icabbi.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment")) {
                    return;
                }
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_delivery_action_date_selector, null);
                    return;
                }
                return;
            }
            case 4: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    // popBackStack with no arguments removes only the topmost destination, which
                    // typically closes whichever sheet or screen is on top.
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 5: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    // Passing false as inclusive pops every destination above the pickup-address
                    // entry but keeps that entry itself as the visible screen.
                    controller.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
            }
            case 6: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_delivery_action_order_form, null);
                    return;
                }
                return;
            }
            case 7: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 8: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 9: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 10: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_booking_action_pre_booking_confirmation, null);
                    return;
                }
                return;
            }
            case 11: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null);
                    return;
                }
                return;
            }
            case 12: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null);
                    return;
                }
                return;
            }
            case 13: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 14: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            case 15: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_delivery_action_search_delivery_pickup_address, null);
                    return;
                }
                return;
            }
            case 16: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
            // The default catches every code not listed, negative values included, and treats it
            // like the plain pop-back codes.
            default: {
                NavController controller = bookingFragment.getNavController();
                if (controller != null) {
                    controller.popBackStack();
                    return;
                }
                return;
            }
        }
    }

    /**
     * The parameters come in the order fragment, then action, which is the opposite of the order
     * in which the fields are declared.
     */
    public NavActionRunner(BookingFragment bookingFragment, int action) {
        this.action = action;
        this.fragment = bookingFragment;
    }
}
