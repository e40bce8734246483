/*
 * Shows the earn products the user can pick from, using the view model shared with the host
 * activity. Each successful load is kept unsorted in products. The current sort or filter is then
 * reapplied to a fresh copy whenever a new result or a new searchType arrives. Typed text in the
 * activity's search box is debounced and passed to SwitchCallback.
 */
package io.garvotix.exchange.dashboard.earn.choose

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.SwitchCallback
import app.callbacks.MultiCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.search.SearchEarnViewModel
import io.garvotix.exchange.dashboard.search.SelectEarnAdapter
import io.garvotix.exchange.databinding.FmRecyclerLayoutBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import app.rx.binding.TextViewObservables
import java.util.concurrent.TimeUnit

class SelectEarnFragment : BaseFragment() {

    lateinit var viewmode: SearchEarnViewModel
    lateinit var binding: FmRecyclerLayoutBinding
    lateinit var selectEarnAdapter: SelectEarnAdapter
    lateinit var inputData: SelectEarnContracts.InputData
    /**
     * This list stays in load order and is the source for every re-sort, so sorting one copy never
     * affects the next sort.
     */
    val products = ArrayList<EarnProduct>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated, which needs inputData. A missing argument makes the cast
        // throw.
        inputData =
            arguments?.getSerializable("inputData") as SelectEarnContracts.InputData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmRecyclerLayoutBinding.inflate(inflater, container, false)
        // Taking the view model from the activity gives this fragment the same searchType and
        // spotBalanceLiveData that the activity changes.
        viewmode = ViewModelProvider(requireActivity())[SearchEarnViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the preselected asset, with null turned into an empty string.
        selectEarnAdapter = SelectEarnAdapter(inputData.def_check_asset.orEmpty())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = selectEarnAdapter
        }

        viewmode.loadEarnProducts(true)
        viewmode.earnAllProductLiveData.observe(viewLifecycleOwner) { result ->
            updateLoading(result, true)
            binding.emptyLayout.bindLoadResult(result, EarnItemClickHandler(this))
            if (result.isSuccess) {
                // Each successful result replaces products, which stays in load order.
                // Sorting and filtering only ever touch copies.
                products.clear()
                products.addAll(result.data)
                val copyList = ArrayList(products)
                // The copy is shown in load order first. For an empty list or a spot-balance
                // filter with no balance data, applySort changes nothing, so this copy stays on
                // screen.
                selectEarnAdapter.setNewInstance(copyList)
                // searchType must already hold a value before the first successful result, or the
                // !! throws.
                applySort(this, viewmode.searchType.value!!, copyList)
            }
        }

        viewmode.searchType.observe(viewLifecycleOwner) { sortTag ->
            val copyList = ArrayList<EarnProduct>()
            copyList.addAll(products)
            // Before any result arrives, products is empty, and applySort returns without touching
            // the view.
            applySort(this, sortTag!!, copyList)
        }
        selectEarnAdapter.setOnItemClickListener(EarnItemClickHandler(this))
        // The search box lives in the activity layout, so it is looked up through the activity.
        // skip(1) drops the first value that comes out of the debounce.
        activity?.findViewById<EditText>(R.id.ed_search)?.run {
            TextViewObservables.textChanges(this)
                .debounce(300, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SwitchCallback(this@SelectEarnFragment, 12))
        }
    }

    /**
     * The list is handed to the adapter without a copy. An empty list shows the empty state with a
     * blank message instead.
     */
    fun showProducts(list: MutableList<EarnProduct>) {
        selectEarnAdapter.setNewInstance(list)
        if (list.isEmpty()) {
            binding.emptyLayout.showEmpty(R.drawable.svg_asset_empty, "")
        } else {
            binding.emptyLayout.showContent()
        }
    }

    companion object {
        private fun applySort(
            fragment: SelectEarnFragment,
            sortTag: MARKETS_SORT_TAG,
            list: ArrayList<EarnProduct>
        ) {
            // An empty list changes nothing on screen and logs nothing.
            if (list.isNotEmpty()) {
                when (sortTag) {
                    MARKETS_SORT_TAG.SPOT_BALANCE -> {
                        // keep only products whose base asset has a non-zero available spot balance
                        if (fragment.viewmode.spotBalanceLiveData.value != null
                            && fragment.viewmode.spotBalanceLiveData.value!!.isNotEmpty()
                        ) {
                            val productList = ArrayList<EarnProduct>()
                            // The outer loop walks the balances, so results follow balance order.
                            // For example, with balances BTC 0.5, ETH 0 and USDT 10, and products
                            // for USDT and BTC, the screen shows BTC then USDT and skips ETH.
                            for (asset in fragment.viewmode.spotBalanceLiveData.value!!) {
                                if (DecimalUtil.getSafeDouble(asset.cashAccount.availableAmount) == 0.0) {
                                    continue
                                }
                                for (p in list) {
                                    // Only the first base asset of each product is compared, so
                                    // every product needs at least one baseAsset.
                                    if (!TextUtils.equals(p.baseAsset[0].asset, asset.assetCode)) {
                                        continue
                                    }
                                    productList.add(p)
                                }
                            }

                            fragment.showProducts(productList)
                        }
                    }
                    MARKETS_SORT_TAG.FAV -> {
                        val favorList = Ref.ObjectRef<ArrayList<EarnProduct>>()
                        favorList.element = ArrayList()
                        // The favorites arrive asynchronously. MultiCallback receives the
                        // fragment, the empty holder and the list, and shows the outcome itself.
                        FavoriteHelper.getOnLineFavoriteList(false).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe(MultiCallback(fragment, favorList, list))
                    }
                    MARKETS_SORT_TAG.POP_H_L -> {
                        if (list.size > 1) {
                            list.sortWith(PopHighLowComparator())
                        }
                        fragment.showProducts(list)
                    }
                    MARKETS_SORT_TAG.Z_A ->                         // Z - A
                    {
                        if (list.size > 1) {
                            list.sortWith(ZAComparator())
                        }
                        fragment.showProducts(list)
                    }
                    MARKETS_SORT_TAG.YIELD_H_L -> {
                        // Sorts by the APY of the first product type in descending order, because
                        // o2 is compared against o1. For example, APYs of 5 and 8 give the 8
                        // first.
                        list.sortWith { o1, o2 ->
                            (o2.productTypeList[0].apy.compareTo(
                                o1.productTypeList[0].apy
                            ))
                        }
                        fragment.showProducts(list)
                    }
                    else -> {
                        if (list.size > 1) {
                            list.sortWith(DefaultComparator())
                        }
                        fragment.showProducts(list)
                    }
                }
                // This logs the list that was passed in, which for the spot-balance and favorite
                // cases is the unfiltered copy.
                val symbolList = list.map { it.asset.asset }
                for (symbol in symbolList) {
                    LogUtil.e("data", symbol)
                }
            }
        }
    }
}
