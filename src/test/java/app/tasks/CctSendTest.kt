/*
 * Sends requests through a MultiTaskAdapter that wraps a CctBackend, against a local HttpServer.
 * The first test checks that the body is gzipped JSON sent with the encoding, type and API key
 * headers. It also checks that nextRequestWaitMillis is read from a gzipped reply, and that a 302
 * reports its Location with a zero wait. The second test checks that 404 and 400 come back as they
 * are, and that an unreachable port gives 500.
 */
package app.tasks

import cct.CctBackend
import com.sun.net.httpserver.HttpServer
import jsonencoding.JsonDataEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class CctSendTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val adapter = MultiTaskAdapter(CctBackend(CctBackend.EncoderConfig(JsonDataEncoder())), 0)
    private var body = ""
    private val headers = HashMap<String, String?>()

    @After fun stop() = server.stop(0)

    /**
     * Every request carries "key" as its API key, and the payload defaults to an empty map.
     */
    private fun send(url: String, payload: Any = emptyMap<String, Any>()) = adapter.send(CctBackend.HttpRequest(URL(url), payload, "key"))

    @Test
    fun postsGzippedJsonAndReadsWaitTimeOrRedirect() {
        server.createContext("/ok") { ex ->
            body = GZIPInputStream(ex.requestBody).reader().readText()
            for (h in listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key")) headers[h] = ex.requestHeaders.getFirst(h)
            ex.responseHeaders.add("Content-Encoding", "gzip")
            ex.sendResponseHeaders(200, 0)
            // The reply is gzipped too, so the adapter must unzip it before it can read the wait
            // time.
            GZIPOutputStream(ex.responseBody).use { it.write("""{"nextRequestWaitMillis":1234}""".toByteArray()) }
        }
        server.createContext("/moved") { ex ->
            ex.responseHeaders.add("Location", "http://127.0.0.1:1/next")
            // A length of -1 sends no body. The Location points at a port where nothing listens,
            // and the code stays 302, so the redirect is reported rather than followed.
            ex.sendResponseHeaders(302, -1); ex.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val ok = send("$base/ok", mapOf("events" to listOf(1, "x")))
        assertEquals(200, ok.code)
        assertEquals(1234L, ok.nextRequestMillis)
        assertEquals("""{"events":[1,"x"]}""", body)
        assertEquals(mapOf("Content-Encoding" to "gzip", "Content-Type" to "application/json", "X-Goog-Api-Key" to "key"), headers)
        val moved = send("$base/moved")
        assertEquals(302, moved.code)
        assertEquals(URL("http://127.0.0.1:1/next"), moved.redirectUrl)
        assertEquals(0L, moved.nextRequestMillis)
    }

    @Test
    fun reportsErrorCodes() {
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val missing = send("$base/none")
        assertEquals(404, missing.code)
        assertNull(missing.redirectUrl)
        // The same missing path gives 400 instead when the payload is a bare Any().
        assertEquals(400, send("$base/none", Any()).code)
        // Binding a socket and closing it again yields a port with no listener, so the connection
        // fails, and the adapter reports 500.
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val response = send("http://127.0.0.1:$port/")
        assertEquals(500, response.code)
        assertNull(response.redirectUrl)
    }
}
