/*
 * Lists ETF markets from the app-wide market data. onViewCreated observes the shared
 * marketAllViewModel's loadingState and updateCount. Both rebuild the list by filtering
 * MarketAllViewModel.entityMap down to ETF entries and passing them to showEtfList, which shows
 * the empty view or a sorted list. Full-screen loading and error states are drawn only while the
 * list has no rows.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.http.error.ErrorMapper
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmEtfMarketListLayoutBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import toast.ToastUtils

class EtfMarketFragment : BaseFragment() {
    companion object {

        const val DEFAULT_INDEX = 0


    }

    lateinit var binding: FmEtfMarketListLayoutBinding
    val adapter = EtfMarketAdapter()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FmEtfMarketListLayoutBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BMApplication.getApplication().marketAllViewModel.loadingState
            .observe(viewLifecycleOwner) {
                // Loading and error views take over only when the fragment is resumed and has no
                // rows yet. Otherwise every state change, errors included, just redraws the list
                // from the current map.
                if (isResumed && adapter.itemCount <= 0) {
                    if(it.isLoading ){
                        binding.emptyLayout.showLoading()
                    } else if(it.isError ){
                        val isNetWorkErr = ErrorMapper.isNetworkError(it.errorCode)
                        val errMsg = it.errorMessage
                        if (isNetWorkErr) {
                            // The shared click listener gets 1 here, 2 for other errors and 0 for
                            // row clicks, a distinct value for each source.
                            binding.emptyLayout.showNetworkError(EtfMarketClickListener(this, 1))

                        }else {
                            //页面未成功显示前 请求 并且 数据为空 则显示 全屏错误信息
                            binding.emptyLayout.showError(errMsg, EtfMarketClickListener(this, 2))
                        }
                        // The message is toasted for both network errors and other errors.
                        ToastUtils.showShort(errMsg)
                    } else  if(it.isSuccess){
                        binding.emptyLayout.hide()
                        showEtfList(getEtfList())
                    }
                } else {
                    //没数据 显示无数据
                    showEtfList(getEtfList())
                }
            }
        // Each updateCount change rebuilds the list from the map, whatever the loading state.
        BMApplication.getApplication().marketAllViewModel.updateCount
            .observe(viewLifecycleOwner) {
                showEtfList(getEtfList())

            }



        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(
            EtfMarketClickListener(this, 0)
        )
        binding.mbtTrade.setOnClickListener(
            EtfMarketEmptyClickListener(this)
        )


    }


    fun getEtfList(): MutableList<MarketDataUIEntity> {
        val symbolList = arrayListOf<MarketDataUIEntity>().apply {
            MarketAllViewModel.entityMap.values.forEach {
                // Only entries where isEtf holds are kept; before sorting, they stay in the order
                // of the map's values.
                if (it.isEtf()) {
                    this.add(it)
                }
            }

        }.toMutableList()
        return symbolList
    }

    fun showEtfList(symbolList: MutableList<MarketDataUIEntity>){

        if (symbolList.size <= 0) {
            binding.emptyLayout.showEmpty()
        } else {
            // Sorting is skipped for a single entry; otherwise the order is whatever H24Comparator
            // defines.
            if (symbolList.size > 1)
                symbolList.sortWith(H24Comparator())
            binding.emptyLayout.hide()
            adapter.setNewInstance(symbolList)
        }
    }



}
