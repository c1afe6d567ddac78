package com.icabbi.booking.presentation.delivery.date

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where the delivery date is chosen.
 */
class DeliveryDateBottomSheetFragment : BottomSheetDialogFragment()
