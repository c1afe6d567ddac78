package ridemodel

/** What the ride data source loads of the active ride. */
class RideInfo
