package app.mapping

import android.util.Base64

import com.icabbi.core.data.model.auth.DataBusinessSolutionClaims
import com.icabbi.core.data.model.auth.DataClaims
import com.icabbi.core.data.model.auth.DataLegacyBusinessClaims
import com.icabbi.core.data.model.auth.DataPersonalClaims

import account.AccountType
import session.SessionType
import session.UserSession

fun SessionType.toAccountType(): AccountType =
    when (this) {
        SessionType.PERSONAL -> AccountType.PERSONAL
        // Both business session types become one BUSINESS account type, so the distinction is lost
        // here.
        SessionType.LEGACY_BUSINESS, SessionType.BUSINESS_SOLUTION -> AccountType.BUSINESS
    }

fun String?.parseClaims(): DataClaims? {
    val parts = this?.split(".")
    // A JWT has exactly three dot-separated segments; a null token or any other count gives null.
    if (parts == null || parts.size != 3) return null
    val bodyJwtPart = parts[1]
    // The payload segment is base64url-encoded, so the URL_SAFE alphabet is needed.
    val decodedBody = String(Base64.decode(bodyJwtPart, Base64.URL_SAFE))
    val jsonObject = g6.a_2.h(decodedBody).f()
    val acr = jsonObject.p("acr")?.asString
    val aud = jsonObject.p("aud")?.asJsonArray?.map { it.asString }
    // acr picks the claims shape: the two listed values give business claims, and any other value,
    // including a missing acr, falls back to personal claims.
    return when (acr) {
        "urn:icabbi:ic2:account:password" -> DataLegacyBusinessClaims(
            acr = acr,
            at_hash = jsonObject.p("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.p("auth_time")?.asLong,
            exp = jsonObject.p("exp")?.asLong,
            iat = jsonObject.p("iat")?.asLong,
            iss = jsonObject.p("iss")?.asString,
            jti = jsonObject.p("jti")?.asString,
            nonce = jsonObject.p("nonce")?.asString,
            rat = jsonObject.p("rat")?.asLong,
            sid = jsonObject.p("sid")?.asString,
            sub = jsonObject.p("sub")?.asString,
            name = jsonObject.p("name")?.asString,
            given_name = jsonObject.p("given_name")?.asString,
            family_name = jsonObject.p("family_name")?.asString,
            phone_number = jsonObject.p("phone_number")?.asString,
            acc_name = jsonObject.p("acc_name")?.asString,
            acc_number = jsonObject.p("acc_number")?.asString,
            acc_reference = jsonObject.p("acc_reference")?.asString
        )
        "urn:icabbi:otp:email" -> DataBusinessSolutionClaims(
            acr = acr,
            at_hash = jsonObject.p("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.p("auth_time")?.asLong,
            exp = jsonObject.p("exp")?.asLong,
            iat = jsonObject.p("iat")?.asLong,
            iss = jsonObject.p("iss")?.asString,
            jti = jsonObject.p("jti")?.asString,
            nonce = jsonObject.p("nonce")?.asString,
            rat = jsonObject.p("rat")?.asLong,
            sid = jsonObject.p("sid")?.asString,
            sub = jsonObject.p("sub")?.asString,
            name = jsonObject.p("name")?.asString,
            given_name = jsonObject.p("given_name")?.asString,
            family_name = jsonObject.p("family_name")?.asString,
            phone_number = jsonObject.p("phone_number")?.asString,
            cname = jsonObject.p("cname")?.asString,
            email = jsonObject.p("email")?.asString
        )
        else -> DataPersonalClaims(
            acr = acr,
            at_hash = jsonObject.p("at_hash")?.asString,
            aud = aud,
            auth_time = jsonObject.p("auth_time")?.asLong,
            exp = jsonObject.p("exp")?.asLong,
            iat = jsonObject.p("iat")?.asLong,
            iss = jsonObject.p("iss")?.asString,
            jti = jsonObject.p("jti")?.asString,
            nonce = jsonObject.p("nonce")?.asString,
            rat = jsonObject.p("rat")?.asLong,
            sid = jsonObject.p("sid")?.asString,
            sub = jsonObject.p("sub")?.asString,
            name = jsonObject.p("name")?.asString,
            given_name = jsonObject.p("given_name")?.asString,
            family_name = jsonObject.p("family_name")?.asString,
            phone_number = jsonObject.p("phone_number")?.asString,
            email = jsonObject.p("email")?.asString,
            email_verified = jsonObject.p("email_verified")?.a()
        )
    }
}

fun String?.toUserSession(): UserSession? {
    val dataClaims = parseClaims()
    // Without a sub claim there is no session: every branch gives null when sub is absent.
    return when (dataClaims) {
        is DataLegacyBusinessClaims -> dataClaims.run {
            // Legacy business sessions use the account name as reference, the account number as
            // company id and the account reference as personal id.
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
            // Business solution sessions use cname as reference and pass no company or personal
            // id.
            sub?.let { UserSession(
                id = it,
                type = SessionType.BUSINESS_SOLUTION,
                reference = cname,
                name = name
            ) }
        }
        is DataPersonalClaims ->
            dataClaims.run {
                // Personal sessions use the phone number as reference.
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
