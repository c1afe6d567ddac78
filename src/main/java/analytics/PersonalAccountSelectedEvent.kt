/*
 * Singleton analytics event personal_account_selected, reported from source change_account.
 */
package analytics

import event.AnalyticsEvent

internal object PersonalAccountSelectedEvent : AnalyticsEvent(
    code = "personal_account_selected",
    source = "change_account"
)
