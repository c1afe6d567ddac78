/*
 * Adapts an OfferViewModelImpl into a (String) -> Boolean function; the base records arity 1 and
 * the String-to-boolean JVM signature, and invoke passes the flight number through and returns its
 * result.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package booking.offer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OfferViewModelImpl.onFlightNumberEntered].
 */
class FlightNumberEnteredFunction(receiver: OfferViewModelImpl) :
    FunctionReferenceImpl(
        1,
        receiver,
        OfferViewModelImpl::class.java,
        "onFlightNumberEntered",
        "onFlightNumberEntered(Ljava/lang/String;)Z",
        0
    ), (String) -> Boolean {
    override fun invoke(flightNumber: String): Boolean =
        (receiver as OfferViewModelImpl).onFlightNumberEntered(flightNumber)
}
