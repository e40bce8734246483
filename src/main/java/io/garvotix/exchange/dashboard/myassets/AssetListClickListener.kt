/*
 * Handles taps in the dashboard asset list and its loading view. A plain click reloads account
 * balances. A tap on an item expands its explanation row, collapses any other, then requests that
 * asset's status. A tap on an item's child button opens favorite handling, an explanation dialog,
 * a quick trade or the detail screen. Each handler takes the clicked Assets from the adapter's
 * data by position.
 */
package io.garvotix.exchange.dashboard.myassets

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.ViewClickListener

/**
 * The single fragment is cast separately in each callback. onClick needs an AssetLoadingFragment
 * and both item callbacks need a FragmentDashboardYourAssetList, so a fragment of another type
 * throws ClassCastException on that click.
 */
class AssetListClickListener(private val fragment: BaseFragment) : OnItemClickListener,
    OnItemChildClickListener, ViewClickListener {
    override fun onClick(view: View?) {
        val loadingFragment = fragment as AssetLoadingFragment

        loadingFragment.viewModel.loadAccountBalance()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val assetListFragment = fragment as FragmentDashboardYourAssetList

        // Stops when the fragment is no longer attached to an activity, before getString or
        // requireActivity can be reached.
        if (assetListFragment.activity == null) return

        val assets = adapter.data[position] as Assets

        if (view?.id == R.id.ib_fav) {
            // Favorites are keyed by the symbol Constants builds from the asset code, not by the
            // bare code.
            val symbol = Constants.getUsdOrUsdtSymbol(assets.assetCode)
            FavoriteHelper.isFavoriteCache(symbol!!)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(OnItemFavClickConsumer(symbol, assetListFragment, view as ImageButton))
        } else if (view?.id == R.id.ib_exposure_explain) {
            AboutExposureFragment.newInstance(
                assetListFragment.getString(R.string.app_dashboard_portfolio_notional_title),
                assetListFragment.getString(R.string.app_dashboard_portfolio_notional_explain)
            )
                .show(assetListFragment.childFragmentManager, "AboutExposureFragment")
        } else if (view?.id == R.id.mbt_swap) {
            assetListFragment.startQuickTrade(QuickTradeType.SWAP, assets)
        } else if (view?.id == R.id.mbt_buy) {
            assetListFragment.startQuickTrade(QuickTradeType.BUY, assets)
        } else if (view?.id == R.id.mbt_earn) {
            assetListFragment.startQuickTrade(QuickTradeType.EARN, assets)
        } else if (view?.id == R.id.mbt_more) {
            val intent = Intent(
                assetListFragment.requireActivity(),
                ActivityMyAssetDetail::class.java
            )
            // The detail screen receives both the code and the whole asset object.
            val detailBean = adapter.data[position] as Assets
            intent.putExtra("assetCode", detailBean.assetCode)
            intent.putExtra("asset", detailBean)
            assetListFragment.startActivity(intent)
        }
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val assetListFragment = fragment as FragmentDashboardYourAssetList

        if (assetListFragment.activity == null) return
        // Example: if item 3 was expanded, this loop clears it and records 3. A tap on 3 then
        // leaves every item collapsed, while a tap on 5 expands only item 5.
        var lastExpandedPosition = -1
        for (i in baseQuickAdapter.data.indices) {
            val assets = baseQuickAdapter.data[i] as Assets
            if (assets.hasExplain) {
                lastExpandedPosition = i
                assets.hasExplain = false
            }
        }
        assetListFragment.adapter.isCollapsed = false
        val assets = baseQuickAdapter.data[position] as Assets
        assetListFragment.adapter.isCollapsed = false
        // Tapping the already expanded item collapses it, any other item expands
        if (lastExpandedPosition == position) {
            assets.hasExplain = false
            baseQuickAdapter.notifyDataSetChanged()
        } else {
            assets.hasExplain = true
            baseQuickAdapter.notifyDataSetChanged()
        }
        // Status is requested for the tapped asset whether it was just expanded or collapsed.
        assetListFragment.viewModel.loadAssetStatus(assets.assetCode)
    }
}
