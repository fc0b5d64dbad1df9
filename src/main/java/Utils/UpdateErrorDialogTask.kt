/*
 * Builds a vertical list of inflated rule rows, one per pair, and shows it as the scrollable body
 * of an error dialog. Each message is trimmed before it is shown.
 */
package Utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.infosysta.mobile.mfjsdp.singleServicePoint.R
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.LayoutDynamicErrorMessageBinding

/**
 * Shows a field's rules in a dialog, one row each: a rule the value breaks (flag true) in the
 * rejected colour with a cross, a rule it meets (flag false) in the approved colour with a tick.
 * run() must be called on the main thread.
 */
class UpdateErrorDialogTask(private val context: Context, private val errors: ArrayList<Pair<String, Boolean>>) {
    fun run() {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for ((message, isBroken) in errors) {
            // With attachToParent set to true, each row is added to the list as it is inflated, in
            // the order of errors.
            val row = LayoutDynamicErrorMessageBinding.inflate(LayoutInflater.from(context), list, true)
            row.tvDynamicRulesMessage.text = message.trim()
            row.tvDynamicRulesMessage.setTextColor(ContextCompat.getColor(context, if (isBroken) R.color.rejectedTextColor else R.color.approvedTextColor))
            row.ivDynamicRulesIcon.setImageResource(if (isBroken) R.drawable.clear else android.R.drawable.checkbox_on_background)
        }
        // The dialog is titled Error even when every rule is met.
        MaterialDialog(context).show {
            cornerRadius(10f)
            title(R.string.error)
            // With scrollable set, a long list of rules scrolls inside the dialog instead of
            // growing past the screen.
            customView(view = list, scrollable = true)
            positiveButton(R.string.ok)
        }
    }
}
