// Stand-in for the taxi company's API server and its sign-in server, which can't be had here: a
// small JDK HTTP server that answers the app's calls from stubs/backend/data.json, computing each
// answer from the request and the state it keeps.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot

/** One call as the handlers read it: its path's parts, its query and its body. */
class Call(val parts: List<String>, val query: Map<String, String>, val body: String) {
    val json: JsonObject get() = JsonParser.parseString(body).asJsonObject
    fun double(name: String) = query.getValue(name).toDouble()
}

/** An answer: a status and a JSON body, none for 204. */
class Answer(val status: Int, val body: Any? = null)

/** The answer the app reads as an API error with [message]. */
fun refused(status: Int, message: String) = Answer(status, mapOf("message" to message))

class StandInServer(dataFile: File = File("stubs/backend/data.json")) {
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val rider: JsonObject = data.getAsJsonObject("rider")
    val accessTokens = mutableMapOf<String, Long>()
    val refreshTokens = mutableMapOf<String, String>()
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Answer>>()
    val servers = mutableListOf<HttpServer>()
    private val gson = Gson()

    private val coupons = data.getAsJsonArray("riderCoupons").deepCopy()
    private val ratings = mutableMapOf<String, JsonObject>()
    /** One ride to rate per finished ride, oldest first. */
    val ridesToRate = mutableListOf(data.getAsJsonObject("rideToRate"))
    private var ridePolls = 0
    private val intents = mutableMapOf<String, String>()
    private var driverPolls = 0
    var activeBooking: JsonObject? = data.getAsJsonObject("activeBooking")
    val events = JsonArray()

    private fun route(method: String, path: String, handler: (Call) -> Answer) {
        routes += Triple(method, Regex(path.replace("{}", "([^/]+)")), handler)
    }

    init {
        route("GET", "/v1/users/me") {
            Answer(200, mapOf("id" to rider["id"], "account" to data.getAsJsonArray("accounts")[0]))
        }
        route("GET", "/v1/users/me/account-to-switch") { Answer(200, data.getAsJsonArray("accounts")[1]) }
        route("GET", "/v1/features") { Answer(200, data["features"]) }
        route("GET", "/v1/drivers") { call ->
            val step = ++driverPolls * 0.0003
            Answer(200, near(data.getAsJsonArray("drivers"), call.double("latitude"), call.double("longitude"), 0.05).map {
                val lat = it["latitude"].asDouble + step
                mapOf("id" to it["id"], "address" to mapOf("coordinates" to mapOf("latitude" to lat, "longitude" to it["longitude"])))
            })
        }
        route("GET", "/v1/coverage") { call -> Answer(200, mapOf("covered" to (area(call) != null))) }
        route("GET", "/v1/coverage/token") { call ->
            area(call)?.let { Answer(200, mapOf("token" to it["token"])) } ?: refused(404, "No coverage here")
        }
        route("GET", "/v1/bookings/active") { activeBooking?.let { Answer(200, it) } ?: Answer(204) }
        route("GET", "/v1/offers") { call ->
            val (pickup, destination) = listOf("pickup", "destination").map { call.query.getValue(it).split(',').map(String::toDouble) }
            val eta = 2 + 2 * data.getAsJsonArray("drivers").minOf { km(pickup, it.asJsonObject.let { listOf(it["latitude"].asDouble, it["longitude"].asDouble) }) }
            Answer(200, data.getAsJsonArray("vehicles").map { it.asJsonObject }.map {
                val fare = it["baseFare"].asDouble + it["perKm"].asDouble * km(pickup, destination)
                mapOf("id" to it["kind"], "name" to it["kind"].asString.lowercase().replaceFirstChar(Char::uppercase), "seats" to it["seats"],
                    "eta" to eta.toInt(), "fare" to mapOf("type" to it["fareType"], "amount" to Math.round(fare * 100) / 100.0))
            })
        }
        route("POST", "/v1/bookings") { call ->
            val booking = call.json
            if (data.getAsJsonArray("vehicles").none { it.asJsonObject["kind"] == booking["offerId"] }) return@route refused(404, "No such offer")
            booking.addProperty("id", "booking-" + UUID.randomUUID())
            booking.addProperty("pickupTime", booking["time"]?.asString ?: Instant.now().plusSeconds(1800).truncatedTo(ChronoUnit.MINUTES).toString())
            activeBooking = booking
            ridePolls = 0
            Answer(200, mapOf("id" to booking["id"], "time" to booking["pickupTime"]))
        }
        route("POST", "/v1/bookings/{}/cancel") { call ->
            if (activeBooking?.get("id")?.asString != call.parts[0]) refused(404, "No such booking") else { activeBooking = null; Answer(204) }
        }
        route("GET", "/v1/favourites") { Answer(200, data["favourites"]) }
        route("GET", "/v1/places") { call ->
            val query = call.query["query"].orEmpty()
            Answer(200, data.getAsJsonArray("places").filter { it.asJsonObject["name"].asString.contains(query, true) })
        }
        route("POST", "/v1/bookings/{}/rating") { call ->
            val id = call.parts[0]
            when {
                id in ratings -> refused(409, "This ride is already rated")
                !ridesToRate.removeIf { it["id"].asString == id } -> refused(404, "No ride to rate")
                else -> { ratings[id] = call.json; Answer(204) }
            }
        }
        route("GET", "/v1/bookings/{}/ride") { call ->
            val booking = activeBooking?.takeIf { it["id"].asString == call.parts[0] } ?: return@route refused(404, "No such ride")
            // Only polls move a ride forward. Once ridePolls is back at 0, polls one to four
            // answer ON_THE_WAY with eta 3, 2, 1 and 0. The fifth answers FINISHED, drops the
            // booking and queues it for rating, whereas a real server follows the actual ride.
            val eta = 3 - ridePolls++
            if (eta < 0) { ridesToRate += booking; activeBooking = null }
            Answer(200, mapOf("status" to if (eta < 0) "FINISHED" else "ON_THE_WAY", "vehicle" to booking["vehicle"], "eta" to maxOf(eta, 0)))
        }
        route("GET", "/v1/bookings/to-rate") { Answer(if (ridesToRate.isEmpty()) 204 else 200, ridesToRate.firstOrNull()) }
        route("GET", "/v1/cancellation-reasons") { Answer(200, data["cancellationReasons"]) }
        route("GET", "/v1/coupons") { call ->
            val size = call.query["maxPerPage"]?.toInt() ?: coupons.size()
            Answer(200, coupons.drop((call.query["page"]?.toInt() ?: 0) * size).take(size))
        }
        route("POST", "/v2/coupons") { call ->
            val code = call.json["code"]?.asString.orEmpty()
            val coupon = data.getAsJsonArray("coupons").find { it.asJsonObject["code"].asString.equals(code, true) }
            when {
                coupon == null -> refused(400, "This code is not valid")
                coupon in coupons -> refused(409, "This code was already redeemed")
                else -> { coupons.add(coupon); Answer(200, coupons) }
            }
        }
        route("GET", "/v1/pairing-info") { call ->
            Answer(200, data.getAsJsonObject("pairing")[call.query["reference"]] ?: JsonArray())
        }
        route("POST", "/v1/pairing-intents") { call ->
            val reference = call.json["reference"].asString
            if (data.getAsJsonObject("pairing")[reference] == null) refused(404, "No ride with this reference")
            else UUID.randomUUID().toString().let { intents[it] = reference; Answer(200, mapOf("id" to it, "status" to "CREATED")) }
        }
        route("POST", "/v1/pairing-intents/{}/code") { call -> if (call.parts[0] in intents) Answer(204) else refused(404, "No such pairing") }
        route("POST", "/v1/pairing-intents/{}/validate") { call ->
            val reference = intents[call.parts[0]] ?: return@route refused(404, "No such pairing")
            if (data.getAsJsonObject("pairingCodes")[reference].asString == call.json["code"].asString) {
                Answer(200, mapOf("id" to call.parts[0], "status" to "PAIRED"))
            } else refused(400, "The code is not right")
        }
        route("POST", "/collect") { call -> events.addAll(JsonParser.parseString(call.body).asJsonArray); Answer(200) }
        route("POST", "/events") { call -> events.add(call.json); Answer(200) }
        route("POST", "/connect/token") { call -> token(call.query) }
    }

    /** The entries of [list] within [degrees] of the point. */
    fun near(list: JsonArray, latitude: Double, longitude: Double, degrees: Double) = list.map { it.asJsonObject }.filter {
        abs(it["latitude"].asDouble - latitude) < degrees && abs(it["longitude"].asDouble - longitude) < degrees
    }

    /** The distance between two [latitude, longitude] points, in km. */
    private fun km(a: List<Double>, b: List<Double>) =
        6371 * hypot(Math.toRadians(b[0] - a[0]), Math.toRadians(b[1] - a[1]) * cos(Math.toRadians(a[0])))

    /** The first served area whose circle holds the call's point. */
    private fun area(call: Call) = data.getAsJsonArray("areas").map { it.asJsonObject }.firstOrNull {
        val latitude = call.double("latitude")
        val east = Math.toRadians(it["longitude"].asDouble - call.double("longitude")) * cos(Math.toRadians(latitude))
        6371000 * hypot(Math.toRadians(it["latitude"].asDouble - latitude), east) <= it["radiusMeters"].asDouble
    }

    /**
     * The sign-in server's token endpoint: the rider's password, or a refresh token it gave, buys an
     * access token (a JWT with the rider's claims) and a new refresh token.
     */
    private fun token(form: Map<String, String>): Answer {
        val granted = when (form["grant_type"]) {
            "password" -> form["username"] == rider["username"].asString && form["password"] == rider["password"].asString
            "refresh_token" -> accessTokens.remove(refreshTokens.remove(form["refresh_token"])) != null
            else -> false
        }
        if (!granted) return Answer(400, mapOf("error" to "invalid_grant"))
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf(
            "sub" to rider["id"], "name" to rider["name"], "phone_number" to rider["phone_number"],
            "email" to rider["email"], "iat" to now, "exp" to now + 3600, "aud" to listOf(form["client_id"])
        )
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val access = listOf("""{"alg":"none"}""", gson.toJson(claims), "").joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = now + 3600
        refreshTokens[refresh] = access
        return Answer(200, mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 3600, "token_type" to "Bearer"))
    }

    /** Serves the API at [apiUrl] and the sign-in server at [authUrl] (their ports on this machine). */
    fun start(apiUrl: String, authUrl: String) = apply {
        listOf(apiUrl, authUrl).map { URI(it).port }.distinct().forEach { port ->
            servers += HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
                createContext("/") { exchange -> synchronized(this@StandInServer) { handle(exchange) } }
                start()
            }
        }
    }

    fun stop() = servers.forEach { it.stop(0) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        val query = (exchange.requestURI.rawQuery ?: body.takeIf { path == "/connect/token" }).orEmpty().split('&')
            .filter { '=' in it }.associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val signedIn = (accessTokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")] ?: 0) > System.currentTimeMillis() / 1000
        val answer = routes.firstNotNullOfOrNull { (method, pattern, handler) ->
            pattern.matchEntire(path)?.takeIf { exchange.requestMethod == method }?.let { match ->
                if (!signedIn && path.startsWith("/v")) Answer(401)
                else runCatching { handler(Call(match.groupValues.drop(1), query, body)) }.getOrElse { refused(400, "Bad request") }
            }
        } ?: refused(404, "Not found")
        println("stand-in: ${exchange.requestMethod} $path -> ${answer.status}")
        val bytes = answer.body?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.status, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> bytes?.let(out::write) }
    }
}

/** Runs the stand-in alone: `mvn exec:java -Dexec.mainClass=backend.StandInServerKt`. */
fun main() {
    StandInServer().start(
        System.getProperty("api_base_url") ?: "http://localhost:8080/",
        System.getProperty("auth_server_url") ?: "http://localhost:8081/"
    )
    println("stand-in API and sign-in server running; stop with Ctrl-C")
}
