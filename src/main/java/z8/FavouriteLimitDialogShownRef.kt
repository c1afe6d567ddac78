@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.FavouriteLimitErrorDialogShownEvent as FavouriteLimitDialogShownEvent
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable for when the favourite-limit error dialog is shown; it only records an analytics
 * event.
 */
internal class FavouriteLimitDialogShownRef(receiver: PickupFieldsViewModel) : FunctionReferenceImpl(0, receiver, PickupFieldsViewModel::class.java, "onFavouriteLimitErrorDialogShown", "onFavouriteLimitErrorDialogShown()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as PickupFieldsViewModel
        viewModel.track(viewModel.screenName, FavouriteLimitDialogShownEvent)
    }

}
