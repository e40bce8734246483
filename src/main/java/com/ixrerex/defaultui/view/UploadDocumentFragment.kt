/*
 * Lets the user provide one document side as a picked photo or PDF, showing a title, a note of
 * accepted types and maximum size, and a Choose file button. onCreateView attaches a file part
 * from the activity's view model to an IxrerexFileAttacher and reads its requirements. Step
 * changes and picker results are passed to UploadDocumentObserver, with 0 and 1 as its second
 * argument. The companion methods set the title for the UPLOAD step, open the system picker for
 * the accepted MIME types, and give the opened file to the attacher. They use the views and
 * attacher that onCreateView sets up, so they need it to have run first.
 */
package com.ixrerex.defaultui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.observer.UploadDocumentObserver
import com.chad.library.adapter.base.SharedClickListener
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import com.ixrerex.sdk.views.IxrerexFileAttacher

/** Provides one side of the document as a file the user picks: a photo or a PDF. */
class UploadDocumentFragment : Fragment() {

    /**
     * Looked up on every access and cast, so the host activity must be an IxrerexActivity, and the
     * fragment must be attached when this is read.
     */
    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private val attacher = IxrerexFileAttacher()
    private lateinit var titleView: TextView
    private lateinit var statusView: TextView

    /**
     * Registered as a field initializer, which puts it before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        UploadDocumentObserver(this, 1).onChanged(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // When createFilePart returns null, nothing is attached, but the attacher's requirements
        // are still read below.
        viewModel.createFilePart()?.let { attacher.attach(IxrerexScanPart(it)) }
        val requirements = attacher.requirements
        // The title stays empty until onStepChanged sees the UPLOAD step.
        titleView = Screens.title(context, "")
        // Integer division truncates to whole MB, e.g. 15,000,000 gives 14.
        statusView = Screens.text(context, "Accepted: JPEG, PNG or PDF up to ${requirements.maxFileSize / (1024 * 1024)} MB")
        return Screens.column(context).apply {
            addView(titleView)
            addView(statusView)
            addView(Screens.button(context, "Choose file", SharedClickListener(4, this@UploadDocumentFragment, requirements)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so step updates stop when the view is destroyed.
        viewModel.step.observe(viewLifecycleOwner, UploadDocumentObserver(this, 0))
    }

    companion object {
        /** The title follows the side being provided. */
        @JvmStatic
        fun onStepChanged(fragment: UploadDocumentFragment, step: IxrerexScanStep) {
            // Other steps leave the title as it was.
            if (step != IxrerexScanStep.UPLOAD) return
            // Any part other than BACK, including null, gets the front wording.
            fragment.titleView.text = if (fragment.viewModel.currentPart == IxrerexCredentialPart.BACK) {
                "Upload the back of your document"
            } else {
                "Upload the front of your document"
            }
        }

        /** The picked file is handed to the part, which sends it. */
        @JvmStatic
        fun onFilePicked(fragment: UploadDocumentFragment, result: ActivityResult) {
            val uri = result.data?.data
            // A cancelled pick or a result without a URI leaves the status text unchanged.
            if (result.resultCode != Activity.RESULT_OK || uri == null) return
            try {
                // A null descriptor returns quietly; a failed open, such as a missing file or
                // denied access, is caught below. "Sending…" is shown only once the file is open.
                val descriptor = fragment.requireContext().contentResolver.openFileDescriptor(uri, "r") ?: return
                fragment.statusView.text = "Sending…"
                fragment.attacher.setFileDescriptor(descriptor)
            } catch (e: Exception) {
                fragment.statusView.text = "The file could not be read"
            }
        }

        /** Opens the system file picker for the accepted types. */
        @JvmStatic
        fun onChooseFileClick(fragment: UploadDocumentFragment, requirements: IxrerexFileAttacher.IxrerexFileRequirements, view: View) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type lets EXTRA_MIME_TYPES do the narrowing, since an intent
                // carries a single type.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, requirements.mimeTypes.toTypedArray())
            }
            // The result comes back through the picker callback registered above.
            fragment.picker.launch(intent)
        }
    }
}
