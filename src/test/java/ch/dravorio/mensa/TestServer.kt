/*
 * A JDK HttpServer bound to a free local port; it records each request's path and answers with the
 * fixed status and body, and close stops the server at once.
 */
package ch.dravorio.mensa

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** A web service on localhost for the tests: answers every request with [status] and [body]. */
class TestServer(private val status: Int, private val body: String) : AutoCloseable {
    /** The paths asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Port 0 lets the system pick a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val bytes = body.toByteArray()
            // A length of -1 sends no body, as for the empty body in the 500 tests.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}

/** One day's answer of the ETH mensa web service: a mensa's lunch, with an unknown key. */
const val ANSWER = """[{"id": 9, "mensa": "Polyterrasse", "daytime": "lunch",
  "hours": {"opening": [{"from": "11:00", "to": "14:00", "type": "Mittag"}], "mealtime": []},
  "meals": [
    {"id": 1, "label": "Home", "description": ["Rösti", "mit Spiegelei"], "new": [1],
     "prices": {"student": "6.10", "staff": null, "extern": "12.00"},
     "allergens": [{"allergen_id": 3, "label": "Ei"}, {"allergen_id": 7, "label": "Milch"}]},
    {"id": 2, "label": "Garden", "description": ["Curry"],
     "prices": {"student": "7.00", "staff": "9.00", "extern": "11.50"}, "allergens": []}]}]"""
