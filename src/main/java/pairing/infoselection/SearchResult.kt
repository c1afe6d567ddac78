package pairing.infoselection

import com.icabbi.core.data.model.pairing.PairingInfo

/**
 * How a driver search ended: the rides found, none found, the pairing service unavailable, or a
 * failure.
 */
sealed class SearchResult {
    data class Success(val items: List<PairingInfo>) : SearchResult()
    object Empty : SearchResult()
    object Unavailable : SearchResult()
    object Failure : SearchResult()
}

/** An error for the screen to show, with its text. */
data class ErrorEvent(val message: String)

/** What the screen shows in place of the suggestions. */
sealed class ViewState {
    /** The search found no ride. */
    class Empty : ViewState()

    /** Pairing is not available; the screen shows [emptyState] with it. */
    class Unavailable(val emptyState: Empty) : ViewState()
}
