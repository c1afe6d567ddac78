package results

/**
 * What a finished load hands to the task waiting for it.
 */
class LoadResult(val value: Any?)
