package app.chips

import android.graphics.drawable.Drawable

/**
 * What a chip on the map screen shows.
 */
sealed class ChipState

/**
 * A chip with a text only.
 */
data class TextChipState(val text: String) : ChipState()

/**
 * A chip with a text and a progress icon. Two states with the same text are equal, whichever
 * drawable instance each one holds.
 */
class ProgressChipState(val text: String, val icon: Drawable?) : ChipState() {
    override fun equals(other: Any?): Boolean = other is ProgressChipState && other.text == text

    override fun hashCode(): Int = text.hashCode()
}
