/*
 * Decides whether to offer the flight-number dialog: when the feature flag reads true, it posts a
 * one-shot event carrying a FlightNumberDialog wired to this view model's save, skip, shown and
 * on-load callbacks; otherwise it goes straight to requestOnLoadDialogs.
 */
package booking.offer

import app.wiring.FlightNumberDialog
import event.ResourceEvent
import result.Either

suspend fun OfferViewModelImpl.requestFlightNumberDialog() {
    val featureFlightNumberEnabledEither =
        getFeatureFlightNumberEnabledEitherUseCase.invoke()
    val featureFlightNumberEnabled =
        if (featureFlightNumberEnabledEither is Either.Value) featureFlightNumberEnabledEither.value else false
    if (featureFlightNumberEnabled) {
        showFlightNumberDialogEvent.postValue(
            ResourceEvent(
                FlightNumberDialog(
                    this::onSaveFlightNumber,
                    this::onSkipFlightNumber,
                    this::onRequestFlightNumberShown,
                    this::onSkipFlightNumber,
                    this::requestOnLoadDialogs
                )
            )
        )
    } else {
        requestOnLoadDialogs()
    }
}
