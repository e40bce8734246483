/*
 * Shows the user's spot ETF holdings. onViewCreated gets EtfAssetViewModel, observes its
 * spotEtfBalanceLiveData, then calls loadEtfBalance, which fills that same live data from
 * WalletApi.getSpotBalances through viewModel.createObserver. Each result drives the loading and
 * empty-state views. On success the observer keeps only balances whose USDT pair is a known ETF
 * product with a positive available amount, and hands them to the adapter.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.WalletApi
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmEtfAssetListLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.auth.session.UserSession

class EtfAssetFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: EtfAssetViewModel

    lateinit var binding: FmEtfAssetListLayoutBinding
    val adapter = EtfAssetAdapter()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FmEtfAssetListLayoutBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before loadEtfBalance runs, because that method reads the lateinit
        // viewModel.
        viewModel = ViewModelProvider(this).get(EtfAssetViewModel::class.java)
        viewModel.spotEtfBalanceLiveData.observe(viewLifecycleOwner) {
            updateLoading(it, true)
            binding.emptyLayout.bindLoadResult(it, EtfAssetClickListener(this))
            if (it.isSuccess) {
                // The payload is cast without a check, so a success result must hold a
                // BaseHttpResult wrapping the balance list.
                val result = it.data as BaseHttpResult<List<NewCoinAsset>>
                if (result.data.isNotEmpty()) {
                    arrayListOf<NewCoinAsset>().apply {
                        result.data.forEach { coinAsset ->
                            val symbol = (coinAsset.assetCode + "/" + "USDT")
                            val product = ConfigCacheRegistry.getProductCache().getProduct(
                                symbol
                            )
                            product?.run {
                                // An available amount of 0 is dropped and 0.5 is kept; assets
                                // whose XYZ/USDT pair has no cached product, or is not an ETF, are
                                // dropped too.
                                if (product.isEtf() && DecimalUtil.getSafeDouble(
                                        coinAsset.cashAccount.availableAmount
                                    ) > 0
                                )
                                    add(coinAsset)
                            }
                        }
                    }.also {
                        // If filtering removes every balance, the empty view is shown instead of a
                        // list.
                        if (it.isNotEmpty())
                            adapter.setNewInstance(it)
                        else
                            binding.emptyLayout.showEmpty()
                    }
                } else binding.emptyLayout.showEmpty()
            }
        }
        loadEtfBalance()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(EtfAssetClickListener(this))


    }






    fun loadEtfBalance() {
        val liveData = viewModel.spotEtfBalanceLiveData
        // When the user is not logged in, no request is made, so this call puts nothing into the
        // live data.
        if(UserSession.instance.isLoggedIn){
            androidx.room.AppHelpers.serviceWithLoading(liveData, WalletApi::class.java)
                .getSpotBalances(
                    UserSession.getAccountGroupId()
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(viewModel.createObserver(liveData))
        }

    }
}
