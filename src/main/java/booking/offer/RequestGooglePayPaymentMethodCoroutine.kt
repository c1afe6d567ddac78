/*
 * Turns Google Pay intent data into a payment method; on success it saves the method before
 * requesting a prebook from the offer, and on error it posts a TryAgainDialog event.
 */
package booking.offer

import app.wiring.TryAgainDialog
import event.ResourceEvent
import result.Either

suspend fun OfferViewModelImpl.requestGooglePayPaymentMethodFromIntent(intentData: String) {
    when (val result = extractGooglePayPaymentMethodUseCase.invoke(intentData)) {
        is Either.Value -> {
            saveReceivedGooglePayPaymentMethodUseCase.invoke(result.value)
            requestMakeAPrebookFromOffer()
        }
        is Either.Error -> tryAgain.postValue(ResourceEvent(TryAgainDialog()))
    }
}
