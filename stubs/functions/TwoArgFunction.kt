// Stand-in for Kotlin's function type (Double, Double) -> Unit (latitude, longitude) under an
// obfuscated name: it is that type.
package functions

fun interface TwoArgFunction : (Double, Double) -> Unit
