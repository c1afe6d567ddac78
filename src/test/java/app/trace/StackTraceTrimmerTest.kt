/*
 * Checks how the trace trimmer shortens stack traces, using frames that differ only by method
 * name.
 */
package app.trace

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StackTraceTrimmerTest {
    private fun frames(vararg names: String) =
        names.map { StackTraceElement("C", it, "C.kt", 1) }.toTypedArray()

    @Test
    fun modeZeroKeepsTopAndBottomOfALongTraceOnly() {
        val trace = frames("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        val trimmer: TraceTrimmer = StackTraceTrimmer(5, 0)
        // With limit 5 and mode 0, a ten-frame trace keeps its top three and bottom two frames.
        assertArrayEquals(frames("0", "1", "2", "8", "9"), trimmer.compress(trace))
        val short = frames("0", "1")
        // A trace within the limit comes back as the same array, not a copy.
        assertSame(short, trimmer.compress(short))
    }

    @Test
    fun otherModesCollapseRepeatedSequencesPastTheAllowedCount() {
        val trimmer = StackTraceTrimmer(2, 1)
        // With count 2, the a-b pair repeated four times keeps two repeats between x and y.
        assertArrayEquals(
            frames("x", "a", "b", "a", "b", "y"),
            trimmer.compress(frames("x", "a", "b", "a", "b", "a", "b", "a", "b", "y"))
        )
    }
}
