package io.garvotix.exchange.balance.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.WalletApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.observers.WithdrawActivityObserver
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.entity.WithdrawInfo
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawMwcCoinFragment
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.databinding.ActivityWithdrawBinding
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * Withdrawal of one coin ("asset_code"). The withdrawal terms decide the form: MWC gets the
 * slatepack form (continuing "request_id" when given), every other coin the address form,
 * prefilled from "address", "dest_tag" and "chain_name" when a saved address was picked.
 */
class WithdrawActivity : BaseActivity() {

    lateinit var binding: ActivityWithdrawBinding
    lateinit var viewModel: AutoDisposViewModel
    lateinit var balanceViewModel: BalanceViewModel
    val withdrawInfoLiveData = MutableLiveData<LoadResult<*>>()
    val assetInfoLiveData = MutableLiveData<LoadResult<*>>()

    var assetCode: String? = null
    var assetName: String? = null
    var requestId: String? = null
    var address: String? = null
    var destTag: String? = null
    var chainName: String? = null
    var withdrawInfo: WithdrawInfo? = null
    var coinFragment: WithdrawCoinFragment? = null
    var mwcCoinFragment: WithdrawMwcCoinFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.ba_withdraw_title)
        showBack()
        viewModel = ViewModelProvider(this)[AutoDisposViewModel::class.java]
        balanceViewModel = ViewModelProvider(this)[BalanceViewModel::class.java]
        withdrawInfoLiveData.observe(this, WithdrawActivityObserver(this, 0))
        balanceViewModel.newCoinAsset.observe(this, WithdrawActivityObserver(this, 1))
        assetInfoLiveData.observe(this, WithdrawActivityObserver(this, 2))
        readExtras(intent)
        load()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readExtras(intent)
        load()
    }

    // The form's scan icons start the QR scanner from this screen: 111 for the address, 112 for
    // the tag; the scanned text goes into that field. An address picked from the address book
    // (result 120) fills the address and its tag.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 120 && data != null) {
            coinFragment?.binding?.run {
                etWithdrawAddress.setText(data.getStringExtra("address"))
                data.getStringExtra("dest_tag")?.let { etTag.setText(it) }
            }
            return
        }
        val scanned = data?.getStringExtra(CaptureFragment.RESULT_STRING)
        if (resultCode != Activity.RESULT_OK || scanned.isNullOrEmpty()) return
        val form = coinFragment?.binding ?: return
        when (requestCode) {
            111 -> form.etWithdrawAddress.setText(scanned)
            112 -> form.etTag.setText(scanned)
        }
    }

    private fun readExtras(intent: Intent) {
        assetCode = intent.getStringExtra("asset_code")
        assetName = intent.getStringExtra("asset_name")
        requestId = intent.getStringExtra("request_id")
        address = intent.getStringExtra("address")
        destTag = intent.getStringExtra("dest_tag")
        chainName = intent.getStringExtra("chain_name")
    }

    private fun load() {
        val asset = assetCode
        if (asset.isNullOrEmpty()) {
            finish()
            return
        }
        binding.tvAssetCode.text = asset
        ConfigCacheRegistry.getAssetCache().getAsset(asset)?.let {
            assetInfoLiveData.value = LoadResult(it)
        }
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        withdrawInfoLiveData.value = LoadResult<Any>()
        RetrofitFactory.createService<WalletApi>(WalletApi::class.java)
            .getWithdrawInfo(asset)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(viewModel.createObserver(withdrawInfoLiveData as MutableLiveData<LoadResult<Any>>))
        balanceViewModel.loadAssetDetail(asset)
    }

    /**
     * The address book icon: the saved addresses of this coin on the chosen chain, one of which
     * comes back as result 120.
     */
    fun selectChain(chain: WithdrawInfo.ChainDataBean?) {
        val name = chain?.chainName ?: return
        WithdrawAddressListActivity.start(this, 100, assetCode, assetCode, assetName, name)
    }

    /**
     * MWC has one network, so "choosing" it only tells the user which network the withdrawal uses.
     */
    fun showChainSelector(chain: WithdrawInfo.ChainDataBean?) {
        val name = chain?.chainDisplayName ?: chain?.chainName ?: return
        SampleDialogFragment.newInstance().apply {
            title = getString(R.string.ba_withdraw_network)
            content = name
            singleButton = true
            confirmText = getString(R.string.app_trade_iknow)
        }.show(supportFragmentManager, "withdraw_chain")
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, assetCode: String?, assetName: String?) {
            val intent = Intent(activity, WithdrawActivity::class.java)
            intent.putExtra("asset_code", assetCode)
            intent.putExtra("asset_name", assetName)
            activity.startActivity(intent)
        }

        /**
         * MWC is withdrawn through a slatepack exchanged with the receiving wallet.
         */
        @JvmStatic
        fun isMwcWithdraw(info: WithdrawInfo?): Boolean = "MWC".equals(info?.asset, ignoreCase = true)
    }
}
