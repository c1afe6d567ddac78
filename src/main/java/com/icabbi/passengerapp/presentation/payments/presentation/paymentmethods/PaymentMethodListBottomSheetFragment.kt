package com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where the payment method is chosen.
 */
class PaymentMethodListBottomSheetFragment : BottomSheetDialogFragment()
