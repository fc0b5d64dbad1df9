/*
 * Holds the signed-in session in memory for the whole process. The launcher and the login fill it,
 * and clearGlobalUser resets every field to its declared value. The same object opens the Room
 * user table lazily and keeps the server version in shared preferences, where
 * getServerMajorVersion reads it back.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.AppDatabase
import Utils.UserInfoInterface
import android.app.Application
import android.content.Context
import androidx.room.Room
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.json.responseJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * The application object: holds the signed-in session (site, authentication header, add-on
 * version, feature flags) for every screen and helper.
 */
class GlobalVariableClass : Application() {
    /**
     * Empty means there is no session, and jiraVersionChecker then does nothing.
     */
    var baseUrl: String = ""
    /**
     * A header name and value added to requests. storeUser treats the name "Cookie" as a session
     * cookie.
     */
    var userAuthentication: Pair<String, String> = Pair("", "")
    var isCloud: Boolean = false
    /**
     * Set true before each URL check. handleAddonErrorMessages, called right after, may clear it,
     * which keeps the login at the URL step.
     */
    var validAddOnAPIVersion: Boolean = true
    /**
     * Null until a URL check reads the add-on's apiVersion.
     */
    var addOnVersion: Int? = null
    var userName: String = ""
    var userPassword: String = ""
    var enableEditRequest: Boolean = false
    var manageBundleFeatureEditRequestAvailability: Boolean = false
    var isRequesterChangeUserEnabled: Boolean = false
    var languagesList: JSONArray = JSONArray()
    var jsonObjectGroup: JSONObject = JSONObject()
    var jsonObjectFlags: JSONObject = JSONObject()
    var languageCode: String = BuildConfig.defaultLanguage

    /** The stored user's table, in one database for the whole app. */
    val userDao: UserInfoInterface by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "user_info").build().userDao() }

    /** The major part of the stored Jira version, e.g. 9 for "9.4.0"; 0 while none is stored. */
    fun getServerMajorVersion(): Int =
        getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString("jiraVersion", "")!!
            .substringBefore(".").toIntOrNull() ?: 0

    /**
     * Reads the site's version from the service desk info call and stores it as "jiraVersion"
     * (the platform version when the server gives one). A failed call leaves the stored value.
     */
    fun jiraVersionChecker() {
        if (baseUrl.isEmpty()) return
        "$baseUrl/rest/servicedeskapi/info".httpGet().header(userAuthentication)
            .responseJson { _, response, result ->
                val info = result.component1()?.obj()
                // Statuses 200 to 203 count as success; a reply that is not a JSON object stores
                // nothing.
                if (response.statusCode in 200..203 && info != null) {
                    // When neither key is present an empty string is stored, which
                    // getServerMajorVersion reads as 0.
                    getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
                        .putString("jiraVersion", info.optString("platformVersion", info.optString("version", "")))
                        .apply()
                }
            }
    }

    /** Forgets the signed-in session. */
    fun clearGlobalUser() {
        // Every value matches its declaration, so a later login starts from the same state as a
        // fresh process.
        baseUrl = ""
        userAuthentication = Pair("", "")
        isCloud = false
        validAddOnAPIVersion = true
        addOnVersion = null
        userName = ""
        userPassword = ""
        enableEditRequest = false
        manageBundleFeatureEditRequestAvailability = false
        isRequesterChangeUserEnabled = false
        languagesList = JSONArray()
        jsonObjectGroup = JSONObject()
        jsonObjectFlags = JSONObject()
        languageCode = BuildConfig.defaultLanguage
    }
}
