/*
 * Checks how a JWT maps to a UserSession and how types convert between the account, session, place
 * and location layers. jwt builds a three-part dotted token whose middle part is the payload JSON
 * in URL-safe Base64 without line wraps. Its first and last parts are single letters, and the
 * tests vary only the payload.
 */
package app.mapping

import account.AccountType
import android.util.Base64
import com.icabbi.core.data.model.address.LocationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import place.PlaceType
import session.SessionType
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class SessionMappingTest {
    private fun jwt(payload: String) = "h." +
        Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".s"

    @Test
    fun eachAcrKindBecomesItsSession() {
        // An acr for account passwords gives a legacy business session carrying the account name,
        // number and reference.
        assertEquals(
            UserSession("u1", SessionType.LEGACY_BUSINESS, "Acme", "42", "r7", "Ann"),
            jwt("""{"acr":"urn:icabbi:ic2:account:password","sub":"u1","name":"Ann","acc_name":"Acme","acc_number":"42","acc_reference":"r7","aud":["a"]}""").toUserSession()
        )
        // An email OTP acr gives a business-solution session whose reference is cname.
        assertEquals(
            UserSession("u2", SessionType.BUSINESS_SOLUTION, reference = "Corp", name = "Bo"),
            jwt("""{"acr":"urn:icabbi:otp:email","sub":"u2","name":"Bo","cname":"Corp"}""").toUserSession()
        )
        // Without an acr the session is personal, and the phone number becomes its reference.
        assertEquals(
            UserSession("u3", SessionType.PERSONAL, reference = "+353", name = "Cy"),
            jwt("""{"sub":"u3","name":"Cy","phone_number":"+353","email_verified":true}""").toUserSession()
        )
    }

    @Test
    fun malformedTokensGiveNoSession() {
        // A token with two parts, a null token and a payload with no sub all give no session.
        assertNull("a.b".toUserSession())
        assertNull((null as String?).toUserSession())
        assertNull(jwt("""{"name":"No sub"}""").toUserSession())
    }

    @Test
    fun typesMapAcrossLayers() {
        assertEquals(AccountType.BUSINESS, SessionType.BUSINESS_SOLUTION.toAccountType())
        assertEquals(AccountType.PERSONAL, SessionType.PERSONAL.toAccountType())
        assertEquals(PlaceType.AIRPORT, LocationType.airport.toPlaceType())
        assertEquals(LocationType.airport, PlaceType.AIRPORT.toLocationType())
        // The address location type has no matching place type.
        assertNull(LocationType.address.toPlaceType())
    }
}
