/*
 * Shows two switches whose starting state comes from TraderSettingViewModel. That view model reads
 * and writes integer flags in the account storage of UserSession. Clicks on the two switches and
 * on the back arrow go to TraderSettingClickListener instances with codes 0, 1 and 2.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderSettingBinding

/**
 * A trader's notification settings: whether new followers are notified, and do-not-disturb. Each
 * change is kept for the account at once.
 */
class TraderSettingActivity : BaseActivity() {

    lateinit var binding: ActivityTraderSettingBinding

    lateinit var viewModel: TraderSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TraderSettingViewModel::class.java)

        binding.switchReceiveNotification.isChecked = viewModel.receiveNotification()
        binding.switchNotDisturb.isChecked = viewModel.notDisturb()
        binding.ivBack.setOnClickListener(TraderSettingClickListener(this, 2))
        binding.switchReceiveNotification.setOnClickListener(TraderSettingClickListener(this, 0))
        binding.switchNotDisturb.setOnClickListener(TraderSettingClickListener(this, 1))
    }

    /** Keeps the trader's notification settings for the signed-in account. */
    class TraderSettingViewModel : ViewModel() {

        /**
         * With nothing stored, the default 1 applies, so notifications are on for a new account;
         * any stored value other than 1 reads as off.
         */
        fun receiveNotification(): Boolean =
            UserSession.getAccountStorage().decodeInt(KEY_RECEIVE_NOTIFICATION, 1) == 1

        /**
         * The default is 0, so do-not-disturb starts off; only a stored 1 turns it on.
         */
        fun notDisturb(): Boolean = UserSession.getAccountStorage().decodeInt(KEY_NOT_DISTURB, 0) == 1

        /** Stores both settings; 1 is on, 0 off. */
        fun updateSettings(receiveNotification: Int, notDisturb: Int) {
            // The two keys are written one after the other; both are overwritten even when only
            // one setting changed.
            UserSession.getAccountStorage().encode(KEY_RECEIVE_NOTIFICATION, receiveNotification)
            UserSession.getAccountStorage().encode(KEY_NOT_DISTURB, notDisturb)
        }

        companion object {
            const val KEY_RECEIVE_NOTIFICATION = "trader_receive_notification"
            const val KEY_NOT_DISTURB = "trader_not_disturb"
        }
    }
}
