package tracker

import app.transport.ActionRunnable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import diagnostics.DiagnosticLog
import event.AnalyticsEvent as CodedEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import tracking.AnalyticsEvent

/**
 * Queues tracked events and sends them, as one JSON array, to the collector at collectorUrl, on the
 * executor after each event. An emission runs while isRunning is set; events stay queued when the
 * collector fails. With a session, each event carries its id and its session's.
 */
class EventEmitter @JvmOverloads constructor(
    private val collectorUrl: String,
    private val client: OkHttpClient = OkHttpClient(),
    private val executor: Executor = Executors.newSingleThreadExecutor(),
    private val session: TrackerSession? = null
) {
    @JvmField
    val isRunning = java.util.concurrent.atomic.AtomicBoolean(false)

    @JvmField
    val tag: String = "EventEmitter"

    private val queue = ArrayDeque<JsonObject>()

    /** Queues the event as it is now, so later changes to its properties are not sent. */
    fun add(event: AnalyticsEvent) {
        val json = JsonObject().apply {
            addProperty("name", event.name)
            addProperty("screen_id", event.screenId)
            event.properties?.let { add("properties", gson.toJsonTree(it.values)) }
            (event as? CodedEvent)?.payload?.let { add("payload", gson.toJsonTree(it)) }
            session?.let {
                val eventId = UUID.randomUUID().toString()
                addProperty("event_id", eventId)
                addProperty("session_id", it.onEvent(eventId))
            }
        }
        synchronized(queue) { queue.addLast(json) }
        executor.execute(ActionRunnable(this))
    }

    /** Sends the queued events once, then clears isRunning; a failed send throws or is logged. */
    fun attemptEmit() {
        try {
            val batch = synchronized(queue) { queue.toList() }
            if (batch.isEmpty()) return
            val body = JsonArray().apply { batch.forEach(::add) }.toString()
            val request = Request.Builder()
                .url(collectorUrl)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    synchronized(queue) { repeat(batch.size) { queue.removeFirst() } }
                } else {
                    DiagnosticLog.error(tag, "Collector refused %d events: HTTP %d", batch.size, response.code)
                }
            }
        } finally {
            isRunning.set(false)
        }
    }

    companion object {
        private val gson = Gson()
    }
}
