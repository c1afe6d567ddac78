// Stand-in for Kotlin's function type () -> R under an obfuscated name: it is that type.
package functions

fun interface Action<R> : () -> R
