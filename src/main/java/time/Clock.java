package time;

/**
 * The wall clock that the upload runtime reads.
 */
public class Clock {

    /** The current time in milliseconds. */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
