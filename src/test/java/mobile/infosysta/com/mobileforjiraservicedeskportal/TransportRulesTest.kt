/*
 * Checks the transport rules in UtilsClass: when doPromise resolves or rejects, how setCookies
 * stores the cookie header, and how getErrorData turns an error response into text. Calls run
 * through Probe, an ActivityBase that records onUserNotFound instead of reacting to it, and they
 * go to the per-test server. Responses for the cookie and error checks are built locally, without
 * a network.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.ActivityBase
import Utils.Constants
import Utils.UtilsClass
import android.content.Context
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.sun.net.httpserver.HttpServer
import nl.komponents.kovenant.Promise
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TransportRulesTest : AppTest() {

    /** A signed-in screen that records when it is told the server no longer knows its user. */
    class Probe : ActivityBase() {
        /**
         * Stays null until onUserNotFound is called.
         */
        var userNotFound: String? = null
        override fun onUserNotFound(reason: String) {
            userNotFound = reason
        }
    }

    private val probe by lazy { Robolectric.buildActivity(Probe::class.java).setup().get() }

    private fun call(url: String, method: String = "GET", type: String = "obj", headers: Map<String, String> = emptyMap(), body: String = "") =
        UtilsClass().doPromise(activityFragment = probe, headers = headers, fileName = "rules", url = url, method = method,
            responseType = type, dataBodyString = body)

    /**
     * Waits until the promise is done and returns it, so get and getError do not block.
     */
    private fun <V> settled(promise: Promise<V, Response>) = promise.also { waitUntil { it.isDone() } }

    /**
     * Builds a Fuel response locally, with status 400 unless another is given, carrying the given
     * body and headers.
     */
    private fun response(status: Int = 400, body: String = "", headers: Map<String, Any> = emptyMap()) =
        Response(URL("http://127.0.0.1/"), status, "", Headers.from(headers), 0L, DefaultBody.from({ body.byteInputStream() }, null))

    @Test
    fun doPromiseResolvesTwoHundredsInTheAskedShapeAndRejectsTheRest() {
        val info = "${server.baseUrl}/rest/servicedeskapi/info"
        assertTrue(settled(call(info)).get() is JSONObject)
        // Asking for an array when the body is an object rejects, even though the status is 200.
        assertEquals(200, settled(call(info, type = "array")).getError().statusCode)
        assertEquals(404, settled(call("${server.baseUrl}/nowhere")).getError().statusCode)
        server.stop()
        // Once the server has stopped, no response arrives and the error carries status -1.
        assertEquals(-1, settled(call(info)).getError().statusCode)
    }

    @Test
    fun postsSettleOnlyWithTheCallersUserName() {
        val comment = "${server.baseUrl}/rest/servicedeskapi/request/SD-1/comment"
        val json = mapOf("Content-Type" to "application/json")
        val alice = json + ("Authorization" to UtilsClass.authentication("alice", "alice123"))
        // With the caller's credentials, a POST that expects no body resolves successfully.
        assertTrue(settled(call(comment, "POST", "none", alice, """{"body":"ok"}""")).isSuccess())
        val anonymous = call(comment, "POST", "none", json, """{"body":"ok"}""")
        waitUntil { probe.userNotFound != null }
        assertEquals(Constants.URL_USER_NOT_FOUND, probe.userNotFound)
        // Without credentials the promise never settles; the screen gets
        // Constants.URL_USER_NOT_FOUND instead.
        assertFalse(anonymous.isDone())
        val unnamed = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A bare JDK server that answers 200 with a 2-byte "{}" and nothing that names a user.
            createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { out -> out.write("{}".toByteArray()) } }
            start()
        }
        // For a POST, a status of 200 alone is not enough, so the promise rejects with status 200.
        assertEquals(200, settled(call("http://127.0.0.1:${unnamed.address.port}/", "POST", body = "{}")).getError().statusCode)
        unnamed.stop(0)
    }

    @Test
    fun setCookiesStoresOneCookieHeaderAndKeepsItWhenNoneIsSet() {
        val prefs = probe.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        fun store(vararg cookies: String): String? {
            // A list value makes Set-Cookie appear once per cookie. An empty map sends no
            // Set-Cookie header.
            UtilsClass().setCookies(probe, response(200, headers = if (cookies.isEmpty()) emptyMap() else mapOf("Set-Cookie" to cookies.toList())))
            return prefs.getString("headerCookies", null)
        }
        val header = "JSESSIONID=A;b=2;c=3;d=4;"
        // Each cookie is reduced to name=value; followed by a semicolon, and attributes such as
        // Path, Max-Age, SameSite, Secure and HttpOnly are dropped. A leading "Secure" is also
        // removed from a name, so "SecureJSESSIONID" is stored as "JSESSIONID".
        assertEquals(header, store("SecureJSESSIONID=A; Path=/", "b=2; Max-Age=60; Path=/", "c=3; Path=/; SameSite=None; Secure", "d=4; Path=/; Secure; HttpOnly"))
        // A response without cookies leaves the stored header as it was.
        assertEquals(header, store())
    }

    @Test
    fun getErrorDataReadsTheServersErrorTexts() {
        fun text(body: String, e: Exception? = null) = UtilsClass.getErrorData(probe, response(body = body), R.string.unableToConnect, e)
        val fallback = probe.getString(R.string.unableToConnect)
        // A null response gives an empty string, not the fallback text.
        assertEquals("", UtilsClass.getErrorData(probe, null, R.string.unableToConnect))
        assertEquals(fallback, text(""))
        // With an empty body, a given exception's toString wins over the fallback.
        assertEquals(IllegalStateException("x").toString(), text("", IllegalStateException("x")))
        assertEquals(fallback, text("""{"errors":[]}"""))
        // Each entry in errors gives one line ending in a newline. An entry without errorMessage
        // gives the fallback text.
        assertEquals("A\n$fallback\n", text("""{"errors":[{"errorMessage":"A"},{"field":"summary"}]}"""))
        assertEquals("B", text("""{"errorMessage":"B"}"""))
        // A top-level "message" is not read, so the fallback text is returned.
        assertEquals(fallback, text("""{"message":"C"}"""))
    }
}
