/*
 * Builds the attachments block from its layout and keeps the chosen files together with their
 * rows. files and rows grow together in addFile and are emptied together in clearAttachments, so
 * an index names the same file in both. setProgress uses that index to move one row's bar. Picking
 * files is left to the screen through onAttachClick.
 */
package Fields

import Utils.UtilsClass

import android.app.Activity
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.text.HtmlCompat

import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.AttachmentFieldBinding
import mobile.infosysta.com.mobileforjiraservicedeskportal.databinding.FileLayoutBinding

import java.io.File

/**
 * The attachments field of the create screen: an "attach" button, then one row per chosen file
 * showing its name, size and upload progress. Like the other fields, the caller adds getField()
 * to a container; onAttachClick lets the screen open its file picker.
 */
class AttachmentsField(
    private val context: Activity,
    rootView: ViewGroup,
    labelText: String?,
    description: String? = "",
    private val onAttachClick: () -> Unit
) {
    /**
     * Index i here is the file shown in rows[i].
     */
    val files = ArrayList<File>()
    private val rows = ArrayList<FileLayoutBinding>()
    /**
     * Inflated without attaching to rootView; the caller adds getField() to a container.
     */
    private val binding = AttachmentFieldBinding.inflate(LayoutInflater.from(context), rootView, false)

    // Shown while a file uploads; the upload response handler hides it.
    val progressIndicator: ProgressBar get() = binding.pbAttachmentIndicator

    init {
        // Without a label, the layout's own text stays.
        if (!labelText.isNullOrEmpty()) binding.tvAddAttachment.text = labelText
        // The tip icon appears only when there is a description; tapping it shows the description,
        // rendered from HTML, as a tooltip.
        if (!description.isNullOrEmpty()) {
            binding.ivTipImage.setOnClickListener { view ->
                UtilsClass.showToolTip(context, HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY), view, rootView)
            }
        } else {
            binding.ivTipImage.visibility = View.GONE
        }
        binding.tvAddAttachment.setOnClickListener { onAttachClick() }
        // The progress, retry and error views all start hidden.
        binding.pbAttachmentIndicator.visibility = View.GONE
        binding.tvRetry.visibility = View.GONE
        binding.tvTextFieldErrorMessage.visibility = View.GONE
    }

    fun getField(): View = binding.root

    /** Adds a row for file at the next index, with its progress at 0. */
    fun addFile(file: File) {
        val row = FileLayoutBinding.inflate(LayoutInflater.from(context), binding.llImageContainer, false)
        row.tvFileName.text = file.name
        row.tvFileSize.text = Formatter.formatShortFileSize(context, file.length())
        // The extension in capitals serves as the file-type badge; for example, "report.pdf" shows
        // "PDF". A file without an extension shows an empty badge.
        row.ivFileImage.text = file.extension.uppercase()
        row.npbFileProgress.progress = 0
        row.tvFileErrorLabel.visibility = View.GONE
        row.ivFileDeleteImage.visibility = View.GONE
        files.add(file)
        rows.add(row)
        binding.llImageContainer.addView(row.root)
    }

    /** Shows the upload progress of the file at index (on the main thread, where the progress handler calls it). */
    fun setProgress(index: Int, percent: Int) {
        // An index with no row is ignored, and percent is clamped, so 130 shows 100 and -5 shows
        // 0.
        rows.getOrNull(index)?.npbFileProgress?.progress = percent.coerceIn(0, 100)
    }

    fun clearAttachments() {
        // All three are emptied together, so the next addFile gets index 0.
        files.clear()
        rows.clear()
        binding.llImageContainer.removeAllViews()
    }
}
