package booking.offer

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.result.Outcome
import com.google.gson.JsonParser
import com.icabbi.core.domain.model.booking.DomainOffer
import offerrepository.BookingOfferStore
import result.Either

/**
 * Whether a dialog of the offer screen's load is due: its feature is on, as [feature] gives it, and
 * it has not been shown yet. invoke(true) records that it was shown.
 */
class GetFeatureDialogEnabledEitherUseCase(
    private val feature: suspend () -> Boolean?,
    private val preferences: SharedPreferences,
    private val shownKey: String
) {
    suspend operator fun invoke(): Either<Exception, Boolean> = try {
        Either.Value(feature() == true && !preferences.getBoolean(shownKey, false))
    } catch (e: ClassCastException) {
        Either.Error(e)
    }

    suspend operator fun invoke(shown: Boolean) {
        preferences.edit().putBoolean(shownKey, shown).apply()
    }
}

/**
 * Takes the payment method's token out of the JSON that Google Pay gives back.
 */
class ExtractGooglePayPaymentMethodUseCase {
    operator fun invoke(intentData: String): Either<Exception, String> = try {
        Either.Value(
            JsonParser.parseString(intentData).asJsonObject.getAsJsonObject("paymentMethodData")
                .getAsJsonObject("tokenizationData").get("token").asString
        )
    } catch (e: RuntimeException) {
        Either.Error(e)
    }
}

/**
 * Keeps the payment method received from Google Pay for the booking to be paid with.
 */
class SaveReceivedGooglePayPaymentMethodUseCase(private val preferences: SharedPreferences) {
    operator fun invoke(token: String) {
        preferences.edit().putString(KEY, token).apply()
    }

    companion object {
        const val KEY = "google_pay_payment_method"
    }
}

/**
 * Makes the latest offer the current one in the app's offer store; fails without an offer.
 */
class UpsertOfferUseCase(private val store: BookingOfferStore) {
    operator fun invoke(offers: LiveData<DomainOffer>?): Outcome<Unit> {
        val offer = offers?.value ?: return Outcome.Failure()
        store.offer = offer.fare
        return Outcome.Success(Unit)
    }
}
