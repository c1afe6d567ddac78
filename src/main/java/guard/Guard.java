package guard;

/**
 * Runs the sections of the event-upload runtime one at a time.
 */
public class Guard {

    /** Work that runs inside the guard and hands back its result. */
    public interface Section<T> {
        T execute();
    }

    /** Runs the section while no other section runs, and returns its result. */
    public synchronized <T> T runCritical(Section<T> section) {
        return section.execute();
    }
}
