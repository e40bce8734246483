/*
 * Shows one chat image in a non-cancelable dialog with a transparent window. onCreateView inflates
 * the layout and builds the view binding by hand, and onViewCreated reads it, so onCreateView must
 * run first. onViewCreated then loads the image URL from the "imgUrl" argument into the image view
 * with Glide. Only the close icon closes the dialog from the user's side.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogChatImagePreviewLayoutBinding

class ChatImagePreviewDialogFragment : BaseDialogFragment() {

    lateinit var binding: DialogChatImagePreviewLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = super.onCreateDialog(savedInstanceState)
        view.window?.setBackgroundDrawableResource(R.color.transparent)
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_chat_image_preview_layout, container, false)
        // Tracks the id of the child being looked up so a missing view can be reported by name
        var id = R.id.iv_img
        // Each lookup goes one level deeper into the nesting, so the binding is built only when
        // both children exist.
        val ivImg = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivImg != null) {
            id = R.id.siv_close
            val sivClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (sivClose != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root throws
                // ClassCastException instead of the error below.
                val root = view as ConstraintLayout
                binding = DialogChatImagePreviewLayoutBinding(root, ivImg, sivClose)
                return root
            }
        }
        // Reached only when a lookup returned null; id then holds the view that failed, so the
        // message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer dismiss the dialog, which leaves the close
        // icon as the user's way out.
        isCancelable = false
        // A missing argument gives a null url, and Glide then shows its error drawable in the
        // image view.
        val url = arguments?.getString("imgUrl")
        Glide.with(this)
            .load(url)
            .error(R.mipmap.asset_loading_img)
            .into(binding.ivImg)

        binding.sivClose.setOnClickListener {
            dismiss()
        }
    }
}
