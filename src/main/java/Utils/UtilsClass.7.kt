package Utils

import Fields.AttachmentsField
import Fields.CascadingSelectField
import Fields.CheckBoxesField
import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiSelectField
import Fields.MultiUserPickerField
import Fields.MultilineTextField
import Fields.RadioSelectField
import Fields.SingleSelectField
import Fields.SingleUserPickerField
import Models.UserInfoModel
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import java.io.File
import java.text.DecimalFormat
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import mobile.infosysta.com.mobileforjiraservicedeskportal.HandleRedirectionActivity

class UtilsClass {
    companion object {

        fun getHeaders(userInfoModel: UserInfoModel, cookieString:String, atlToken:String): Map<String, String> {
            // Server users without stored cookies send the session cookie along with default authentication
            if (!userInfoModel.isCloud!! && userInfoModel.userCookies!!.isEmpty()) {
                return mapOf(userInfoModel.getAuthentication(), "Cookie" to cookieString)
            }
            return mapOf(userInfoModel.getAuthentication(atlToken))
        }

        fun resetField(
                activity: AppCompatActivity?,
                fieldsArray: ArrayList<Any>?,
                fieldsDataArray: ArrayList<Any>?,
                attachmentDataTempIds: ArrayList<String>?,
                attachmentsField: AttachmentsField?
        ) {
            // Hides the keyboard before resetting, so a field losing focus does not leave it open.
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            if (fieldsArray != null) {
                for ((index, item) in fieldsArray.withIndex()){
                    when (item) {
                        is MultilineTextField -> {
                            item.resetField()
                            item.loseFocus()
                        }
                        is SingleSelectField -> when (item.fieldId != "priority") {
                            true -> item.resetField()
                        }
                        is DateTimeField -> item.resetField()
                        is SingleUserPickerField -> when (item.fieldType!!.isEmpty()) {
                            true -> item.resetField()
                        }
                        is MultiUserPickerField -> item.resetField()
                        is LabelField -> item.resetField()
                        is MultiSelectField -> item.resetField()
                        is RadioSelectField -> item.resetField()
                        is CheckBoxesField -> item.resetField()
                        is CascadingSelectField -> item.resetField()
                        else -> {
                            // For any other item, the entry at the same index in fieldsDataArray
                            // is reset. The two lists must line up by position. fieldsDataArray
                            // must be non-null here and, when non-empty, at least as long as
                            // fieldsArray.
                            when(fieldsDataArray!!.isNotEmpty() && fieldsDataArray[index] is MultilineTextField){
                                true -> {
                                    (fieldsDataArray[index] as MultilineTextField).resetField()
                                    (fieldsDataArray[index] as MultilineTextField).loseFocus()
                                }else ->
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is SingleSelectField){
                                    when((fieldsDataArray[index] as SingleSelectField).fieldId != "priority"){
                                    true ->{
                                        (fieldsDataArray[index] as SingleSelectField).resetField()
                                    }
                                    }
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is DateTimeField) {
                                    (fieldsDataArray[index] as DateTimeField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is SingleUserPickerField) {
                                    when ((fieldsDataArray[index] as SingleUserPickerField).fieldType!!.isEmpty()) {
                                        true -> {
                                            (fieldsDataArray[index] as SingleUserPickerField).resetField()
                                        }
                                    }
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is MultiUserPickerField) {
                                    (fieldsDataArray[index] as MultiUserPickerField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is LabelField) {
                                    (fieldsDataArray[index] as LabelField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is MultiSelectField) {
                                    (fieldsDataArray[index] as MultiSelectField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is RadioSelectField) {
                                    (fieldsDataArray[index] as RadioSelectField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is CheckBoxesField) {
                                    (fieldsDataArray[index] as CheckBoxesField).resetField()
                                }else
                                if(fieldsDataArray.isNotEmpty() && fieldsDataArray[index] is CascadingSelectField) {
                                    (fieldsDataArray[index] as CascadingSelectField).resetField()
                                }
                            }
                        }
                    }
                }
            }
            // Attachments are cleared even when fieldsArray is null.
            attachmentDataTempIds?.clear()
            attachmentsField?.clearAttachments()
        }

        fun checkLicenceErrorChecker(it: String, activity: AppCompatActivity) {
            // "noLicense" shows the same expired-licence dialog as "licenseExpired". "error" and
            // any unknown code both show the add-on-not-installed dialog.
            when (it) {
                "licenseExpired" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.expiredLicenseTitle)
                    doneDialog.message(R.string.expiredLicense)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "noLicense" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.expiredLicenseTitle)
                    doneDialog.message(R.string.expiredLicense)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "error" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.addOnIsNotInstalledTitle)
                    doneDialog.message(R.string.addOnIsNotInstalled)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                "no-internet" -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.noConnectionTitle)
                    doneDialog.message(R.string.unableToConnect)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
                else -> {
                    val doneDialog = MaterialDialog(activity)
                    doneDialog.cornerRadius(10f)
                    doneDialog.title(R.string.addOnIsNotInstalledTitle)
                    doneDialog.message(R.string.addOnIsNotInstalled)
                    doneDialog.positiveButton(R.string.ok)
                    doneDialog.show()
                    return
                }
            }
        }

        fun getMediaFolderSize(context: Context): String {
            // Creates only the last folder level, and a failed mkdir is ignored; a missing Media
            // folder then counts as 0 bytes.
            val myDirectory = File(Environment.getExternalStorageDirectory().toString() + "/" + context.getString(omrecorder.R.string.app_name))
            if (!myDirectory.exists()) {
                myDirectory.mkdir()
            }
            val size = getFileFolderSize(File(myDirectory.absolutePath + "/Media"), context)
            return fullSize(size)
        }

        /**
         * Formats with at most two decimals and never goes below KB, e.g. 512 -> "0.5 KB",
         * 1,572,864 -> "1.5 MB", 3,221,225,472 -> "3 GB".
         */
        fun fullSize(bytes: Long): String {

            var convertToBytes = bytes.toDouble()
            var sizeFormatted: String? = null

            // Anything under 1 GB is shown in KB or MB, and anything from 1 GB up stays in GB
            // however large.
            if (convertToBytes / 1024 / 1024 / 1024 < 1) {
                if (convertToBytes / 1024 / 1024 < 1) {
                    convertToBytes /= 1024
                    sizeFormatted = " KB"

                } else {
                    convertToBytes /= 1024
                    convertToBytes /= 1024
                    sizeFormatted = " MB"

                }
            } else {
                convertToBytes = bytes.toDouble() / 1024 / 1024 / 1024
                sizeFormatted = " GB"

            }

            val formatter = DecimalFormat("##.##")
            return formatter.format(convertToBytes) + " " + sizeFormatted
        }

        /**
         * Sums file lengths recursively. A path that does not exist gives 0.
         */
        private fun getFileFolderSize(dir: File, context: Context): Long {
            var size: Long = 0
            try {
                when(dir.exists()){
                    true ->{
                        if (dir.isDirectory) {
                            // listFiles() can return null for an unreadable directory; the
                            // resulting exception drops the whole subtree's total to 0.
                            for (file in dir.listFiles()!!) {
                                if (file.isFile)
                                    size += file.length()
                                else
                                    size += getFileFolderSize(file, context)
                            }
                        } else if (dir.isFile)
                            size += dir.length()
                    }
                }
            }catch (ex:Exception){
                writeLogs(context, "", "getFileFolderSize",null, false, null, ex)
                val lfc = LogFileClass(context)
                lfc.error("======> "+"getFileFolderSize Exception")
                lfc.exception(ex)
                lfc.error("======> "+"getFileFolderSize Exception")
                // Any failure anywhere below this folder makes the whole result 0, not a partial
                // sum.
                return 0
            }
            return size
        }

        fun cacheSize(context: Context?): String {
            var total: Long = 0
            if (context!!.cacheDir.exists()) {
                if (context.cacheDir.isDirectory) {
                    // Unlike the nested folders, a null listing of the cache root is not caught
                    // and throws to the caller.
                    for (file in context.cacheDir.listFiles()!!) {
                        if (file.isFile)
                            total += file.length()
                        else
                            total += getFileFolderSize(file, context)
                    }
                } else if (context.cacheDir.isFile)
                    total += context.cacheDir.length()
            }
            return fullSize(total)
        }

        fun fragmentTransactions(
            fragmentActivity: FragmentActivity? = null,
            fragment:Fragment,
            activity:AppCompatActivity? = null,
            frameLayoutID:Int = R.id.fl_mainFragmentView,
            enterAnimation:Int = R.anim.enter_right_to_left,
            exitAnimation:Int = R.anim.exit_right_to_left,
            popEnterAnimation:Int = R.anim.enter_left_to_right,
            popExitAnimation:Int = R.anim.exit_left_to_right,
        ){
            // fragmentActivity wins when both are given; otherwise activity must be non-null.
            when {
                fragmentActivity!= null -> {
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    // add() keeps the previous fragment in the container underneath, and back
                    // removes the new one with the pop animations.
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(enterAnimation,exitAnimation,popEnterAnimation,popExitAnimation)
                        .add(frameLayoutID,fragment)
                        .addToBackStack(null)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
                }
                else -> {
                    // This path uses no custom animations and records the back stack entry under
                    // the name "fragmentA".
                    val fragmentManager = activity!!.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.add(frameLayoutID,fragment)
                    fragmentTransaction.addToBackStack("fragmentA")
                    fragmentTransaction.commit()
                }
            }
        }

        fun logoutUser(activity:FragmentActivity?, userInfoModel:UserInfoModel? = null) {
            // These keys are reset, not removed; apply() writes them asynchronously.
            val pref = activity!!.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putBoolean("isLoggedUser", false)
            editor.putBoolean("isValidAddOn", false)
            editor.putInt("unReadMessages", 0)
            editor.putInt("notificationID", 0)
            editor?.putLong("checkLicenseTimer", 0)
            editor.apply()

            // The application object is kept before finish() so it can still be cleared by the
            // delayed task.
            val gvc = activity.application as GlobalVariableClass
            if (userInfoModel != null) {
                // Unregisters push while the user's data and cookies are still present; cookies
                // are removed only afterwards.
                UtilsClass(activity).unRegisterFromPushNotification(true, userInfoModel)
            }
            val intent = Intent(activity, HandleRedirectionActivity::class.java)
            activity.startActivity(intent)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            // The global user is cleared on a later main-thread pass, after this method has
            // started the redirect screen and finished the activity.
            Handler(Looper.getMainLooper()).postDelayed({
                gvc.clearGlobalUser()
            }, 100)
            activity.finish()
        }

    }
}
