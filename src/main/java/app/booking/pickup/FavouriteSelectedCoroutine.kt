/*
 * Handles a chosen favourite by tracking an analytics event for its type, then putting its address
 * into the destination field and telling the view model the favourite is resolved.
 */
package app.booking.pickup

import com.icabbi.core.domain.model.favourites.DomainFavourite
import com.icabbi.core.domain.model.favourites.DomainFavouriteType
import com.icabbi.core.presentation.AddressFieldType
import analytics.FavouriteAddressSelectedInPickupEvent
import analytics.FavouriteHomeSelectedInPickupEvent
import analytics.FavouriteWorkSelectedInPickupEvent

class FavouriteSelectedCoroutine(
    private val favourite: DomainFavourite,
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        // Home, work and custom favourites each track their own event; any other type tracks
        // nothing but is still selected below.
        when (favourite.type) {
            DomainFavouriteType.HOME -> {
                viewModel.analytics.track(
                    FavouriteHomeSelectedInPickupEvent,
                )
            }

            DomainFavouriteType.WORK -> viewModel.analytics.track(
                FavouriteWorkSelectedInPickupEvent,
            )

            DomainFavouriteType.CUSTOM ->
                viewModel.analytics.track(
                    FavouriteAddressSelectedInPickupEvent,
                )

            else -> Unit
        }
        viewModel.addressSelector.select(AddressFieldType.DESTINATION, favourite.address)
        // Runs only after select has returned, since both calls run in sequence in this coroutine.
        viewModel.onFavouriteResolved()
    }
}
