/*
 * Hosts the P2P trading screen: a two-page ViewPager2 with the buy page at index 0 and the sell
 * page at index 1, plus a header showing the chosen fiat, crypto, payment method and amount.
 * P2PViewModel.adsState is the shared selection; its observer redraws the header whenever anything
 * writes it, and the first write comes from the payment-options load. An IP-restriction check can
 * close the screen through a dialog. The activity is registered on EventBus between onCreate and
 * onDestroy so login events can re-enable refreshing in list fragments.
 */
package io.garvotix.exchange.dashboard.p2p

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import events.LoginStateEvent
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PEmailVerifyDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PIpRestrictedDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PKYCVerifyDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPhoneVerifyDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2PCryptoFiatEntity
import io.garvotix.exchange.databinding.ActP2pLayoutBinding
import io.garvotix.exchange.main.entitiy.KrRestrictCheck
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.flutter.embedding.android.ScreenHelpers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.auth.session.UserSession

class P2pActivity : BaseActivity() {
    private val homeViewModel by lazy { ViewModelProvider(this).get(HomeInitViewModel::class.java) }
    /**
     * Not private, unlike homeViewModel; scoped to this activity, so any caller asking the same
     * provider with this activity as owner gets this same instance.
     */
    val p2pViewModel by lazy { ViewModelProvider(this).get(P2PViewModel::class.java) }
    private val tabType: String? by lazy { intent?.getStringExtra("tab_type") }
    lateinit var binding: ActP2pLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        EventBus.getDefault().register(this)
        binding.viewPage2.adapter = MultiPageFragmentAdapter(this, this)
        // Swiping is off, so the page changes only through selectTab and stays in step with the
        // buy and sell labels.
        binding.viewPage2.isUserInputEnabled = false
        // Only the exact extra "BUY" opens the buy page; a missing extra or any other value opens
        // the sell page.
        selectTab(tabType == "BUY")
        binding.tvBuy.setOnClickListener {
            selectTab(true)
        }
        binding.tvSell.setOnClickListener {
            selectTab(false)
        }
        // The currency, payment method and crypto pickers are bottom sheets that write the
        // choice into the shared P2PViewModel; "My payment methods" manages the user's own.
        binding.cardCurrency.setOnClickListener(P2pActivityClickListener(this, 2))
        binding.tvPaymentMethod.setOnClickListener(P2pActivityClickListener(this, 8))
        binding.layoutPaymentMethod.setOnClickListener(P2pActivityClickListener(this, 4))
        binding.layoutDigital.setOnClickListener(P2pActivityClickListener(this, 3))
        binding.ivSticky.setOnClickListener {
            // The selected flag doubles as the arrow's state: selected rotates it to -180 degrees,
            // unselected returns it to 0.
            binding.ivSticky.isSelected = !binding.ivSticky.isSelected
            if (binding.ivSticky.isSelected) {
                rotateArrowUp(binding.ivSticky)
            } else {
                resetArrowRotation(binding.ivSticky)
            }
        }
        binding.ivQuestion.setOnClickListener(P2pActivityClickListener(this, 6))
        binding.tvOrderHistory.setOnClickListener {
            // checkUserVerified shows its own dialog when a check fails, so this handler only
            // needs to stop.
            if (!checkUserVerified()) {
              return@setOnClickListener
            }
            P2pActivityClickListener(this, 7).onClick(it)
        }
        binding.layoutAmount.setOnClickListener {
            // Ignores taps until adsState holds a selection, which normally happens once payment
            // options have loaded.
            p2pViewModel.adsState.value ?: return@setOnClickListener
            P2pActivityClickListener(this, 9).onClick(it)
        }
        p2pViewModel.paymentOptions.observe(this) {
            if (it.isSuccess()) {
                val cryptoFiatEntity = it.data as P2PCryptoFiatEntity
                // first() requires both lists to be non-empty; the first fiat and first crypto
                // become the default pair.
                val fiatListEntity = cryptoFiatEntity.fiatList.first()
                val cryptoListEntity = cryptoFiatEntity.cryptoList.first()
                bindCurrencyInfo(fiatListEntity, cryptoListEntity)
                // Writing adsState fires the observer below, which also sets the payment label and
                // amount text.
                p2pViewModel.adsState.value = P2PAdvParams(fiatListEntity, cryptoListEntity)
            }
        }
        p2pViewModel.adsState.observe(this) {
            bindCurrencyInfo(it.fiat, it.crypto)
            val payment = it.paymethod
            if(payment == null) {
              // With no payment method chosen, the label depends on the page: index 0 shows the
              // payment prompt, index 1 the receive-payment prompt.
              binding.tvPaymentMethod3.text = if (binding.viewPage2.currentItem == 0) {
                    getString(R.string.app_p2p_payment_method)
                } else {
                    getString(R.string.app_p2p_receive_payment_method)
                }
            } else {
                binding.tvPaymentMethod3.text = payment.paymethodName
            }
            // The amount follows the active tab; for example, on the sell tab with buyAmount "100"
            // and sellAmount null, the amount text becomes the placeholder string.
            val amount = if (binding.tvSell.isSelected) it.sellAmount else it.buyAmount
            // Skips the assignment when the text already matches, so an unchanged amount is not
            // written again.
            if (binding.tvAmount.text != amount) {
                binding.tvAmount.text = if (amount.isNullOrEmpty()) {
                    getString(R.string.bsc_convert_result_amount)
                } else {
                    amount
                }
            }
        }
        homeViewModel.krRestrictCheck.observe(this) {
            if (it.isSuccess()) {
                val krRestrictCheck = it.data as KrRestrictCheck?
                if (krRestrictCheck?.ipRestricted == true) {
                    P2PIpRestrictedDialogFragment().also {
                        it.verifyAction = {
                            finish()
                        }
                    }.show(supportFragmentManager, "p2p_ip_restrict_dialog")
                }
            }
        }
        // Both loads start after the observers above are attached, so their results reach the
        // header and the restriction dialog.
        p2pViewModel.loadPaymentOptions()
        homeViewModel.loadKrRestrictCheck()
    }

    override fun onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first launch.
        homeViewModel.loadUserKyc()
        homeViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        // Only logging in triggers this; for each fragment in the activity's fragment manager that
        // is a BaseRhListFragment, refresh is re-enabled, and a logout event changes nothing.
        if (statusChange.isLoggedIn) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is BaseRhListFragment) {
                    fragment.onRefreshEnabledChanged(true)
                }
            }
        }
    }
    private fun detectIsBuyOrSell(): Boolean {
        // True while the buy tab is selected.
        return binding.tvBuy.isSelected
    }

    /**
     * Sets the fiat and crypto codes as text and loads both icons through Glide, showing a loading
     * image until each one arrives.
     */
    fun bindCurrencyInfo(fiat: FiatListEntity, crypto: CryptoListEntity) {
        val currencyText = fiat.fiatCode
        binding.tvCurrency.text = currencyText
        Glide.with(this).load(fiat.fiatIcon).placeholder(R.mipmap.asset_loading_img)
            .into(binding.sivCurrencyLogo)
        val digitalCurrencyText = crypto.cryptoCode
        binding.tvDigital.text = digitalCurrencyText
        Glide.with(this).load(crypto.cryptoIcon).placeholder(R.mipmap.asset_loading_img)
            .into(binding.sivDigitalLogo)
    }

    fun selectTab(isBuy: Boolean) {
        // adsState may still be null here, for example when called from onCreate before options
        // load.
        val params = p2pViewModel.adsState.value
        val payment = params?.paymethod
        if (isBuy) {
            //选中买
            binding.tvBuy.isSelected = true
            binding.tvSell.isSelected = false
            binding.viewPage2.setCurrentItem(0)
            binding.tvPaymentMethod3.text = if (payment == null) getString(R.string.app_p2p_payment_method) else payment.paymethodName
            // let is called without ?., so the block also runs when params is null; it then gets
            // null and the placeholder is shown.
            binding.tvAmount.text = params?.buyAmount.let {
                if (it.isNullOrEmpty()) {
                    getString(R.string.bsc_convert_result_amount)
                } else {
                    params?.buyAmount
                }
            }
        } else {
            binding.tvSell.isSelected = true
            binding.tvBuy.isSelected = false
            binding.viewPage2.setCurrentItem(1)
            binding.tvPaymentMethod3.text = if (payment == null) getString(R.string.app_p2p_receive_payment_method) else payment.paymethodName
            binding.tvAmount.text =
                params?.sellAmount.let {
                    if (it.isNullOrEmpty()) {
                        getString(R.string.bsc_convert_result_amount)
                    } else {
                        params?.sellAmount
                    }
                }
        }
    }

    /**
     * Checks run in a fixed order (email, phone number, KYC level at least 3), and the first
     * failure shows only its dialog; for example, with an email account, no phone and KYC level 1,
     * only the phone dialog appears.
     */
    fun checkUserVerified(): Boolean {
        val user = UserSession.instance
        if (!user.isEmailAccount) {
            P2PEmailVerifyDialogFragment().show(supportFragmentManager, "bind_email_dialog")
            return false
        }

        if (!user.hasPhoneNumber()) {
            P2PPhoneVerifyDialogFragment().show(supportFragmentManager, "bind_phone_dialog")
            return false
        }

        // Levels 0 to 2 fail; the check reads the KYC level held by UserSession at the time of the
        // call.
        if(UserSession.getUserKyc().kycLevel < 3) {
            P2PKYCVerifyDialogFragment().show(supportFragmentManager, "kyc_verify_dialog")
            return false
        }
        return true
    }

    companion object {
        /** Opens the P2P screen on its buy tab. */
        @JvmStatic
        fun openBuyTab(activity: FragmentActivity) {
            P2pNavigator.openBuyTab(activity)
        }

        @JvmStatic
        fun rotateArrowUp(ivSticky: AppCompatImageView) {
            // Animates over 200 ms to -180 degrees, flipping the arrow.
            ScreenHelpers.rotateTo(ViewCompat.animate(ivSticky).setDuration(200L), -180f)
        }

        @JvmStatic
        fun resetArrowRotation(ivSticky: AppCompatImageView) {
            // Animates over 200 ms back to 0 degrees, the arrow's resting position.
            ScreenHelpers.rotateTo(ViewCompat.animate(ivSticky).setDuration(200L), 0f)
        }
    }
}
