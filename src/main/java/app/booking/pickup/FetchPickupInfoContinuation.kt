/*
 * Loads the user account and the account to switch to in parallel on the IO dispatcher, and stores
 * each only on success. The switch-account state is then built from whatever userInfo and
 * accountInfo hold, which may be values from an earlier load. If that state is non-null, a view
 * event is tracked and the state is posted.
 */
package app.booking.pickup

import androidx.lifecycle.viewModelScope
import analytics.SwitchAccountPickupViewedEvent
import base.track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import presentation.buildSwitchAccountState
import result.DataResult as Resource

internal suspend fun PickupViewModel.fetchPickupInfo() {
    val userAsyncDeferred = viewModelScope.async(Dispatchers.IO) {
        userRepository.fetchUserAccount()
    }
    val accountAsyncDeferred = viewModelScope.async(Dispatchers.IO) {
        accountToSwitchRepository.fetchAccountToSwitchTo()
    }

    val user = userAsyncDeferred.await()

    if (user is Resource.Success) {
        userInfo = user.value
    }

    val account = accountAsyncDeferred.await()

    if (account is Resource.Success) {
        accountInfo = account.value
    }

    val pair = buildSwitchAccountState(userInfo?.account, accountInfo, AccountChipFactory(this@fetchPickupInfo))

    if (pair != null) {
        track(screenName, SwitchAccountPickupViewedEvent)

        switchAccountLiveData.postValue(pair)
    }
}
