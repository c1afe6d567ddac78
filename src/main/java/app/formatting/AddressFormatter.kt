package app.formatting

/**
 * Formats an address description for display on one line.
 */
class AddressFormatter {
    fun format(address: String): String = address.trim().replace(Regex("\\s+"), " ")
}
