package com.icabbi.booking.presentation.delivery.deliverytype

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where a delivery type is chosen, the delivery graph's first step.
 */
class DeliveryTypeListBottomSheetFragment : BottomSheetDialogFragment()
