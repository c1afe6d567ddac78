// Stand-in for an obfuscated name of Gson's JSON tree: h(text) is JsonParser.parseString(text),
// f() the element as an object, p(key) a member, a() a boolean; it hands on to the real Gson.
package g6

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser

class a_2(val element: JsonElement) {
    fun f() = a_2(element.asJsonObject)
    fun p(key: String): a_2? = element.asJsonObject.get(key)?.let { a_2(it) }
    val asString: String get() = element.asString
    val asLong: Long get() = element.asLong
    val asJsonArray: JsonArray get() = element.asJsonArray
    fun a() = element.asBoolean

    companion object {
        fun h(text: String) = a_2(JsonParser.parseString(text))
    }
}
