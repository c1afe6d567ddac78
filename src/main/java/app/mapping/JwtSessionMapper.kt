/*
 * Reads the payload of a dot-separated three-part token string and turns it into one of three
 * claim models, chosen by the token's acr value. It then maps those claims to a UserSession.
 * toUserSession relies on parseClaims for all decoding, and it builds a session only when the
 * claims carry a sub, which becomes the session id. SessionType.toAccountType folds the two
 * business session kinds into one business account type.
 */
package app.mapping

import android.util.Base64

import com.google.gson.JsonParser
import com.icabbi.core.data.model.auth.DataBusinessSolutionClaims
import com.icabbi.core.data.model.auth.DataClaims
import com.icabbi.core.data.model.auth.DataLegacyBusinessClaims
import com.icabbi.core.data.model.auth.DataPersonalClaims

import account.AccountType
import session.SessionType
import session.UserSession

/**
 * A when used as an expression must cover every SessionType value, so a new session type will not
 * compile until it is mapped here.
 */
fun SessionType.toAccountType(): AccountType =
    when (this) {
        SessionType.PERSONAL -> AccountType.PERSONAL
        // Legacy business and business solution sessions both count as a business account, so
        // callers of this function cannot tell them apart.
        SessionType.LEGACY_BUSINESS, SessionType.BUSINESS_SOLUTION -> AccountType.BUSINESS
    }

/**
 * Returns null for a null receiver or for any string that does not split into exactly three
 * dot-separated parts. For example, "a.b" gives 2 parts and "a.b.c.d" gives 4, so both return
 * null.
 */
fun String?.parseClaims(): DataClaims? {
    val parts = this?.split(".")
    if (parts == null || parts.size != 3) return null
    val bodyJwtPart = parts[1]
    // The middle part is base64 with the URL-safe alphabet. Invalid base64 makes decode throw, and
    // a payload that is not a JSON object makes the next line throw, so these inputs raise
    // exceptions rather than returning null.
    val decodedBody = String(Base64.decode(bodyJwtPart, Base64.URL_SAFE))
    val jsonObject = JsonParser.parseString(decodedBody).asJsonObject
    // A missing acr gives null here, which falls through to the personal-claims branch below.
    val acr = jsonObject.get("acr")?.asString
    // aud is read as a JSON array of strings, and a missing aud leaves it null.
    val aud = jsonObject.get("aud")?.asJsonArray?.map { it.asString }
    // The legacy business branch adds account name, number and reference. The business solution
    // branch adds cname and email. Any other acr, including null, produces personal claims with
    // email and email_verified.
    return when (acr) {
        "urn:icabbi:ic2:account:password" -> DataLegacyBusinessClaims(
            acr = acr,
            at_hash = jsonObject.get("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.get("auth_time")?.asLong,
            exp = jsonObject.get("exp")?.asLong,
            iat = jsonObject.get("iat")?.asLong,
            iss = jsonObject.get("iss")?.asString,
            jti = jsonObject.get("jti")?.asString,
            nonce = jsonObject.get("nonce")?.asString,
            rat = jsonObject.get("rat")?.asLong,
            sid = jsonObject.get("sid")?.asString,
            sub = jsonObject.get("sub")?.asString,
            name = jsonObject.get("name")?.asString,
            given_name = jsonObject.get("given_name")?.asString,
            family_name = jsonObject.get("family_name")?.asString,
            phone_number = jsonObject.get("phone_number")?.asString,
            acc_name = jsonObject.get("acc_name")?.asString,
            acc_number = jsonObject.get("acc_number")?.asString,
            acc_reference = jsonObject.get("acc_reference")?.asString
        )
        "urn:icabbi:otp:email" -> DataBusinessSolutionClaims(
            acr = acr,
            at_hash = jsonObject.get("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.get("auth_time")?.asLong,
            exp = jsonObject.get("exp")?.asLong,
            iat = jsonObject.get("iat")?.asLong,
            iss = jsonObject.get("iss")?.asString,
            jti = jsonObject.get("jti")?.asString,
            nonce = jsonObject.get("nonce")?.asString,
            rat = jsonObject.get("rat")?.asLong,
            sid = jsonObject.get("sid")?.asString,
            sub = jsonObject.get("sub")?.asString,
            name = jsonObject.get("name")?.asString,
            given_name = jsonObject.get("given_name")?.asString,
            family_name = jsonObject.get("family_name")?.asString,
            phone_number = jsonObject.get("phone_number")?.asString,
            cname = jsonObject.get("cname")?.asString,
            email = jsonObject.get("email")?.asString
        )
        else -> DataPersonalClaims(
            acr = acr,
            at_hash = jsonObject.get("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.get("auth_time")?.asLong,
            exp = jsonObject.get("exp")?.asLong,
            iat = jsonObject.get("iat")?.asLong,
            iss = jsonObject.get("iss")?.asString,
            jti = jsonObject.get("jti")?.asString,
            nonce = jsonObject.get("nonce")?.asString,
            rat = jsonObject.get("rat")?.asLong,
            sid = jsonObject.get("sid")?.asString,
            sub = jsonObject.get("sub")?.asString,
            name = jsonObject.get("name")?.asString,
            given_name = jsonObject.get("given_name")?.asString,
            family_name = jsonObject.get("family_name")?.asString,
            phone_number = jsonObject.get("phone_number")?.asString,
            email = jsonObject.get("email")?.asString,
            email_verified = jsonObject.get("email_verified")?.asBoolean
        )
    }
}

/**
 * Returns null when parseClaims returns null or when the claims have no sub. Any exception thrown
 * by parseClaims passes through to the caller.
 */
fun String?.toUserSession(): UserSession? {
    val dataClaims = parseClaims()
    return when (dataClaims) {
        is DataLegacyBusinessClaims -> dataClaims.run {
            // For legacy business sessions, the reference is the account name, companyId is the
            // account number and personalId is the account reference.
            sub?.let { UserSession(
                id = it,
                type = SessionType.LEGACY_BUSINESS,
                reference = acc_name,
                companyId = acc_number,
                personalId = acc_reference,
                name = name
            ) }
        }
        is DataBusinessSolutionClaims -> dataClaims.run {
            // For business solution sessions, the reference is the cname claim, and companyId and
            // personalId are not passed.
            sub?.let { UserSession(
                id = it,
                type = SessionType.BUSINESS_SOLUTION,
                reference = cname,
                name = name
            ) }
        }
        is DataPersonalClaims ->
            dataClaims.run {
                // For personal sessions, the phone number serves as the reference.
                sub?.let { UserSession(
                    id = it,
                    type = SessionType.PERSONAL,
                    reference = phone_number,
                    name = name
                ) }
            }
        else -> null
    }
}
