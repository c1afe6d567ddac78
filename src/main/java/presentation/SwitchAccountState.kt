package presentation

import account.Account

/**
 * The account switch's state from the current account and the one to switch to, or null when
 * either is missing or both are the same account, so that there is nothing to switch.
 */
fun <T> buildSwitchAccountState(current: Account?, other: Account?, build: (Account, Account) -> T): T? =
    if (current == null || other == null || current.id == other.id) null else build(current, other)
