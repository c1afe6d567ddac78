package tracker

import android.content.SharedPreferences
import app.transport.ActionRunnable
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import time.Clock

/**
 * The tracker's session: the user's id, kept for good, and the current session, which a new one
 * replaces when no event came for timeoutMillis. Each new session is saved to the preferences.
 */
class TrackerSession @JvmOverloads constructor(
    @JvmField val preferences: SharedPreferences,
    private val timeoutMillis: Long = 30 * 60_000L,
    private val executor: Executor = Executors.newSingleThreadExecutor(),
    private val clock: Clock = Clock()
) {
    @JvmField
    var userId: String = preferences.getString("userId", null) ?: UUID.randomUUID().toString()

    @JvmField
    var sessionId: String? = preferences.getString("sessionId", null)

    @JvmField
    var previousSessionId: String? = preferences.getString("previousSessionId", null)

    @JvmField
    var sessionIndex: Int = preferences.getInt("sessionIndex", 0)

    @JvmField
    var firstEventId: String? = preferences.getString("firstEventId", null)

    private var lastEventTime = 0L

    /** Counts the event in the current session, or starts a new one with it, and returns the session's id. */
    @Synchronized
    fun onEvent(eventId: String): String {
        val now = clock.time
        if (sessionId == null || now - lastEventTime > timeoutMillis) {
            previousSessionId = sessionId
            sessionId = UUID.randomUUID().toString()
            sessionIndex++
            firstEventId = eventId
            executor.execute(ActionRunnable(this))
        }
        lastEventTime = now
        return sessionId!!
    }
}
