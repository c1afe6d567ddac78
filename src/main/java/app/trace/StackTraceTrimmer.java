/*
 * Shortens stack traces in one of two ways, chosen by mode. Mode 0 keeps the top and bottom of the
 * trace up to a total of limit entries. Any other mode detects blocks that repeat back to back and
 * keeps at most limit copies of each block. Both paths return the input array itself when nothing
 * is removed, and they allocate a new array only when the trace actually shrinks.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceTrimmer implements TraceTrimmer {

    public final int mode;
    public final int limit;


    /**
     * @param limit for top/bottom trimmer: maximum number of stacktrace elements kept
     *              for repeated elements trimmer: number of repeated trace elements allowed
     * @param mode  0 keeps the top and bottom of the trace, any other value collapses repeated sequences
     */
    public StackTraceTrimmer(int limit, int mode) {
        if(mode != 1) {
            this.limit = limit;
        } else {
            this.limit = limit;
        }
        this.mode = mode;
    }


    @Override
    public StackTraceElement[] compress(StackTraceElement[] elements) {
        switch(mode) {
            case 0:
                break;
            default:
                return compressOccurrences(elements);
        }
        // With limit 5 and 10 elements, 2 are kept from the bottom and 3 from the top, giving
        // elements[0..2] followed by elements[8..9]. When limit is odd, the top half gets the
        // extra entry.
        if (elements.length > limit) {
            final int limitFromBottom = limit / 2;
            final int limitFromTop = limit - limitFromBottom;
            StackTraceElement[] outArray = new StackTraceElement[limit];
            System.arraycopy(elements, 0, outArray, 0, limitFromTop);
            System.arraycopy(elements, elements.length - limitFromBottom, outArray, limitFromTop, limitFromBottom);
            return outArray;
        }
        return elements;
    }

    private StackTraceElement[] compressOccurrences(StackTraceElement[] elements) {
        final int occurrences = limit;

        // The map holds the latest index at which each element was seen, which marks where a
        // possible repeated block begins.
        Map<StackTraceElement, Integer> map = new HashMap<StackTraceElement, Integer>();
        int counter = 1;
        int j = 0;
        StackTraceElement[] outArray = new StackTraceElement[elements.length];
        for(int i = 0; i < elements.length; i++){
            StackTraceElement element = elements[i];
            Integer start = map.get(element);
            int next = i;
            // A repeat is recognised only when the block from start up to i is matched entry for
            // entry by the block that begins at i.
            if(start != null && sequencesAreEqual(elements, start, i)) {
                int length = i - start;
                // The first occurrence of a block counts as 1. For the trace A B A B A B C with a
                // limit of 2, one repeat is kept, giving A B A B C.
                if(counter < occurrences) {
                    System.arraycopy(elements, i, outArray, j, length);
                    j += length;
                    counter++;
                }
                // skip the rest of the repeated sequence
                next = i + length - 1;

            } else {
                outArray[j] = elements[i];
                j++;
                // Any element that does not repeat resets the counter, so later repeats of a
                // different block start counting again from 1.
                counter = 1;
            }
            map.put(element, i);
            i = next;

        }
        StackTraceElement[] finalOut = new StackTraceElement[j];
        System.arraycopy(outArray, 0, finalOut, 0, j);
        // If nothing was dropped, the caller gets back the original array rather than a copy.
        return j < elements.length ? finalOut : elements;
    }

    private boolean sequencesAreEqual(StackTraceElement[] elements, int start, int i) {
        int length = i - start;
        // A candidate repeat that would run past the end of the array is treated as not matching,
        // which also keeps the loop below within bounds.
        if(i + length > elements.length) {
            return false;
        }
        for(int j = 0; j < length; j++) {
            if(!elements[start + j].equals(elements[i + j])) {
                return false;
            }
        }
        return true;
    }
}
