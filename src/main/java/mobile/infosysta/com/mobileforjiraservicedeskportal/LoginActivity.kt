/*
 * Signs a user in through two screens in one activity; the URL step swaps in the credentials step
 * only when the add-on check passes. The URL and version go into GlobalVariableClass first, and
 * the user name and password go in before doLogin. storeUser then reads the user model, replaces
 * the stored user and waits for the row before marking the login. Every failure hides the progress
 * indicator and goes to UtilsClass.failToLogin.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Models.UserInfoModel
import Utils.LogFileClass
import Utils.UtilsClass
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.kittinunf.fuel.core.Response
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.ActivityLoginBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.ActivityValidateUrlBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two steps: the site URL (checked against the add-on's API version), then the user name and
 * password. A successful login stores the user, registers for push and opens the request list.
 */
class LoginActivity : AppCompatActivity() {

    private val globalUser get() = application as GlobalVariableClass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityValidateUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mpSsoLogin.visibility = View.GONE
        binding.tvSendLogFile.setOnClickListener { LogFileClass(this).sendEmail(userInfoModel = null) }
        binding.bValidateUrl.setOnClickListener {
            var url = binding.cedBaseUrlEditText.text.toString().trim().trimEnd('/')
            if (url.isEmpty()) return@setOnClickListener
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
            binding.pbIndicator.visibility = View.VISIBLE
            UtilsClass(this).doPromise(activityFragment = this, fileName = "getApiVersion", url = "$url/${BuildConfig.addOnGetInfo}", method = "GET")
                .success { info ->
                    runOnUiThread {
                        binding.pbIndicator.visibility = View.GONE
                        globalUser.addOnVersion = (info as JSONObject).optInt("apiVersion")
                        globalUser.baseUrl = url
                        // The text of the URL alone decides the cloud flag.
                        globalUser.isCloud = url.contains("atlassian.net")
                        // Reset before the check so that an earlier failed check does not block
                        // this URL.
                        globalUser.validAddOnAPIVersion = true
                        UtilsClass(this).handleAddonErrorMessages(this, globalUser)
                        if (globalUser.validAddOnAPIVersion) showCredentialsStep()
                    }
                }
                .fail { response ->
                    runOnUiThread {
                        binding.pbIndicator.visibility = View.GONE
                        UtilsClass.failToLogin(response, this)
                    }
                }
        }
    }

    private fun showCredentialsStep() {
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvSignUp.visibility = View.GONE
        binding.tvRecoverPassword.visibility = View.GONE
        binding.bLogin.setOnClickListener {
            val userName = binding.tietUserNameEditText.text.toString().trim()
            val password = binding.tietPasswordEditText.text.toString()
            // Empty fields do nothing; the password is not trimmed.
            if (userName.isEmpty() || password.isEmpty()) return@setOnClickListener
            binding.pbIndicator.visibility = View.VISIBLE
            // Shared by every failure path; an exception or a plain failure passes no response.
            val onFail = { response: Response? ->
                runOnUiThread {
                    binding.pbIndicator.visibility = View.GONE
                    UtilsClass.failToLogin(response, this)
                }
            }
            // Stored before the call because storeUser builds the model from these values.
            globalUser.userName = userName
            globalUser.userPassword = password
            UtilsClass().doLogin(this, "LoginActivity", globalUser.baseUrl, userName, password,
                onLoginSuccess = { storeUser(onFail) },
                onLoginException = { onFail(null) },
                onLoginModelFail = { onFail(it) },
                onLoginFail = { onFail(null) })
        }
    }

    /** Reads the signed-in user, stores it in Room, registers for push and opens the request list. */
    private fun storeUser(onFail: (Response?) -> Unit) {
        // Captured now and written into the model as its url.
        val base = globalUser.baseUrl
        // A 401 goes to onFail alone: no re-authorization is offered during a login.
        UtilsClass(this).getModelsAPI(this, globalUser, fileName = "getUserInfo", isAuthorizationDialogIgnored = true,
            dataBodyString = JSONObject().put("models", JSONArray(listOf("user"))).toString(), onFailure = { onFail(it) },
            onSuccess = { data ->
                val json = data as JSONObject
                val user = json.optJSONObject("user") ?: json.optJSONObject("responses")?.optJSONObject("user")
                val cookies = getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString("headerCookies", "")!!
                val model = UserInfoModel().apply {
                    url = base
                    val session = if (globalUser.userAuthentication.first == "Cookie") globalUser.userAuthentication.second else ""
                    // Cloud users get no cookie. Otherwise the saved header cookies are used, or
                    // the session value when the authentication header is a Cookie.
                    userCookies = if (globalUser.isCloud) "" else cookies.ifEmpty { session }
                    isCloud = globalUser.isCloud
                    userName = globalUser.userName
                    // Without a session cookie the user's requests authenticate with Basic.
                    if (userCookies.isEmpty()) userPassword = globalUser.userPassword
                }
                doAsync {
                    // Only one user is kept: the old row is removed before the new one is written.
                    globalUser.userDao.deleteUserInfo()
                    UtilsClass.setUserData(this@LoginActivity, user, model, globalUser.userDao)
                    // setUserData stores the user in the background: wait for it before moving on.
                    var stored = globalUser.userDao.getUser()
                    var tries = 0
                    // Polls every 20 ms, up to 250 times (about 5 seconds), before giving up.
                    while (stored == null && tries++ < 250) { Thread.sleep(20); stored = globalUser.userDao.getUser() }
                    uiThread { activity ->
                        if (stored == null) return@uiThread onFail(null)
                        UtilsClass(activity).registerToPushNotification(model.userKey, model.accountId, model)
                        globalUser.jiraVersionChecker()
                        // The flag is set only after the user row exists, so the launcher finds a
                        // stored user whenever the flag is true.
                        getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().putBoolean("isLoggedUser", true).apply()
                        startActivity(Intent(activity, MainActivity::class.java))
                        finish()
                    }
                }
            })
    }
}
