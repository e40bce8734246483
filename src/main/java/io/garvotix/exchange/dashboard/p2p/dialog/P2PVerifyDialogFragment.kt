/*
 * Abstract base for non-cancelable verification prompts. A subclass supplies the image, title,
 * content text and the confirm action, and may change the content gravity and the button text.
 * Both onCreateView and onViewCreated are final, so subclasses shape the dialog only through these
 * hooks. The action text runs onConfirm and then dismisses, while the close icon only dismisses.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogP2pVerifyBinding

abstract class P2PVerifyDialogFragment : BaseDialogFragment() {

    var verifyAction: (() -> Unit)? = null

    /**
     * Stays null unless onCreateView succeeds, and onViewCreated fills the views only when it is
     * non-null.
     */
    var binding: DialogP2pVerifyBinding? = null


    /**
     * Final so that every subclass uses the same layout and the same required-view check.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_p2p_verify, container, false)
        // Every required child is looked up in turn; the first one missing is reported
        var missingId = R.id.ivP2PVerifyBg
        run {
            val background = ViewBindings.findChildViewById<ImageView>(view, R.id.ivP2PVerifyBg) ?: return@run
            missingId = R.id.ivP2PVerifyClose
            val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivP2PVerifyClose) ?: return@run
            missingId = R.id.tvP2PVerify
            val actionText = ViewBindings.findChildViewById<TextView>(view, R.id.tvP2PVerify) ?: return@run
            missingId = R.id.tvP2PVerifyContent
            val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.tvP2PVerifyContent) ?: return@run
            missingId = R.id.tvP2PVerifyTitle
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvP2PVerifyTitle) ?: return@run
            // The same view that was inflated, returned as the root once all five children are
            // found.
            val layout = view as ConstraintLayout
            binding = DialogP2pVerifyBinding(layout, background, closeView, actionText, contentText, titleText)
            return layout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Applies only to the content text. Override it, for example, to center longer messages.
     */
    open fun getGravity(): Int{
        return Gravity.START
    }

    open fun getButtonText(): String{
        return getString(R.string.app_account_begin_auth)

    }

    @DrawableRes
    abstract fun getImageResId(): Int

    abstract fun getTitle(): String

    abstract fun getContent(): String

    abstract fun onConfirm()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so only the close icon or
        // the action text do.
        setCancelable(false)
        binding?.run {
            val title = getTitle()
            titleText.text = title

            val content = getContent()
            contentText.text = content
            contentText.gravity = getGravity()

            val buttonText = getButtonText()
            actionText.text = buttonText

            val imageResId = getImageResId()
            background.setImageResource(imageResId)

            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
            // the host's state has been saved.
            closeView.setOnClickListener { dismissAllowingStateLoss() }
            actionText.setOnClickListener {
                // onConfirm runs before the dismiss, while the fragment is still attached.
                onConfirm()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Exposed to Java callers as a static field.
         */
        @JvmField
        val defaultValue = 0
    }
}
