/*
 * Account info screen. It reads the UID and username from UserSession and loads the nickname and
 * signature through AccountInfoViewModel's traderStatus and traderInfo. Taps on the nickname,
 * signature and log-out rows go to AccountInfoClickListener with an index each. onResume refreshes
 * the UID and fills the nickname only if nothing has set it yet.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityAccountInfoBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderSignStatus
import io.garvotix.exchange.utils.Utils
import io.reactivex.disposables.Disposable

/**
 * The user's UID (copied on tap), nickname and signature, each editable in its own sheet, and
 * log-out. The sheets share this screen's AccountInfoViewModel and reload it when they save.
 */
class AccountInfoActivity : BaseActivity() {

    lateinit var binding: ActivityAccountInfoBinding
    lateinit var viewModel: AccountInfoViewModel
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.ba_account_info_title)
        showBack()
        viewModel = ViewModelProvider(this)[AccountInfoViewModel::class.java]
        // With no logged-in user, a tap does nothing.
        binding.llUid.setOnClickListener {
            UserSession.instance.getUser()?.let { Utils.copyStringText(it.uid, this) }
        }
        binding.llNickName.setOnClickListener(AccountInfoClickListener(this, 1))
        binding.llSign.setOnClickListener(AccountInfoClickListener(this, 2))
        binding.btnLogout.setOnClickListener(AccountInfoClickListener(this, 0))

        // The nickname is replaced only by a successful, non-empty value, so a failed load leaves
        // the username that onResume put there.
        viewModel.traderStatus.observe(this) { result ->
            val status = result.data as? TraderSignStatus
            if (result.isSuccess && status != null && !status.nickName.isNullOrEmpty()) {
                binding.tvNickName.text = status.nickName
            }
        }
        viewModel.traderInfo.observe(this) { result ->
            val info = result.data as? TraderSignStatus
            if (result.isSuccess && info != null) {
                // A null declaration writes an empty string, clearing any signature shown before.
                binding.tvSign.text = info.declaration ?: ""
            }
        }
        // Both loads start after the observers are attached, so their results are shown as soon as
        // they arrive.
        viewModel.loadTraderApplyStatus()
        viewModel.loadTraderInfo()
    }

    override fun onResume() {
        super.onResume()
        val user = UserSession.instance.getUser()
        binding.tvUid.text = user?.uid ?: ""
        // This fallback only fills an empty field, so returning to the screen does not overwrite a
        // loaded nickname with the username.
        if (binding.tvNickName.text.isNullOrEmpty()) {
            binding.tvNickName.text = user?.username ?: ""
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
