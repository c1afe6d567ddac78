/*
 * Lists the two kinds an Account can be: personal or business.
 */
package account

enum class AccountType { PERSONAL, BUSINESS }
