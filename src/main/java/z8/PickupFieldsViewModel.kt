package z8

import app.booking.destination.DestinationViewModel

/** The address fields' view model; the two names are one class. */
typealias PickupFieldsViewModel = DestinationViewModel
