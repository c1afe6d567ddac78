package com.icabbi.core.presentation

/**
 * Where the booking flow moved: the address dialog, the point-to-point card or the estimate.
 */
enum class NavigationEvent { ADDRESS_DIALOG, P2P_CARD, ESTIMATE }
