package ridemodel

/** What the ride data source loads of the active ride: its status, vehicle and ETA in minutes. */
class RideInfo(val status: String, val vehicle: String?, val eta: Int?)
