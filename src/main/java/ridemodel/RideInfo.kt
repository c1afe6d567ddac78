package ridemodel

/** What the ride data source loads of the active ride. */
class RideInfo(val status: String, val vehicle: String?, val eta: Int?)
