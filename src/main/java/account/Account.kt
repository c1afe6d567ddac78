package account

/**
 * One of the passenger's accounts: personal, or a business account that may have a name.
 */
data class Account(val id: String, val name: String?, val type: AccountType)
