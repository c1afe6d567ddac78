/*
 * Upserts latestOffers; on success currentOffer takes its value, and on failure currentOffer is
 * left unchanged and a TryAgainDialog event is posted.
 */
package booking.offer

import app.wiring.TryAgainDialog
import event.ResourceEvent
import app.result.Outcome

suspend fun OfferViewModelImpl.saveCurrentOffer() {
    when (upsertOfferUseCase.invoke(latestOffers)) {
        is Outcome.Success -> currentOffer = latestOffers?.value
        is Outcome.Failure -> tryAgain.postValue(ResourceEvent(TryAgainDialog()))
    }
}
