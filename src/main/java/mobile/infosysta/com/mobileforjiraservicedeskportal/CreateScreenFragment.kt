/*
 * Shows one request type's form and submits it. onViewCreated loads the stored user off the main
 * thread and only then fetches the field definitions. buildFields turns each definition into a
 * field object, keeping all of them in fields and the required ones in requiredFields. Submit runs
 * fieldsAreValid, then upload walks the attachment files one at a time, collecting temporary ids,
 * and create sends every field with those ids. Success sets the REQUEST_CREATED result and pops
 * the whole back stack, and every failure goes through showError. The binding exists only between
 * onCreateView and onDestroyView, so callbacks reach it through a null check.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import Fields.AttachmentsField
import Fields.DateTimeField
import Fields.LabelField
import Fields.MultiSelectField
import Fields.MultilineTextField
import Fields.ReadOnlyTextField
import Models.DynamicFieldsValidationsModel
import Models.UserInfoModel
import Utils.UtilsClass
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.github.kittinunf.fuel.core.Response
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.CreateScreenFragmentBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The form of one request type: one field per requestTypeFields entry; submit checks the fields,
 * uploads the attachments as temporary files, creates the request and returns to the refreshed
 * request list.
 */
class CreateScreenFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; late network callbacks use binding?. so
     * they change nothing once the view is gone.
     */
    private var binding: CreateScreenFragmentBinding? = null
    /**
     * Loaded in onViewCreated before the fields are fetched. buildFields and create use it with
     * !!, and submit returns at once while it is still null.
     */
    private var userInfoModel: UserInfoModel? = null
    /**
     * Every built field in screen order, each one of the six field classes; validation, submission
     * and reset all read this list.
     */
    private val fields = ArrayList<Any>()
    /**
     * The required subset of fields, checked by object identity in fieldsAreValid to choose the
     * required message.
     */
    private val requiredFields = HashSet<Any>()
    /**
     * The attachment field, if the request type has one; addAttachment adds picked files to it and
     * upload reads its files.
     */
    private var attachmentsField: AttachmentsField? = null
    /**
     * Temporary attachment ids, one per successful upload in file order; cleared at each submit
     * and sent with the request.
     */
    private val attachmentDataTempIds = ArrayList<String>()
    /**
     * Read from the arguments on every access; newInstance puts them there, so an instance built
     * without it throws here.
     */
    private val requestTypeId get() = requireArguments().getInt("requestTypeId")
    private val serviceDeskId get() = requireArguments().getInt("serviceDeskId")

    // The system picker; the chosen content is copied to a cache file and added to the attachments.
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { addAttachment(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CreateScreenFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Shown over the request list: opaque, and keeping touches from the list below.
        binding.root.setBackgroundColor(Color.WHITE)
        binding.root.isClickable = true
        binding.header.tvTitle.text = requireArguments().getString("name")
        // Only the back button and the submit action stay in the header; pull-to-refresh is turned
        // off for the form.
        binding.header.mpImageActionRipple.visibility = View.GONE
        binding.header.mpImageActionRipple2.visibility = View.GONE
        binding.header.ivBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.header.ivBack.setOnClickListener { UtilsClass.closeFragment(requireActivity()) }
        binding.header.bAction.setText(R.string.submit)
        binding.header.bAction.setOnClickListener { submit() }
        binding.srlSwipeRefreshLayout.isEnabled = false
        binding.textInputLayout2.visibility = View.GONE
        // The help text is HTML. An empty string hides its label; otherwise the text is shown
        // through the read-more label.
        val helpText = requireArguments().getString("helpText", "")
        if (helpText.isEmpty()) binding.tvCreateScreenHelpAndInstructions.visibility = View.GONE
        else UtilsClass(requireActivity()).getReadMoreLabel(requireActivity(), binding.tvCreateScreenHelpAndInstructions, Html.fromHtml(helpText, Html.FROM_HTML_MODE_LEGACY))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val globalUser = activity.application as GlobalVariableClass
        binding!!.pbIndicator.visibility = View.VISIBLE
        doAsync {
            val user = globalUser.userDao.getUser()
            uiThread {
                userInfoModel = user
                // Both callbacks post to the UI thread and check binding, so a reply after the
                // view is destroyed changes nothing. A failed fetch shows the no-connection dialog
                // through showError(null).
                UtilsClass().getApiFieldsPromise(globalUser, requestTypeId, serviceDeskId, activity, "getApiFields")
                    .success { activity.runOnUiThread { binding?.let { b -> b.pbIndicator.visibility = View.GONE; buildFields(it, b) } } }
                    .fail { activity.runOnUiThread { binding?.pbIndicator?.visibility = View.GONE; showError(null) } }
            }
        }
    }

    /** One field object per requestTypeFields entry, by its schema; other kinds are not shown. */
    private fun buildFields(response: JSONObject, binding: CreateScreenFragmentBinding) {
        val activity = requireActivity()
        val root = binding.clCreateView
        // A reply without requestTypeFields gives an empty form.
        val entries = response.optJSONArray("requestTypeFields") ?: JSONArray()
        for (i in 0 until entries.length()) {
            val f = entries.getJSONObject(i)
            val id = f.optString("fieldId")
            val name = f.optString("name")
            val description = f.optString("description")
            val required = f.optBoolean("required")
            val schema = f.optJSONObject("jiraSchema") ?: JSONObject()
            val type = schema.optString("type")
            // Only required fields get a validator, a single "required" rule.
            val validators = if (required) arrayListOf(DynamicFieldsValidationsModel("required")) else arrayListOf()
            val validValues = f.optJSONArray("validValues") ?: JSONArray()
            // The order of cases matters: readOnly wins over every type, and the attachment field
            // is recognized by its id before its type is looked at.
            val field: Any = when {
                // Keeps the default values' ids for submission and shows their labels joined, e.g.
                // labels "A" and "B" show as "A, B".
                f.optBoolean("readOnly") -> ReadOnlyTextField(activity, root, required, id, description, userInfoModel = userInfoModel!!).apply {
                    val values = f.optJSONArray("defaultValues") ?: JSONArray()
                    val ids = ArrayList<String>()
                    for (v in 0 until values.length()) ids += values.getJSONObject(v).optString("value")
                    setSelectedIds(ids)
                    initializeReadOnlyFields(name, (0 until values.length()).joinToString(", ") { values.getJSONObject(it).optString("label") })
                }
                // Tapping add opens the system picker for any MIME type. If several attachment
                // fields were built, attachmentsField keeps the last one.
                id == "attachment" -> AttachmentsField(activity, root, name, description) { pickFile.launch("*/*") }.also { attachmentsField = it }
                type == "date" || type == "datetime" -> DateTimeField(activity, root, name, type, id, required = required, description = description, validators = validators)
                // String arrays become a label field whose dialog callback only hides the dialog's
                // loading indicator.
                type == "array" && schema.optString("items") == "string" ->
                    LabelField(activity, root, name, { _, dialog, _, _ -> dialog.getCustomView().findViewById<View>(R.id.aiv_indicator)?.visibility = View.GONE },
                        id, required = required, description = description, validators = validators)
                // Option arrays pass parallel label and value lists, taken in the same order from
                // validValues.
                type == "array" && schema.optString("items") == "option" -> MultiSelectField(activity, root, name,
                    ArrayList((0 until validValues.length()).map { validValues.getJSONObject(it).optString("label") }),
                    ArrayList((0 until validValues.length()).map { validValues.getJSONObject(it).optString("value") }),
                    id, required = required, description = description, userInfoModel = userInfoModel!!, validators = validators)
                type == "string" || type == "number" -> {
                    // Summary-like fields take one line; the description and text areas several.
                    val lineType = if (type == "number") "number" else if (id == "description" || schema.optString("custom").endsWith(":textarea")) "" else "singleLine"
                    // Unlike the other kinds, which get their validators in the constructor, this
                    // field gets them through checkFieldValidations. For example, "number" gives
                    // lineType "number", a ":textarea" custom field gives "", and any other string
                    // gives "singleLine".
                    MultilineTextField(activity, root, name, required, id, description, lineType).also { it.checkFieldValidations(validators) }
                }
                else -> continue
            }
            // A schema type not matched above is skipped by continue, so it is never shown,
            // validated or submitted.
            if (required) requiredFields += field
            fields += field
            // Each class supplies its own view through getField; the final cast holds because only
            // these six kinds reach this point.
            binding.clCreateScreenMainView.addView(when (field) {
                is ReadOnlyTextField -> field.getField()
                is AttachmentsField -> field.getField()
                is DateTimeField -> field.getField()
                is LabelField -> field.getField()
                is MultiSelectField -> field.getField()
                else -> (field as MultilineTextField).getField()
            })
        }
    }

    /**
     * The name comes from the provider's display name, else the URI's last segment, else
     * "attachment". File(name).name keeps only the last path part, so the copy stays directly in
     * the cache directory.
     */
    private fun addAttachment(uri: Uri) {
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment ?: "attachment"
        val file = File(requireContext().cacheDir, File(name).name)
        // If the stream cannot be opened, nothing is added. A file with the same name as an
        // earlier one overwrites that copy in the cache.
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        attachmentsField?.addFile(file)
    }

    /** Marks every field that is missing or wrong; true when none is. */
    private fun fieldsAreValid(): Boolean {
        // Every field is checked without stopping at the first problem, so all messages appear at
        // once.
        var valid = true
        for (field in fields) {
            // Each kind yields its view, whether it is empty, and its own errors. Attachments have
            // no errors of their own, and read-only fields are skipped.
            val (view, empty, errors) = when (field) {
                is MultilineTextField -> Triple(field.getField(), field.getValue().isEmpty(), field.getDynamicFormsErrors())
                is DateTimeField -> Triple(field.getField(), field.getSelectedDate() == null, field.getDynamicFormsErrors())
                is LabelField -> Triple(field.getField(), field.getSelectedID().isEmpty(), field.getDynamicFormsErrors())
                is MultiSelectField -> Triple(field.getField(), field.getSelectedIDs().isEmpty(), field.getDynamicFormsErrors())
                is AttachmentsField -> Triple(field.getField(), field.files.isEmpty(), arrayListOf())
                else -> continue
            }
            val message = when {
                empty && field in requiredFields -> getString(R.string.isRequiredMessage)
                !empty && field is MultilineTextField && field.type == "number" && field.getValue().toDoubleOrNull() == null -> getString(R.string.isNumber)
                errors.isNotEmpty() -> null // the field already shows its own errors
                else -> continue
            }
            valid = false
            // The message goes into the view's tv_textFieldErrorMessage when the view has one.
            if (message != null) view.findViewById<TextView>(R.id.tv_textFieldErrorMessage)?.apply { text = message; visibility = View.VISIBLE }
        }
        return valid
    }

    /**
     * loseFocus runs first so that pending edits end before values are read. The button stays
     * disabled until create succeeds or showError enables it again, so a second tap cannot send
     * the request twice.
     */
    private fun submit() {
        UtilsClass.loseFocus(fields)
        if (userInfoModel == null || !fieldsAreValid()) return
        binding?.pbIndicator?.visibility = View.VISIBLE
        binding?.header?.bAction?.isEnabled = false
        // Ids from an earlier failed attempt are dropped, so every file is uploaded again.
        attachmentDataTempIds.clear()
        upload(0)
    }

    /** Uploads the attachments one after another from [index], then creates the request. */
    private fun upload(index: Int) {
        // Stops once the fragment is no longer attached to an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return
        val attachments = attachmentsField
        // This ends the chain. With no attachment field, or past the last file, the request is
        // created: for two files, upload(0) and upload(1) send them and upload(2) calls create.
        if (attachments == null || index >= attachments.files.size) return create(activity)
        attachments.progressIndicator.visibility = View.VISIBLE
        // The next upload starts on the UI thread only after this one succeeds, and a failure
        // stops the chain and shows the error.
        UtilsClass().getImagesTemporaryIdsPromise(attachments.files[index].path, index, userInfoModel, serviceDeskId, activity, attachments,
            attachments.progressIndicator, "uploadAttachment")
            .success {
                // Only the first temporary attachment's id is kept. A reply without one adds
                // nothing, and the next file is still uploaded.
                it.optJSONArray("temporaryAttachments")?.optJSONObject(0)?.optString("temporaryAttachmentId")?.let { id -> attachmentDataTempIds += id }
                activity.runOnUiThread { upload(index + 1) }
            }
            .fail { activity.runOnUiThread { showError(it) } }
    }

    private fun create(activity: AppCompatActivity) {
        // Read-only fields with no default ids are left out; every other field is sent.
        val submitted = fields.filter { it !is ReadOnlyTextField || it.getSelectedIds().isNotEmpty() }
        val data = UtilsClass.constructAPIData(ArrayList(submitted), serviceDeskId, requestTypeId, attachmentDataTempIds, "", "", false)
        // On success the fields and the id list are reset, and REQUEST_CREATED tells the request
        // list to refresh. The back stack is then popped entirely, back to the list.
        UtilsClass().createAPIRequestPromise(userInfoModel!!, data, activity, "createRequest", {
            activity.runOnUiThread {
                UtilsClass.resetField(activity, fields, arrayListOf(), attachmentDataTempIds, attachmentsField)
                activity.supportFragmentManager.setFragmentResult(REQUEST_CREATED, Bundle())
                activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }, { activity.runOnUiThread { showError(it) } })
    }

    /**
     * Without a response it shows the no-connection text, otherwise the text that getErrorData
     * builds from the response. It also ends the loading state and re-enables submit.
     */
    private fun showError(response: Response?) {
        // Does nothing once the fragment is detached.
        val activity = activity ?: return
        binding?.pbIndicator?.visibility = View.GONE
        binding?.header?.bAction?.isEnabled = true
        MaterialDialog(activity).show {
            cornerRadius(10f)
            title(R.string.alert)
            message(text = if (response == null) activity.getString(R.string.unableToConnect) else UtilsClass.getErrorData(activity, response, R.string.Error_group_50))
            positiveButton(R.string.ok)
        }
    }

    override fun onDestroyView() {
        // Dropped so that the fragment holds no views after they are destroyed; every callback
        // checks it for null.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The fragment result that tells the request list a request was created. */
        const val REQUEST_CREATED = "requestCreated"

        /**
         * Fills the arguments that the requestTypeId and serviceDeskId getters and onCreateView
         * read. Build instances this way so that requireArguments succeeds.
         */
        fun newInstance(requestTypeId: Int, serviceDeskId: Int, name: String, helpText: String) = CreateScreenFragment().apply {
            arguments = Bundle().apply {
                putInt("requestTypeId", requestTypeId)
                putInt("serviceDeskId", serviceDeskId)
                putString("name", name)
                putString("helpText", helpText)
            }
        }
    }
}
