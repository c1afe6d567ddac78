package tracker

import android.content.Context
import com.google.gson.Gson
import com.icabbi.callacarApp.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import diagnostics.DiagnosticLog
import event.AnalyticsEvent as CodedEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tracking.AnalyticsEvent

/**
 * Queues tracked events and sends them, as one JSON array, to the collector at collectorUrl.
 * An emission runs while isRunning is set; events stay queued when the collector fails.
 */
class EventEmitter @JvmOverloads constructor(
    private val collectorUrl: String,
    private val client: OkHttpClient = OkHttpClient()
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
        }
        synchronized(queue) { queue.addLast(json) }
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

        /** An emitter for the collector that the analytics_collector_url setting names. */
        @JvmStatic
        fun fromSettings(context: Context) = EventEmitter(context.getString(R.string.analytics_collector_url))
    }
}
