/*
 * Builds the rating subtitle by formatting the ride's date and address with the view model's
 * formatters and inserting both into one localized format string. RatingViewModel passes it to
 * ViewUtils.formatSubtitle as a two-argument function.
 */
package app.rating

import app.time.DateTime
import app.viewmodel.ViewModelStrings
import com.icabbi.callacarApp.R

class SubtitleFormatter(val viewModel: RatingViewModel) : Function2<DateTime, String, String> {
    override fun invoke(date: DateTime, address: String): String {
        val dateString = viewModel.dateFormatter.format(date)
        val addressString = viewModel.addressFormatter.format(address)
        return ViewModelStrings.getFormattedString(
            viewModel,
            R.string.ride_rating_subtitle_format,
            dateString,
            addressString
        )
    }
}
