/*
 * The share link is built once, when the view is created, and the label, the copy button and the
 * send intent all use that same string. Each of the three buttons ends by dismissing the sheet.
 */
package io.garvotix.exchange.account.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.session.UserSession
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.DialogAppShareBinding
import io.garvotix.exchange.utils.Utils

/**
 * Share sheet for the app: its link, carrying the user's invite code when there is one, to copy
 * or to hand to another app.
 */
class AppShareBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so touching it earlier throws because it is not yet initialized.
     */
    lateinit var binding: DialogAppShareBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAppShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing invite code is passed on as an empty string rather than null. The link is not
        // rebuilt while the sheet stays open.
        val link = WebLinks.getShareUrl(UserSession.getInviteCode() ?: "")
        binding.tvShareLink.text = link
        binding.btnCopy.setOnClickListener {
            Utils.copyStringText(link, requireActivity())
            dismiss()
        }
        binding.btnShare.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link)
            // The chooser asks which app receives the plain-text link, and the sheet closes as
            // soon as the chooser has been started.
            startActivity(Intent.createChooser(intent, getString(R.string.ba_share_app_title)))
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
