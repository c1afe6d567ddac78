package destination

/**
 * Where a batch of events goes: the name of its backend and the extras sent with each batch.
 */
class TransportTarget @JvmOverloads constructor(
    val backendName: String,
    val extras: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean =
        other is TransportTarget && other.backendName == backendName && other.extras.contentEquals(extras)

    override fun hashCode(): Int = backendName.hashCode() * 31 + extras.contentHashCode()

    override fun toString(): String = "TransportTarget($backendName)"
}
