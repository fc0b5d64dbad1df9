/*
 * Hosts the request list and runs a flexible in-app update through the Play update library.
 * onCreate adds RequestFragment only on a fresh start, because a restored activity gets its
 * fragment back. checkForUpdate then creates the manager, registers installListener and asks for
 * update info. Download progress appears in a notification, and a finished download shows the
 * snackbar that completes the update. The listener is unregistered in onDestroy.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Utils.ActivityBase
import Utils.UtilsClass
import android.content.Context
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.infosysta.mobile.mfjsdp.singleServicePoint.R

/** The signed-in screen: hosts the request list and offers a flexible in-app update. */
class MainActivity : ActivityBase() {

    /**
     * Set in checkForUpdate; onDestroy checks isInitialized before using it.
     */
    lateinit var appUpdateManager: AppUpdateManager
    private val installListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            // The size is unknown (0) until the download is under way; the builder shows a full download as completed.
            InstallStatus.DOWNLOADING -> if (state.totalBytesToDownload() > 0) UtilsClass().notificationProgressBarBuilder(this, state.bytesDownloaded(), state.totalBytesToDownload())
            // The notification is filled to 100% before the install prompt is shown.
            InstallStatus.DOWNLOADED -> { UtilsClass().notificationProgressBarBuilder(this, state.totalBytesToDownload(), state.totalBytesToDownload()); showUpdateDownloaded() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_mainFragmentView, RequestFragment()).commit()
        }
        checkForUpdate()
    }

    private fun checkForUpdate() {
        appUpdateManager = appUpdateManagerFactory(this)
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloaded()
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager.startUpdateFlowForResult(info, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE)
            }
        }
    }

    private fun showUpdateDownloaded() {
        UtilsClass.popupSnackBarForCompleteUpdate(this, findViewById(R.id.fl_mainFragmentView), appUpdateManager, installListener)
    }

    override fun onDestroy() {
        if (this::appUpdateManager.isInitialized) appUpdateManager.unregisterListener(installListener)
        super.onDestroy()
    }

    companion object {
        /**
         * The request code passed to startUpdateFlowForResult.
         */
        const val UPDATE_REQUEST_CODE = 530
        /** Makes the update manager; a test may hand in Play's FakeAppUpdateManager instead. */
        var appUpdateManagerFactory: (Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }
    }
}
