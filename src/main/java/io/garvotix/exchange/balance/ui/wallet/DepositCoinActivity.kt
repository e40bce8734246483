/*
 * Shows the deposit screen for one asset, whose code arrives in the "assetCode" intent extra.
 * onCreate starts two loads for that code. The krRestrictCheck and assetInfoLive observers both
 * call checkDepositEligibility, which waits until both hold finished results, may stop at a KYC
 * tip dialog, and otherwise requests a deposit address from the synthetic or the regular endpoint.
 * Finished results in depositInfoData or syntheticLive reach showDepositInfo, which swaps a
 * fragment into the container and, for tagged or MainNetOnly assets, shows a tip dialog.
 */
package io.garvotix.exchange.balance.ui.wallet

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.WalletApi
import app.balance.DepositCoinCallback
import app.ui.callbacks.SwitchFunctionHandler
import rxview.ViewClicks
import com.ascendex.exchange.R
import com.ixrerex.core.R.id as IdResources
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.entity.DepositInfo
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.wallet.deposit.DepositCoinFragment
import io.garvotix.exchange.balance.ui.wallet.deposit.DepositMwcCoinFragment
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityDepositCoinBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.loadstate.LoadResult

/**
 * Holds the current asset code and three activity-scoped view models, which onCreate sets up
 * before any observer or click handler can use them.
 */
class DepositCoinActivity : BaseActivity() {
    lateinit var homeInitViewModel: HomeInitViewModel
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var depositCoinViewModel: DepositCoinViewModel

    /**
     * Null or empty makes onCreate finish the activity; onNewIntent replaces it only with a
     * non-empty value.
     */
    @JvmField var assetCode: String? = null

    lateinit var binding: ActivityDepositCoinBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositCoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = ""
        showBack()
        binding.tvTitleRight.setText(getString(R.string.app_balance_with_deposit_record))
        binding.tvTitleCenter.setText(getString(R.string.app_balance_deposit_coin))
        // Each throttled click stream lets the first tap through and drops further taps for 1.5
        // seconds, so a double tap opens one screen; errors are ignored.
        ViewClicks.clicks(binding.tvTitleRight).throttleFirst(1500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // Reads assetCode at tap time, so a code swapped in by onNewIntent is the one
                // passed.
                TransactionHistoryActivity.start(this, assetCode, "")
            }, { })
        ViewClicks.clicks(binding.rlChooseCoin).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe({ homeInitViewModel.refresh() }, { })
        ViewClicks.clicks(binding.tvClick).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Opens the safe center with the BIND_GOOGLE security type and expects a
                    // result under WalletCheckValue.REQUEST_CODE.
                    val intent = Intent(this@DepositCoinActivity, SafeCenterActivity::class.java)
                    intent.putExtra("securityType", WalletCheckValue.BIND_GOOGLE)
                    startActivityForResult(intent, WalletCheckValue.REQUEST_CODE)
                }, { })
        assetCode = intent.getStringExtra("assetCode")
        // finish() only schedules closing, so the observers and loads below still run for an empty
        // code.
        if (TextUtils.isEmpty(assetCode)) {
            finish()
        } else {
            binding.viewBindGoogle.visibility = View.GONE
            // Assigning flags replaces every paint flag with underline alone, which is why the
            // next line turns anti-aliasing back on.
            binding.tvClick.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.tvClick.paint.isAntiAlias = true
        }

        homeInitViewModel = ViewModelProvider(this)[HomeInitViewModel::class.java]
        depositCoinViewModel = ViewModelProvider(this)[DepositCoinViewModel::class.java]
        // Observers are registered before the loads at the end of onCreate, so the first results
        // reach them.
        homeInitViewModel.krRestrictCheck.observe(this) { result ->
            if (!result.isLoading) {
                checkDepositEligibility()
            }
        }
        // Renders once loading ends; null data falls back to the generic deposit fragment.
        depositCoinViewModel.depositInfoData.observe(this) { result ->
            if (!result.isLoading) {
                showDepositInfo(result.data)
            }
        }
        balanceViewModel = ViewModelProvider(this)[BalanceViewModel::class.java]
        balanceViewModel.newCoinAsset.observe(this) { }
        // This observer and the krRestrictCheck one call the same check, so whichever result
        // finishes second lets it proceed.
        depositCoinViewModel.assetInfoLive.observe(this) { result ->
            if (!result.isLoading) {
                checkDepositEligibility()
            }
        }
        depositCoinViewModel.syntheticLive.observe(this) { result ->
            if (!result.isLoading) {
                // A synthetic asset's addresses are shown by the generic deposit page.
                showDepositInfo(null)
            }
        }
        depositCoinViewModel.loadDepositInfo(assetCode)
        balanceViewModel.loadAssetDetail(assetCode)
        AnalyticsTracker.logSimpleEvent("进入充币页面")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing or empty extra keeps the current asset and what was already loaded for it.
        if (intent.hasExtra("assetCode") && !TextUtils.isEmpty(intent.getStringExtra("assetCode"))) {
            assetCode = intent.getStringExtra("assetCode")
            depositCoinViewModel.loadDepositInfo(assetCode)
            balanceViewModel.loadAssetDetail(assetCode)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logActivityScreen(this, "充币页")
        // Runs on every resume, including the first one right after onCreate.
        homeInitViewModel.refresh()
    }

    /**
     * Returns quietly while either source is missing or still loading; the later observer call
     * retries. It reruns on every finished emission of either source, and each run that passes the
     * gate posts a new address request.
     */
    fun checkDepositEligibility() {
        val restricted = homeInitViewModel.krRestrictCheck.value
        val result = depositCoinViewModel.assetInfoLive.value
        if (restricted == null || result == null) return
        if (restricted.isLoading || result.isLoading) return

        // A null restriction result skips the KYC gate; the gate blocks only when both flags are
        // exactly true, since null is not equal to true.
        val restrictCheck = restricted.data
        if (restrictCheck != null) {
            if (restrictCheck.ipRestricted == true && restrictCheck.depositNeedKyc == true) {
                // Shows the KYC tip and returns, so no address is requested.
                WalletKycVerificationTipsDialog.newInstance(getString(R.string.wallet_deposit_kr_kyc_tips))
                    .show(supportFragmentManager, "deposit_kyc_dialog")
                return
            }
        }

        val coinAsset = result.data

        when {
            // Only an exact, case-sensitive "Synthetic" type uses the synthetic endpoint, whose
            // loading state is tracked on syntheticLive.
            TextUtils.equals(coinAsset.assetType, "Synthetic") -> {
                androidx.room.AppHelpers.serviceWithLoading(depositCoinViewModel.syntheticLive, WalletApi::class.java)
                    .getSyntheticDepositAddress(coinAsset.getAssetCode())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(DepositCoinCallback(depositCoinViewModel, 3))
            }
            else -> {
                val selectedCode = coinAsset.getAssetCode()
                // The selected code is stored on the view model before the request, and a fresh
                // LoadResult is posted to depositInfoData. Its observer renders only once isLoading
                // is false.
                depositCoinViewModel.selectedAssetCode = selectedCode
                depositCoinViewModel.depositInfoData.postValue(LoadResult())
                // Unlike the synthetic branch, this service is created without a LiveData loading
                // wrapper.
                RetrofitFactory.createService(WalletApi::class.java)
                    .getDepositAddress(selectedCode, null)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(DepositCoinCallback(depositCoinViewModel, 0))
            }
        }

    }

    /**
     * Null selects the generic fragment. Otherwise only the first address entry counts: it is
     * marked checked and decides both the fragment and the tip dialog. A null or empty list
     * updates only the asset labels.
     */
    fun showDepositInfo(depositInfo: DepositInfo?) {
        if (depositInfo == null) {
            showDepositCoinFragment()
            return
        }
        binding.tvAssetCode.text = depositInfo.getAsset()
        // Wraps the name in parentheses, e.g. "Bitcoin" becomes "(Bitcoin)".
        binding.tvAssetName.text = "(" + depositInfo.getAssetName() + ")"
        val beans = depositInfo.getAddress()
        if (beans != null && !beans.isEmpty()) {
            val bean = beans[0]
            if (bean != null) {
                bean.setCheck(true)
                // The match ignores case, so "Privacy" or "PRIVACY" both pick the special
                // fragment, which receives asset, chain, address and the grey-button state as
                // arguments.
                if (!TextUtils.isEmpty(bean.getSpcFlag()) &&
                        TextUtils.equals(bean.getSpcFlag().lowercase(), "privacy")) {
                    val asset = depositInfo.getAsset()
                    val chainName = bean.getChainName()
                    val address = bean.getAddress()
                    val greyDepositButton = bean.isGreyDepositButton()
                    val transaction = supportFragmentManager.beginTransaction()
                    val bundle = Bundle()
                    bundle.putString("asset", asset)
                    bundle.putString("blockchain", chainName)
                    bundle.putString("address", address)
                    bundle.putBoolean("greyDepositButton", greyDepositButton)
                    val fragment: Fragment = DepositMwcCoinFragment()
                    fragment.arguments = bundle
                    // commitNow applies the swap at once, so the fragment is in place before the
                    // tip dialog below opens.
                    transaction.replace(IdResources.container, fragment).commitNow()
                } else {
                    showDepositCoinFragment()
                }
                // The tip appears when the entry has a tag type or the notes equal "MainNetOnly"
                // ignoring case; with no tag type, the format still receives that empty or null
                // value.
                if (!TextUtils.isEmpty(bean.getTagType()) || "MainNetOnly".equals(depositInfo.getNotes(), ignoreCase = true)) {
                    var depositTips: String
                    // Simplified Chinese puts the asset into the second format slot, while other
                    // languages pass an empty string there; the tag type fills the first and third
                    // slots in both.
                    if (LanguageUtil.isSimplifiedChinese()) {
                        depositTips = String.format(Locale.CHINESE, resources.getString(R.string.app_balance_deposit_tips),
                                bean.getTagType(), depositInfo.getAsset(), bean.getTagType())
                    } else {
                        depositTips = String.format(Locale.US, resources.getString(R.string.app_balance_deposit_tips),
                                bean.getTagType(), "", bean.getTagType())
                    }
                    val fragment = SampleDialogFragment.newInstance()
                    fragment.title = resources.getString(R.string.app_balance_dialog_lock_hint)
                    fragment.content = depositTips
                    fragment.singleButton = true
                    fragment.confirmListener = SwitchFunctionHandler(19)
                    fragment.confirmText = resources.getString(R.string.app_balance_dialog_lock_know)
                    fragment.show(supportFragmentManager, "deposit")
                }
            }
        }
    }

    fun showDepositCoinFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        val fragment: Fragment = DepositCoinFragment()
        fragment.arguments = bundle
        // Always passes an empty argument bundle and commits immediately, replacing whatever
        // fragment the container held.
        transaction.replace(IdResources.container, fragment).commitNow()
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun start(activity: Activity, assetCode: String?) {
            val intent = Intent(activity, DepositCoinActivity::class.java)
            intent.putExtra("assetCode", assetCode)
            activity.startActivity(intent)
        }
    }
}
