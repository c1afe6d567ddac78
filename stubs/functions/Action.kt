// Stand-in for Kotlin's function type () -> R under an obfuscated name.
package functions

fun interface Action<R> {
    operator fun invoke(): R
}
