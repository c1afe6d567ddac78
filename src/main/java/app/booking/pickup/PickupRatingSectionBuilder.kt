/*
 * Builds the rating prompt for an unrated booking. The date is formatted with the view model's
 * dateFormatter and inserted into the latest-trip description string. Rate and dismiss actions are
 * bound to the same view model and booking.
 */
package app.booking.pickup

import app.wiring.RatingSection
import app.base.getFormattedString as formattedString
import bookingmodel.Booking
import com.icabbi.callacarApp.R
import app.time.DateTime
import kotlin.jvm.internal.Lambda

internal class PickupRatingSectionBuilder(
        private val viewModel: PickupViewModel
) : Lambda<RatingSection>(2), (Booking, DateTime) -> RatingSection {

    override fun invoke(unratedBooking: Booking, date: DateTime): RatingSection {
        val formattedDate = viewModel.dateFormatter.format(date)

        return RatingSection(
                description = viewModel.formattedString(R.string.latest_trip_rating_section_description, formattedDate),
                rateTripAction = RateTripAction(
                        viewModel = viewModel,
                        unratedBooking = unratedBooking
                ),
                dismissRatingAction = DismissRatingAction(
                        viewModel = viewModel,
                        unratedBooking = unratedBooking
                )
        )
    }

}
