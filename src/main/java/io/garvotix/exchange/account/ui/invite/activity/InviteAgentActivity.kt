/*
 * Shows the user's invite code and a registration link built from it, with copy buttons and a
 * share dialog. onCreate sets up the toolbar and click handlers, then observes the view model's
 * invite-code LiveData and finally triggers the load. A success result fills both text views, and
 * an error result shows its message as a toast.
 */
package io.garvotix.exchange.account.ui.invite.activity

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R

import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.ActivityInviteAgentBinding
import io.garvotix.exchange.utils.Utils

import toast.ToastUtils

class InviteAgentActivity : BaseActivity() {

    /**
     * Created on first access and scoped to this activity, so it outlives configuration changes.
     */
    private val inviteViewModel: InviteViewModel by lazy {
        ViewModelProvider(this)[InviteViewModel::class.java]
    }

    private lateinit var binding: ActivityInviteAgentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()

        binding.ivInviteCodeCopy.setOnClickListener {
            Utils.copyText(binding.tvInviteCode, this)
            ToastUtils.showShort(resources.getString(R.string.app_commot_copy_success))
        }

        binding.ivInviteLinkCopy.setOnClickListener {
            Utils.copyText(binding.tvInviteLink, this)
            ToastUtils.showShort(resources.getString(R.string.app_commot_copy_success))
        }

        binding.mbtShare.setOnClickListener {
            // Reads the last delivered result; before a successful load, or after an error, the
            // code is null, so a tap does nothing.
            val inviteCode = inviteViewModel.inviteCodeData.value?.data?.inviteCode

            if (!TextUtils.isEmpty(inviteCode)) {
                InviteBottomDialogFragment
                    .newInstance(inviteCode!!)
                    .show(supportFragmentManager, "--")
            }
        }

        inviteViewModel.inviteCodeData.observe(this) { result ->
            if (result.isSuccess()) {
                // A success result must carry an InviteReferralUserInfo, or this cast throws.
                val data = result.data as InviteReferralUserInfo
                val inviteCode = data.inviteCode
                binding.tvInviteCode.text = inviteCode
                // Derived from the same code, so the shown code and link always match.
                val inviteLink = WebLinks.getRegisterUrl(data.inviteCode)
                binding.tvInviteLink.text = inviteLink
            } else if (result.isError()) {
                ToastUtils.showShort(result.errorMessage)
            }
        }

        // Issued after the observer is registered, so the result is delivered to it.
        inviteViewModel.loadInviteCode()
    }

}
