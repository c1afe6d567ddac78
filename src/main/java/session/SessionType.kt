/*
 * Lists three session types: personal, legacy business and business solution.
 */
package session

enum class SessionType { PERSONAL, LEGACY_BUSINESS, BUSINESS_SOLUTION }
