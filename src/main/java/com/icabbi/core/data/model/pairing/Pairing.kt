package com.icabbi.core.data.model.pairing

/** A ride that a booking reference finds, with its driver and vehicle. */
data class PairingInfo(
    val reference: String?,
    val driverName: String?,
    val vehicleMake: String?,
    val vehicleModel: String?,
    val vehicleColour: String?,
    val vehiclePlate: String?,
)

/** Starts pairing with the ride of [reference]. */
data class CreatePairingIntentRequestBody(val reference: String)

/** Checks the [code] that the pairing sent. */
data class ValidatePairingIntentRequestBody(val code: String)

data class PairingIntentResponse(val id: String?, val status: String?)
