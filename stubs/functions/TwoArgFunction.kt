// Stand-in for Kotlin's function type (Double, Double) -> Unit under an obfuscated name.
package functions

fun interface TwoArgFunction {
    operator fun invoke(latitude: Double, longitude: Double)
}
