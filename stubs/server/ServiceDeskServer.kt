/*
 * Stand-in for the service desk server the app talks to: the customer portal's login and "models"
 * calls, the REST calls on requests, the request-type and knowledge-base searches, the Insight and
 * edit-config add-on calls, the mobile add-on's servlets (add-on info, licence, push registration)
 * and the avatar, attachment and article URLs it hands out. JDK HttpServer on 127.0.0.1, state in
 * memory, seeded from seed.json (classpath "/seed.json", else stubs/server/seed.json in the working dir).
 *
 * Rules: callers authenticate by the JSESSIONID cookie that the login sets, or by Basic auth. Every
 * answer carries X-AUSERNAME (the caller, or "anonymous"). Successes answer 200. Unknown paths answer
 * 404 {"errorMessage":"not found"}; protected paths without a user 401 {"errorMessage":...}; errors
 * {"errorMessage":...} (create adds "errors":[{field,errorMessage}]). The licence always refuses.
 *
 * Shapes:
 *  GET  /rest/servicedeskapi/request?start&limit[&requestStatus=OPEN_REQUESTS|CLOSED_REQUESTS][&searchTerm]
 *       [&requestOwnership=OWNED_REQUESTS|PARTICIPATED_REQUESTS]: {size,start,limit,isLastPage,values:[item]},
 *       the caller's and shared requests, newest first. item = {issueKey, issueId, requestTypeId, serviceDeskId,
 *       portalId (Int), summary, requestType:{id,name,description,icon (path under the base URL)},
 *       currentStatus:{status,statusCategory NEW|INDETERMINATE|DONE}, reporter:user,
 *       requestFieldValues:[{fieldId,label,value}], createdDate:{iso8601,epochMillis,friendly}}
 *  POST /rest/servicedesk/1/customer/models {models,options}: {code:200, user?, organisations?, portal?,
 *       responses:{featureFlags, languages:[{languages}], reqDetails?}};
 *       reqDetails = {key, issue:{id,key,...,activityStream (newest first)}, actionSections:[{items:[{key,label,params}]}],
 *       workflowTransitions, subscribeAction, canShareRequest, canRemoveParticipants, data:{header:{sections}, footer:{sections}}}
 *  user = {name,key,displayName,emailAddress,avatar}; the user model adds the profile keys.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class ServiceDeskServer(private val requestedPort: Int = 0) {

    class User(val name: String, val password: String?, val key: String, val accountId: String, val displayName: String,
               val email: String, val avatarId: Int, val agent: Boolean, val seed: JSONObject)
    class Attachment(val id: Int, val filename: String, val bytes: ByteArray?)
    class Request(val key: String, val id: Int, val typeId: Int, val reporter: String, val created: Long, val fields: JSONObject,
                  var status: String, var resolution: String, val participants: MutableList<String>,
                  val subscribers: MutableSet<String>, val activity: MutableList<JSONObject>, val attachments: MutableList<Attachment>)
    data class PushRegistration(val userKey: String, val deviceType: String, val token: String)

    private class Call(val ex: HttpExchange, val body: ByteArray, val user: User?, val groups: List<String>) {
        val query = form(ex.requestURI.rawQuery)
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: ex.localAddress.let { "${it.hostString}:${it.port}" })
        val me get() = user!!
        fun q(name: String) = query[name] ?: ""
        fun json() = JSONObject(String(body, Charsets.UTF_8).ifBlank { "{}" })
    }
    private class Reply(val status: Int, val body: Any, val type: String = "application/json;charset=UTF-8", val headers: Map<String, String> = emptyMap())
    private class Route(val method: String, val pattern: Regex, val public: Boolean, val run: (Call) -> Any)

    private val seed = loadSeed()
    private val desk = seed.getJSONObject("serviceDesk")
    private val deskId = desk.getInt("id").toString()
    private val portal = desk.getJSONObject("portal")
    private val statuses = seed.getJSONObject("statuses")
    private val transitions = seed.getJSONArray("transitions").objects()
    private val requestTypes = seed.getJSONArray("requestTypes").objects()
    private val articles = seed.getJSONArray("articles").objects()
    private var seq = 0
    private var nextAttachmentId = 20000
    private val random = SecureRandom()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val users: List<User> = seed.getJSONArray("users").objects().map {
        User(it.getString("name"), it.optString("password").ifEmpty { null }, it.getString("key"), it.getString("accountId"),
            it.getString("displayName"), it.getString("email"), it.getInt("avatarId"), it.optBoolean("agent"), it)
    }
    /** All requests, in the order they were made. */
    val requests: MutableList<Request> = seed.getJSONArray("requests").objects().map { o ->
        Request(o.getString("key"), o.getInt("id"), o.getInt("requestTypeId"), o.getString("reporter"), ms(o.getString("created")),
            o.getJSONObject("fields"), o.getString("status"), o.optString("resolution"), o.optJSONArray("participants").strings(),
            o.optJSONArray("subscribers").strings().toMutableSet(),
            o.getJSONArray("activity").objects().map { it.put("ms", ms(it.getString("at"))).put("seq", seq++) }.toMutableList(),
            (o.optJSONArray("attachments")?.objects() ?: emptyList()).map { Attachment(it.getInt("id"), it.getString("filename"), null) }.toMutableList())
    }.toMutableList()
    /** Session cookie value to user name. */
    val sessions = mutableMapOf<String, String>()
    val pushRegistrations = mutableSetOf<PushRegistration>()
    val pushUnregistrations = mutableListOf<PushRegistration>()
    /** Uploaded files not yet attached to a request, by temporary id. */
    val temporaryAttachments = mutableMapOf<String, Attachment>()
    /** "METHOD path" of every call received, in order. */
    val calls = mutableListOf<String>()

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): ServiceDeskServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        executor = Executors.newCachedThreadPool { r -> Thread(r, "service-desk-stand-in").apply { isDaemon = true } }
        s.executor = executor
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    fun request(key: String): Request? = synchronized(this) { requests.firstOrNull { it.key == key } }

    private fun on(method: String, path: String, public: Boolean = false, run: (Call) -> Any) {
        routes += Route(method, Regex(path), public, run)
    }

    init {
        on("POST", "/servicedesk/customer/user/login", public = true) { c ->
            val f = form(String(c.body, Charsets.UTF_8)) + c.query
            val u = users.firstOrNull { it.password != null && it.name.equals(f["os_username"], true) && it.password == f["os_password"] }
            if (u == null) Reply(200, JSONObject().put("loginSucceeded", false).put("errorMessage", "Wrong user name or password."),
                headers = mapOf("X-AUSERNAME" to "anonymous"))
            else {
                // Sessions made here never expire, and no call removes them from the map. The real
                // server's sessions time out.
                val token = hex(16)
                sessions[token] = u.name
                Reply(200, JSONObject().put("loginSucceeded", true), headers = mapOf("Set-Cookie" to "JSESSIONID=$token; Path=/", "X-AUSERNAME" to u.name))
            }
        }
        on("POST", "/rest/servicedesk/1/customer/models") { c ->
            val body = c.json()
            val options = body.optJSONObject("options") ?: JSONObject()
            val out = JSONObject().put("code", 200)
            val languages = JSONArray().put(JSONObject().put("key", "en").put("displayName", "English"))
            // Languages and feature flags are fixed here: English only, and every flag off, for
            // every caller. The real portal answers with the instance's own installed languages
            // and configured flags.
            val responses = JSONObject().put("languages", JSONArray().put(JSONObject().put("languages", languages)))
                .put("featureFlags", JSONObject().put("bundleFeatureEditRequestEnabled", false)
                    .put("bundleFeatureEditRequestManageAvailable", false).put("feature.requester.change.user", false))
            for (model in body.optJSONArray("models").strings()) when (model) {
                "user" -> out.put("user", userModel(c.me, c.base))
                "organisations" -> out.put("organisations", JSONArray(seed.optJSONArray("organisations")?.objects().orEmpty()
                    .filter { c.me.name in it.optJSONArray("members").strings() }.map { JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")) }))
                "portal" -> out.put("portal", JSONObject(portal.toString()).put("serviceDeskId", desk.getInt("id")).put("projectId", desk.getInt("projectId")))
                "reqDetails" -> {
                    val key = options.optJSONObject("reqDetails")?.optString("key").orEmpty()
                    val r = visible(key, c.me) ?: return@on error(404, "Request $key does not exist.")
                    responses.put("reqDetails", reqDetails(r, c.me, c.base))
                }
            }
            out.put("responses", responses)
        }
        on("GET", "/rest/servicedeskapi/request") { c ->
            val me = c.me
            val term = c.q("searchTerm").lowercase()
            val found = requests.filter { canSee(it, me) }
                .filter { when (c.q("requestOwnership")) { "OWNED_REQUESTS" -> it.reporter == me.name; "PARTICIPATED_REQUESTS" -> me.name in it.participants; else -> true } }
                .filter { when (c.q("requestStatus")) { "OPEN_REQUESTS" -> category(it) != "DONE"; "CLOSED_REQUESTS" -> category(it) == "DONE"; else -> true } }
                .filter { term.isEmpty() || summary(it).lowercase().contains(term) || it.key.lowercase() == term }
                .sortedWith(compareByDescending<Request> { it.created }.thenByDescending { it.id })
            page(found, c) { listItem(it, c.base) }
        }
        // Creating a request answers 200 here, and so does adding a comment. The real API answers
        // both with 201 Created.
        on("POST", "/rest/servicedeskapi/request") { c -> create(c) }
        on("POST", "/rest/servicedeskapi/request/([^/]+)/comment") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            val text = c.json().optString("body").trim()
            if (text.isEmpty()) return@on error(400, "The comment must not be empty.")
            val e = add(r, JSONObject().put("type", if (c.me.agent) "worker-comment" else "requester-comment").put("author", c.me.name).put("comment", html(text)))
            // The body's public flag is never read, and every comment is stored and answered as
            // public. The real API lets an agent add an internal comment by sending public false.
            JSONObject().put("id", e.getInt("seq").toString()).put("body", text).put("public", true)
                .put("author", userJson(c.me, c.base)).put("created", dateJson(e.getLong("ms")))
        }
        on("GET", "/rest/servicedeskapi/request/([^/]+)/transition") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            // This answers a bare array whose items carry extra flags. The real API answers with a
            // page, {size,start,limit,isLastPage,values}, whose transition items carry only id and
            // name.
            JSONArray(allowedTransitions(r, c.me).map {
                JSONObject().put("id", it.getString("id")).put("name", it.getString("name")).put("to", JSONObject().put("name", it.getString("to")))
                    .put("hasScreen", it.optBoolean("hasScreen")).put("isScreenRequired", it.optBoolean("isScreenRequired"))
                    .put("isRequestModified", it.optBoolean("isRequestModified")).put("isRequestEdited", it.optBoolean("isRequestEdited"))
            })
        }
        on("POST", "/rest/servicedeskapi/request/([^/]+)/transition") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            val body = c.json()
            val id = body.opt("id")?.toString().orEmpty()
            val t = allowedTransitions(r, c.me).firstOrNull { it.getString("id") == id }
                ?: return@on error(400, "Transition '$id' is not allowed for ${r.key}.")
            val comment = body.optJSONObject("additionalComment")?.optString("body")?.trim().orEmpty()
            if (comment.isEmpty() && t.optBoolean("isScreenRequired")) return@on error(400, "A comment is required for '${t.getString("name")}'.")
            if (comment.isNotEmpty()) add(r, JSONObject().put("type", "requester-comment").put("author", c.me.name).put("comment", html(comment)))
            r.status = t.getString("to")
            r.resolution = t.optString("resolution")
            add(r, JSONObject().put("type", if (r.resolution.isEmpty()) "status-update" else "resolution-update").put("status", r.status).put("resolution", r.resolution))
            // This answers 200 with the new status. The real API answers a successful transition
            // with 204 and no body.
            JSONObject().put("issueKey", r.key).put("currentStatus", JSONObject().put("status", r.status).put("statusCategory", category(r)))
        }
        on("POST", "/rest/servicedeskapi/request/([^/]+)/participant") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            if (r.reporter != c.me.name) return@on error(403, "Only the reporter can share ${r.key}.")
            val body = c.json()
            val ids = body.optJSONArray("usernames").strings() + body.optJSONArray("accountIds").strings()
            if (ids.isEmpty()) return@on error(400, "No users given.")
            val found = ids.map { id -> find(id) ?: return@on error(400, "User '$id' does not exist.") }
            found.filter { it.name != r.reporter && it.name !in r.participants }.forEach { r.participants += it.name }
            page(r.participants.map { user(it) }, c) { userJson(it, c.base) }
        }
        on("GET", "/rest/servicedesk/1/customer/participants/([^/]+)") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            JSONArray(r.participants.map { userJson(user(it), c.base) })
        }
        on("GET", "/rest/servicedesk/1/customer/participants/([^/]+)/search") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            val q = c.q("q").lowercase()
            JSONArray(users.filter { u ->
                !u.agent && u.name != r.reporter && u.name != c.me.name && u.name !in r.participants &&
                    (q.isEmpty() || listOf(u.name, u.displayName, u.email).any { it.lowercase().contains(q) })
            }.map { userJson(it, c.base) })
        }
        for (method in listOf("PUT", "DELETE")) on(method, "/rest/servicedesk/1/customer/notification/subscription/([^/]+)") { c ->
            val r = visible(c.groups[0], c.me) ?: return@on notFound(c.groups[0])
            if (method == "PUT") r.subscribers += c.me.name else r.subscribers -= c.me.name
            JSONObject()
        }
        on("GET", "/rest/servicedeskapi/servicedesk/([^/]+)/requesttype/([^/]+)/field") { c ->
            val rt = requestType(c.groups[0], c.groups[1]) ?: return@on error(404, "Request type ${c.groups[1]} does not exist.")
            JSONObject().put("canRaiseOnBehalfOf", false).put("canAddRequestParticipants", true)
                .put("requestTypeFields", JSONArray(rt.getJSONArray("fields").objects().map { f ->
                    JSONObject(f.toString()).put("description", f.optString("description")).put("required", f.optBoolean("required"))
                        .put("visible", true).put("validValues", f.optJSONArray("validValues") ?: JSONArray())
                        .put("defaultValues", f.optJSONArray("defaultValues") ?: JSONArray())
                }))
        }
        on("POST", "/rest/servicedeskapi/servicedesk/([^/]+)/attachTemporaryFile") { c ->
            if (c.groups[0] != deskId) return@on error(404, "Service desk ${c.groups[0]} does not exist.")
            // Uploads are taken here without any header check, and a success answers 200. The real
            // call refuses a multipart upload that lacks its XSRF no-check token header, and
            // answers a success with 201.
            val files = multipart(c)
            if (files.isEmpty()) return@on error(400, "No file part named 'file'.")
            JSONObject().put("temporaryAttachments", JSONArray(files.map { (name, bytes) ->
                val id = "temp" + hex(8)
                temporaryAttachments[id] = Attachment(0, name, bytes)
                JSONObject().put("temporaryAttachmentId", id).put("fileName", name)
            }))
        }
        on("GET", "/rest/servicedesk/search/1/search/request-type") { c ->
            val q = c.q("query").lowercase()
            val sd = c.q("serviceDeskId")
            JSONObject().put("requestTypes", JSONArray(requestTypes.filter {
                (sd.isEmpty() || sd == deskId) && (q.isEmpty() || it.getString("name").lowercase().contains(q) || it.optString("description").lowercase().contains(q))
            }.take(c.q("resultLimit").toIntOrNull() ?: 20).map { rt ->
                JSONObject().put("id", rt.getInt("id")).put("name", rt.getString("name")).put("description", rt.optString("description"))
                    .put("helpText", rt.optString("helpText")).put("issueType", rt.getInt("issueType")).put("icon", rt.getInt("icon"))
                    .put("iconUrl", c.base + iconPath(rt)).put("portalId", portal.getInt("id")).put("portalName", portal.getString("name"))
                    .put("serviceDeskId", desk.getInt("id"))
            }))
        }
        val kb: (Call) -> Any = { c -> kbSearch(c) }
        on("GET", "/rest/servicedesk/knowledgebase/latest/articles/shared/search", run = kb)
        on("GET", "/rest/servicedesk/knowledgebase/latest/articles/search", run = kb)
        on("GET", "/kb/article/(\\d+)", public = true) { c ->
            val a = articles.firstOrNull { it.getInt("id").toString() == c.groups[0] } ?: return@on error(404, "not found")
            Reply(200, "<!DOCTYPE html><html><head><title>${esc(a.getString("title"))}</title></head><body><h1>${esc(a.getString("title"))}</h1>" +
                "<p>${esc(a.getString("body"))}</p></body></html>", "text/html;charset=UTF-8")
        }
        on("GET", "/rest/jsdutils/1.0/request-edit-config/([^/]+)/([^/]+)") { c ->
            // This stand-in serves no edit call, so no request is editable.
            JSONObject().put("projectId", c.groups[0]).put("requestId", c.groups[1]).put("editable", false).put("fields", JSONArray())
        }
        on("GET", "/rest/insight_servicedesk/1.0/servicedesk/portalconfig") { JSONObject().put("fields", JSONArray()) }
        on("GET", "/rest/insight_servicedesk/1.0/servicedesk/insightvalues") { JSONArray() }
        on("GET", "/rest/servicedeskapi/info", public = true) { JSONObject(seed.getJSONObject("info").toString()) }
        on("GET", "/plugins/servlet/branded/mfjsdc/AddonInfo", public = true) { JSONObject(seed.getJSONObject("addOn").toString()) }
        on("GET", "/plugins/servlet/branded/mfjsdc/license", public = true) { JSONObject().put("result", "noLicense") }
        on("POST", "/plugins/servlet/branded/mfjsdc/Customer") { c ->
            val reg = registration(c) ?: return@on error(403, "userKey is not the caller's.")
            pushRegistrations += reg
            Reply(200, "OK", "text/plain")
        }
        on("POST", "/plugins/servlet/branded/mfjsdc/CustomerLogout") { c ->
            val reg = registration(c) ?: return@on error(403, "userKey is not the caller's.")
            pushRegistrations -= reg
            pushUnregistrations += reg
            Reply(200, "OK", "text/plain")
        }
        // Avatars here are a 48 by 48 PNG of one colour taken from the query values, so a size
        // parameter has no effect. The real server serves the avatar image the user chose.
        on("GET", "/secure/useravatar", public = true) { c -> Reply(200, png(c.q("ownerId") + c.q("avatarId"), 48, 48), "image/png") }
        on("GET", "/servicedesk/customershim/secure/viewavatar", public = true) { c -> Reply(200, png(c.q("avatarType") + c.q("avatarId"), 48, 48), "image/png") }
        on("GET", "/secure/attachment/(\\d+)/([^/]+)") { c ->
            val hit = requests.filter { canSee(it, c.me) }.firstNotNullOfOrNull { r -> r.attachments.firstOrNull { it.id.toString() == c.groups[0] } }
                ?: return@on error(404, "Attachment ${c.groups[0]} does not exist.")
            // Seeded attachments hold no bytes, so they are served as a generated one-colour PNG
            // under the guessed type of the file's own name, whatever that name is. The real
            // server serves the stored file.
            Reply(200, hit.bytes ?: png(hit.filename, 120, 80), URLConnection.guessContentTypeFromName(hit.filename) ?: "application/octet-stream")
        }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            var user: User? = null
            val reply = synchronized(this) {
                val path = ex.requestURI.path
                calls += "${ex.requestMethod} $path"
                user = authenticate(ex)
                val route = routes.firstOrNull { it.method == ex.requestMethod && it.pattern.matches(path) }
                when {
                    route == null -> error(404, "not found")
                    !route.public && user == null -> error(401, "You are not logged in.")
                    else -> try {
                        toReply(route.run(Call(ex, body, user, route.pattern.matchEntire(path)!!.groupValues.drop(1))))
                    } catch (e: JSONException) {
                        error(400, "Bad JSON: ${e.message}")
                    } catch (e: IllegalArgumentException) {
                        error(400, "Bad request: ${e.message}")
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        error(500, "Server error: $e")
                    }
                }
            }
            val bytes = when (val b = reply.body) { is ByteArray -> b; else -> b.toString().toByteArray(Charsets.UTF_8) }
            ex.responseHeaders.add("X-AUSERNAME", user?.name ?: "anonymous")
            reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ex.close()
        }
    }

    private fun toReply(result: Any) = result as? Reply ?: Reply(200, result)
    private fun error(status: Int, message: String) = Reply(status, JSONObject().put("errorMessage", message))
    private fun notFound(key: String) = error(404, "Request $key does not exist.")

    private fun authenticate(ex: HttpExchange): User? {
        for (cookie in ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }) {
            if (cookie.startsWith("JSESSIONID=")) sessions[cookie.substringAfter('=')]?.let { return user(it) }
        }
        val auth = ex.requestHeaders.getFirst("Authorization") ?: return null
        if (!auth.startsWith("Basic ")) return null
        val pair = runCatching { String(Base64.getDecoder().decode(auth.substring(6).trim()), Charsets.UTF_8) }.getOrNull() ?: return null
        // Wrong Basic credentials give null here, so the call goes on as anonymous and a public
        // path still answers 200. The real server rejects bad Basic credentials with 401.
        return users.firstOrNull { it.password != null && it.name.equals(pair.substringBefore(':'), true) && it.password == pair.substringAfter(':') }
    }

    private fun user(name: String) = users.first { it.name == name }
    private fun find(id: String) = users.firstOrNull { it.name.equals(id, true) || it.key == id || it.accountId == id }
    private fun canSee(r: Request, u: User) = u.agent || r.reporter == u.name || u.name in r.participants
    private fun visible(keyOrId: String, u: User) = requests.firstOrNull { (it.key == keyOrId || it.id.toString() == keyOrId) && canSee(it, u) }
    private fun category(r: Request) = statuses.optString(r.status, "INDETERMINATE")
    private fun summary(r: Request) = r.fields.optString("summary")
    private fun type(r: Request) = requestTypes.first { it.getInt("id") == r.typeId }
    private fun requestType(sd: String, rt: String) = if (sd != deskId) null else requestTypes.firstOrNull { it.getInt("id").toString() == rt }
    private fun iconPath(rt: JSONObject) = "/servicedesk/customershim/secure/viewavatar?avatarType=SD_REQTYPE&avatarId=${rt.getInt("icon")}&format=png"
    private fun avatar(u: User, base: String) = "$base/secure/useravatar?ownerId=${u.key}&avatarId=${u.avatarId}"

    /** The reporter moves a request along the transitions that leave its status. */
    private fun allowedTransitions(r: Request, u: User) =
        if (r.reporter != u.name) emptyList() else transitions.filter { r.status in it.getJSONArray("from").strings() }

    private fun add(r: Request, entry: JSONObject): JSONObject {
        entry.put("ms", System.currentTimeMillis()).put("seq", seq++)
        r.activity += entry
        return entry
    }

    private fun registration(c: Call): PushRegistration? {
        val key = c.q("userKey")
        return if (key != c.me.key && key != c.me.accountId) null else PushRegistration(key, c.q("deviceType"), c.q("token"))
    }

    private fun userJson(u: User, base: String) = JSONObject().put("name", u.name).put("key", u.key)
        .put("displayName", u.displayName).put("emailAddress", u.email).put("avatar", avatar(u, base))

    private fun userModel(u: User, base: String) = JSONObject().put("key", u.key).put("name", u.name).put("accountId", u.accountId)
        .put("displayName", u.displayName).put("email", u.email)
        .put("avatars", JSONObject().put("xlarge", avatar(u, base) + "&size=xlarge").put("large", avatar(u, base) + "&size=large"))
        .put("canChangePassword", u.password != null).put("canUpdateUser", u.password != null)
        .put("allOpenRequestsCount", requests.count { canSee(it, u) && category(it) != "DONE" })
        .put("pendingApprovalsCount", requests.count { r -> r.status == "Waiting for approval" &&
            r.activity.any { it.optString("type") == "approval-created" && u.name in it.optJSONArray("approvers").strings() } })
        .put("approvalsCount", requests.sumOf { r -> r.activity.count { it.optString("type") == "approver-decision" && it.optString("approver") == u.name } })
        .put("notificationType", u.seed.optString("notificationType", "email")).put("canAdministerJIRA", false).put("agentForPortal", u.agent)

    private fun fieldValues(r: Request) = JSONArray(type(r).getJSONArray("fields").objects().filter { r.fields.has(it.getString("fieldId")) }.map {
        JSONObject().put("fieldId", it.getString("fieldId")).put("label", it.getString("name")).put("value", r.fields.get(it.getString("fieldId")))
    })

    private fun listItem(r: Request, base: String): JSONObject {
        val rt = type(r)
        // Items here lack the _links object, with its self and web links, that the real API adds
        // to each request.
        return JSONObject().put("issueKey", r.key).put("issueId", r.id.toString()).put("requestTypeId", r.typeId.toString())
            .put("serviceDeskId", deskId).put("portalId", portal.getInt("id")).put("summary", summary(r))
            .put("requestType", JSONObject().put("id", r.typeId.toString()).put("name", rt.getString("name"))
                .put("description", rt.optString("description")).put("icon", iconPath(rt)))
            .put("currentStatus", JSONObject().put("status", r.status).put("statusCategory", category(r)))
            .put("reporter", userJson(user(r.reporter), base)).put("requestFieldValues", fieldValues(r)).put("createdDate", dateJson(r.created))
    }

    private fun reqDetails(r: Request, u: User, base: String): JSONObject {
        val subscribed = u.name in r.subscribers
        val owner = r.reporter == u.name
        val allowed = allowedTransitions(r, u)
        fun item(key: String, label: String, params: JSONObject = JSONObject()) =
            JSONObject().put("key", "com.atlassian.servicedesk:$key").put("label", label).put("params", params)
        val items = JSONArray().put(if (subscribed) item("cr-unsubscribe-notification", "Turn off notifications") else item("cr-subscribe-notification", "Turn on notifications"))
        allowed.forEach { items.put(item("workflow-transition-" + it.getString("id"), it.getString("name"),
            JSONObject().put("transitionId", it.getString("id").toInt()).put("submitName", it.getString("name")))) }
        if (owner) items.put(item("cr-share-request", "Share"))
        val stream = r.activity.sortedWith(compareByDescending<JSONObject> { it.getLong("ms") }.thenByDescending { it.getInt("seq") })
        val issue = JSONObject().put("id", r.id).put("key", r.key).put("summary", summary(r)).put("status", r.status)
            .put("statusCategory", category(r)).put("resolution", r.resolution).put("requestTypeId", r.typeId)
            .put("requestTypeName", type(r).getString("name")).put("portalId", portal.getInt("id")).put("serviceDeskId", desk.getInt("id"))
            .put("projectId", desk.getInt("projectId")).put("reporter", userJson(user(r.reporter), base))
            .put("participants", JSONArray(r.participants.map { userJson(user(it), base) }))
            .put("date", Instant.ofEpochMilli(r.created).toString()).put("friendlyDate", friendly(r.created)).put("fields", fieldValues(r))
            .put("attachments", JSONArray(r.attachments.map {
                JSONObject().put("id", it.id).put("filename", it.filename).put("url", "$base/secure/attachment/${it.id}/${it.filename}")
            }))
            .put("activityStream", JSONArray(stream.map { entryJson(it, base) }))
        return JSONObject().put("key", r.key).put("issue", issue)
            .put("actionSections", JSONArray().put(JSONObject().put("key", "request-actions").put("items", items)))
            .put("workflowTransitions", JSONArray(allowed.map { JSONObject().put("id", it.getString("id").toInt()).put("name", it.getString("name")) }))
            .put("subscribeAction", if (subscribed) "unsubscribe" else "subscribe")
            .put("canShareRequest", owner).put("canRemoveParticipants", owner && r.participants.isNotEmpty())
            .put("data", JSONObject().put("header", JSONObject().put("sections", JSONArray())).put("footer", JSONObject().put("sections", JSONArray())))
    }

    private fun entryJson(e: JSONObject, base: String): JSONObject {
        val out = JSONObject().put("type", e.getString("type")).put("friendlyDate", friendly(e.getLong("ms")))
            .put("date", Instant.ofEpochMilli(e.getLong("ms")).toString())
        if (e.has("author")) user(e.getString("author")).let {
            out.put("author", it.displayName).put("avatarUrl", avatar(it, base)).put("comment", e.getString("comment").replace("{BASE}", base))
        }
        if (e.has("approver")) user(e.getString("approver")).let {
            out.put("approverName", it.displayName).put("avatarUrl", avatar(it, base)).put("decision", e.getString("decision")).put("toStatus", e.optString("toStatus"))
        }
        if (e.has("status")) out.put("status", e.getString("status")).put("resolution", e.optString("resolution"))
        return out
    }

    /** Creates a request from {requestFieldValues, serviceDeskId, requestTypeId}; "filetoconvert" entries name uploaded files. */
    private fun create(c: Call): Any {
        val raw = String(c.body, Charsets.UTF_8)
        val temps = Regex("\"filetoconvert\"\\s*:\\s*\"([^\"]*)\"").findAll(raw).map { it.groupValues[1] }.toMutableList()
        // The app repeats the key once per file, which a JSON parser need not accept: it is read above and dropped here.
        val body = JSONObject(raw.replace(Regex(",?\\s*\"filetoconvert\"\\s*:\\s*\"[^\"]*\""), "").replace(Regex("\\{\\s*,"), "{").ifBlank { "{}" })
        val rt = requestType(body.opt("serviceDeskId")?.toString().orEmpty(), body.opt("requestTypeId")?.toString().orEmpty())
            ?: return error(400, "Unknown service desk or request type.")
        // Any raiseOnBehalfOf is refused here, even from an agent, and the field-list call always
        // reports canRaiseOnBehalfOf false. The real API lets an agent with that permission raise
        // a request for a customer.
        if (body.optString("raiseOnBehalfOf").isNotEmpty()) return error(400, "You cannot raise requests on behalf of others.")
        val values = body.optJSONObject("requestFieldValues") ?: JSONObject()
        values.optJSONArray("attachment")?.let { temps += it.strings(); values.remove("attachment") }
        val defs = rt.getJSONArray("fields").objects()
        val errors = mutableListOf<Pair<String, String>>()
        values.keys().asSequence().toList().filter { k -> defs.none { it.getString("fieldId") == k } }.forEach { errors += it to "Field '$it' is not on this request type." }
        for (f in defs) {
            val id = f.getString("fieldId")
            val v = if (id == "attachment") temps.takeIf { it.isNotEmpty() } else values.opt(id)
            val empty = v == null || v == JSONObject.NULL || v.toString().isBlank() || (v is JSONArray && v.length() == 0)
            if (empty && f.optBoolean("required")) errors += id to "${f.getString("name")} is required."
            else if (!empty && f.getJSONObject("jiraSchema").optString("type") == "number" && v.toString().toDoubleOrNull() == null)
                errors += id to "${f.getString("name")} must be a number."
        }
        if (temps.isNotEmpty() && defs.none { it.getString("fieldId") == "attachment" }) errors += "attachment" to "This request type takes no attachments."
        temps.filter { it !in temporaryAttachments }.forEach { errors += "attachment" to "Temporary attachment $it does not exist." }
        if (errors.isNotEmpty()) return Reply(400, JSONObject().put("errorMessage", errors.first().second)
            .put("errors", JSONArray(errors.map { JSONObject().put("field", it.first).put("errorMessage", it.second) })))
        val number = requests.maxOf { it.key.substringAfter('-').toInt() } + 1
        // Every new request starts in the fixed status Waiting for support, whatever its type. On
        // the real server, the first status comes from the request type's workflow.
        val r = Request("${desk.getString("projectKey")}-$number", requests.maxOf { it.id } + 1, rt.getInt("id"), c.me.name,
            System.currentTimeMillis(), values, "Waiting for support", "", mutableListOf(), mutableSetOf(c.me.name), mutableListOf(),
            temps.map { temporaryAttachments.remove(it)!!.let { t -> Attachment(nextAttachmentId++, t.filename, t.bytes) } }.toMutableList())
        requests += r
        return listItem(r, c.base).put("attachments", JSONArray(r.attachments.map { JSONObject().put("id", it.id).put("filename", it.filename) }))
    }

    private fun kbSearch(c: Call): JSONObject {
        val q = c.q("query").lowercase()
        val per = c.q("resultsPerPage").toIntOrNull()?.coerceAtLeast(1) ?: 20
        val pageNumber = c.q("pageNumber").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val project = c.q("project")
        val hits = articles.filter {
            (project.isEmpty() || project == desk.getInt("projectId").toString() || project == desk.getString("projectKey")) &&
                (q.isEmpty() || it.getString("title").lowercase().contains(q) || it.getString("body").lowercase().contains(q))
        }
        return JSONObject().put("total", hits.size).put("pageNumber", pageNumber).put("resultsPerPage", per)
            .put("results", JSONArray(hits.drop((pageNumber - 1) * per).take(per).map { a ->
                val excerpt = esc(a.getString("body").take(160))
                JSONObject().put("id", a.getInt("id")).put("title", a.getString("title")).put("portalName", portal.getString("name"))
                    .put("portalId", portal.getInt("id")).put("appLinkUrl", c.base).put("url", "/kb/article/${a.getInt("id")}")
                    .put("bodyTextHighlights", if (q.isEmpty()) excerpt else Regex(Regex.escape(esc(q)), RegexOption.IGNORE_CASE).replace(excerpt) { "<b>${it.value}</b>" })
            }))
    }

    private fun <T> page(all: List<T>, c: Call, map: (T) -> JSONObject): JSONObject {
        val start = c.q("start").toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = c.q("limit").toIntOrNull()?.coerceIn(1, 100) ?: 50
        val values = all.drop(start).take(limit)
        return JSONObject().put("size", values.size).put("start", start).put("limit", limit)
            .put("isLastPage", start + limit >= all.size).put("values", JSONArray(values.map(map)))
    }

    /** The parts named "file" of a multipart body, as (file name, bytes). */
    private fun multipart(c: Call): List<Pair<String, ByteArray>> {
        val boundary = c.ex.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        return String(c.body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (!head.contains("name=\"file\"")) return@mapNotNull null
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.substringAfterLast('/')?.ifEmpty { null } ?: "file"
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    private fun dateJson(ms: Long) = JSONObject().put("iso8601", Instant.ofEpochMilli(ms).toString()).put("epochMillis", ms).put("friendly", friendly(ms))
    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
        private fun JSONArray?.strings() = if (this == null) mutableListOf() else (0 until length()).map { getString(it) }.toMutableList()
        private fun ms(iso: String) = Instant.parse(iso).toEpochMilli()
        private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        private fun html(text: String) = "<p>" + esc(text).replace("\n", "<br/>") + "</p>"

        private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        private fun friendly(ms: Long): String {
            val minutes = (System.currentTimeMillis() - ms) / 60000
            fun ago(n: Long, unit: String) = "$n $unit${if (n == 1L) "" else "s"} ago"
            return when {
                minutes < 1 -> "Just now"
                minutes < 60 -> ago(minutes, "minute")
                minutes < 1440 -> ago(minutes / 60, "hour")
                minutes < 10080 -> ago(minutes / 1440, "day")
                else -> SimpleDateFormat("dd/MMM/yy h:mm a", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))
            }
        }

        /** A plain RGB PNG of one colour taken from the key, written by hand (no AWT). */
        private fun png(key: String, width: Int, height: Int): ByteArray {
            val rgb = key.hashCode() and 0x7f7f7f or 0x404040
            val raw = ByteArrayOutputStream()
            repeat(height) { raw.write(0); repeat(width) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) } }
            val out = ByteArrayOutputStream()
            val data = DataOutputStream(out)
            data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            fun chunk(type: String, bytes: ByteArray) {
                val typed = type.toByteArray(Charsets.US_ASCII) + bytes
                data.writeInt(bytes.size)
                data.write(typed)
                data.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(raw.toByteArray()) } }.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }

        private fun loadSeed(): JSONObject {
            val text = listOf("/seed.json", "/server/seed.json", "/stubs/server/seed.json").firstNotNullOfOrNull {
                ServiceDeskServer::class.java.getResourceAsStream(it)?.use { s -> String(s.readBytes(), Charsets.UTF_8) }
            } ?: File("stubs/server/seed.json").takeIf { it.isFile }?.readText() ?: throw IllegalStateException("seed.json not found")
            return JSONObject(text)
        }
    }
}

/** Starts the stand-in on the port given (default: a free one) and prints its base URL. */
fun main(args: Array<String>) {
    println(ServiceDeskServer(args.firstOrNull()?.toIntOrNull() ?: 0).start().baseUrl)
}
