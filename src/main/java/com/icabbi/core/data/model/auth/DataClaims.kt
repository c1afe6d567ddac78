/*
 * Models an ID token's claims as three sealed kinds that share acr, sub and name. Those three can
 * be read from any kind, and a match on the concrete class gives the rest. The kinds share the
 * same standard token fields and differ only in their last ones: the email fields, the acc_
 * fields, or cname with email.
 */
package com.icabbi.core.data.model.auth

/**
 * The claims of an ID token's payload; acr decides which kind they are.
 */
sealed class DataClaims {
    /**
     * Every claim is nullable in every kind, so a payload that lacks it still fits.
     */
    abstract val acr: String?
    abstract val sub: String?
    abstract val name: String?
}

/** Claims shared by every kind, as the token carries them. */
data class DataPersonalClaims(
    override val acr: String?, val at_hash: String?, val aud: List<String>?, val auth_time: Long?,
    val exp: Long?, val iat: Long?, val iss: String?, val jti: String?, val nonce: String?,
    val rat: Long?, val sid: String?, override val sub: String?, override val name: String?,
    val given_name: String?, val family_name: String?, val phone_number: String?,
    val email: String?, val email_verified: Boolean?,
) : DataClaims()

/**
 * Carries the common claims plus acc_name, acc_number and acc_reference, but no email fields.
 */
data class DataLegacyBusinessClaims(
    override val acr: String?, val at_hash: String?, val aud: List<String>?, val auth_time: Long?,
    val exp: Long?, val iat: Long?, val iss: String?, val jti: String?, val nonce: String?,
    val rat: Long?, val sid: String?, override val sub: String?, override val name: String?,
    val given_name: String?, val family_name: String?, val phone_number: String?,
    val acc_name: String?, val acc_number: String?, val acc_reference: String?,
) : DataClaims()

/**
 * Carries the common claims plus cname and email, without email_verified.
 */
data class DataBusinessSolutionClaims(
    override val acr: String?, val at_hash: String?, val aud: List<String>?, val auth_time: Long?,
    val exp: Long?, val iat: Long?, val iss: String?, val jti: String?, val nonce: String?,
    val rat: Long?, val sid: String?, override val sub: String?, override val name: String?,
    val given_name: String?, val family_name: String?, val phone_number: String?,
    val cname: String?, val email: String?,
) : DataClaims()
