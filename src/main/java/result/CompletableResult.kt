package result

/** Whether a load completed. */
sealed class CompletableResult {
    object Complete : CompletableResult()
    data class Error(val error: Throwable) : CompletableResult()
}
