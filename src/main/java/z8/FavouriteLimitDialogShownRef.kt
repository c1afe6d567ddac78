/*
 * Zero-argument callable bound to one DestinationViewModel. Invoking it records that the
 * favourite-limit error dialog was shown, under that model's screen name, by calling track
 * directly.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.FavouriteLimitErrorDialogShownEvent as FavouriteLimitDialogShownEvent
import app.booking.destination.DestinationViewModel
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavouriteLimitDialogShownRef(receiver: DestinationViewModel) : FunctionReferenceImpl(0, receiver, DestinationViewModel::class.java, "onFavouriteLimitErrorDialogShown", "onFavouriteLimitErrorDialogShown()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as DestinationViewModel
        viewModel.track(viewModel.screenName, FavouriteLimitDialogShownEvent)
    }

}
