/*
 * Follows the flight-number pattern for native pay: a true flag posts a one-shot NativePayDialog
 * event wired to the accept, dismiss, shown and on-load callbacks, while a false or error result
 * goes to requestOnLoadDialogs.
 */
package booking.offer

import app.wiring.NativePayDialog
import event.ResourceEvent
import result.Either

suspend fun OfferViewModelImpl.requestNativePayDialog() {
    val featureNativePayEnabledEither =
        getFeatureNativePayEnabledEitherUseCase.invoke()
    val featureNativePayEnabled =
        if (featureNativePayEnabledEither is Either.Value) featureNativePayEnabledEither.value else false
    if (featureNativePayEnabled) {
        showNativePayDialogEvent.postValue(
            ResourceEvent(
                NativePayDialog(
                    this::onNativePayDialogAccepted,
                    this::onNativePayDialogDismissed,
                    this::onNativePayDialogShown,
                    this::onNativePayDialogDismissed,
                    this::requestOnLoadDialogs
                )
            )
        )
        // Runs only after the dialog event is posted, calling the use case again with true.
        getFeatureNativePayEnabledEitherUseCase.invoke(true)
    } else {
        requestOnLoadDialogs()
    }
}
