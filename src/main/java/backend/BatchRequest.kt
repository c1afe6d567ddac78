package backend

/**
 * One upload: the events' payloads, the target's extras and any HTTP headers to send with them.
 */
class BatchRequest(
    val events: List<*>,
    val extras: ByteArray?,
    val headers: Map<String, String>?
)
