package persistence

import destination.TransportTarget

/**
 * An event as the event store keeps it: its row id, its target and its payload.
 */
data class PersistedEvent(
    val id: Long,
    val target: TransportTarget,
    val event: String
)
