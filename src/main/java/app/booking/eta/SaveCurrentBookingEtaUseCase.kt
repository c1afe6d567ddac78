/*
 * Implements EtaSaver by fetching the current booking, setting its eta and persisting it through
 * BookingSaver; any non-Success fetch yields a BookingError failure.
 */
package app.booking.eta

import errors.BookingError
import fetch.FetchResult
import persistence.BookingSaver
import repository.BookingRepository
import results.SaveResult

class SaveCurrentBookingEtaUseCase(
    val bookingRepository: BookingRepository,
    val bookingSaver: BookingSaver
): EtaSaver {

    override suspend fun save(eta: Int?): SaveResult {
        val fetchResult = bookingRepository.getCurrentBooking()

        return if(fetchResult is FetchResult.Success){
            val booking = fetchResult.booking
            // Mutates the fetched booking in place; a null eta is stored as null.
            booking.eta = eta
            // BookingSaver's own SaveResult is returned unchanged.
            bookingSaver.save(booking)
        }
        else
            SaveResult.Failure(BookingError("Unable to fetch current booking."))
    }
}
