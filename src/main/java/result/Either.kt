package result

/**
 * The result of a call that either gives a value or fails with an error.
 */
sealed class Either<out E, out V> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Value<out V>(val value: V) : Either<Nothing, V>()
}
