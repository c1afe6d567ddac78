package modules

import bookingrepository.ActiveBookingStore
import deeplink.DeepLinkUriStore
import offerrepository.BookingOfferStore

/**
 * Provides the app's stores, one of each kind.
 */
class RepositoryModule {
    fun activeBookingStore() = ActiveBookingStore()
    fun bookingOfferStore() = BookingOfferStore()
    fun deepLinkUriStore() = DeepLinkUriStore()
}
