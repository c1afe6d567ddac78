/*
 * Builds the personal/business switch-chip state from two accounts, taking labels and icons from
 * the view model; the class is itself a function from (current, other) to that state.
 */
package app.booking.pickup

import account.Account
import account.AccountType
import com.icabbi.callacarApp.R
import app.base.getDrawable as drawable
import app.base.getString as string

class AccountChipFactory(private val viewModel: PickupViewModel) :
    (Account, Account) -> PickupSwitchAccountState {
    override fun invoke(current: Account, other: Account): PickupSwitchAccountState {
        // The account that is not the personal one supplies the business label
        val businessAccount = if (current.type != AccountType.PERSONAL) current else other
        // A business account with a null name falls back to the generic business label; the final
        // flag is true only when the current account is personal.
        return PickupSwitchAccountState(
            viewModel.string(R.string.pickup_screen_label_personal),
            viewModel.drawable(R.drawable.ic_personal_account_outline),
            businessAccount.name
                ?: viewModel.string(R.string.pickup_screen_label_business),
            viewModel.drawable(R.drawable.ic_business_account_outline),
            current.type == AccountType.PERSONAL,
        )
    }
}
