package logging;

/**
 * Formats a message and writes it to the app's log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String format, Object... args) {
        AppLogger.INSTANCE.log(tag, String.format(format, args));
    }
}
