/*
 * Shows a list of crypto assets the user can pick from, fed by a checkout-assets request whose
 * result lands in the activity-scoped SearchCryptoViewModel. The list observer trims hidden assets
 * into allAssets, which every other path reads. filterAssets narrows and sorts it for the current
 * search tab, and the debounced watcher on the host activity's search field matches it by name or
 * code. The restriction observer removes blocked asset codes from it in place and reapplies the
 * tab. inputData must be set in onAttach before onViewCreated builds the adapter and starts the
 * load.
 */
package io.garvotix.exchange.dashboard.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.AssetOverviewApi
import com.ascendex.exchange.R
import env.CurrentEnv
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import io.garvotix.exchange.dashboard.FunctionObserver
import io.garvotix.exchange.databinding.FmRecyclerLayoutBinding
import io.garvotix.exchange.main.entitiy.KrRestrictCheck
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loadstate.LoadResult
import app.http.RetrofitFactory
import io.garvotix.exchange.base.entity.BaseHttpResult
import app.rx.binding.TextViewObservables
import java.util.concurrent.TimeUnit

class SelectCryptoFragment : BaseFragment() {

    lateinit var binding: FmRecyclerLayoutBinding
    lateinit var viewModel: SearchCryptoViewModel
    lateinit var selectCryptoAdapter: SelectCryptoAdapter
    private val homeInitViewModel: HomeInitViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeInitViewModel::class.java]
    }
    private val buySellConvertViewModel by lazy { ViewModelProvider(this)[BuySellConvertViewModel::class.java] }
    /**
     * Source list for every view of the data: only the crypto observer adds to it and only the
     * restriction observer removes from it, so tab changes and searches never refetch.
     */
    val allAssets = ArrayList<CryptoAsset>()
    lateinit var inputData: SelectCryptoContracts.InputData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the arguments carry no "inputData", since onViewCreated and loadCryptoList
        // read it unconditionally.
        inputData = arguments?.getParcelable<SelectCryptoContracts.InputData>("inputData")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FmRecyclerLayoutBinding.inflate(inflater, container)
        // Taken from the activity, not this fragment, so searchType and liveDataCrypto are the
        // same instances for anything else that asks the activity for this view model.
        viewModel = ViewModelProvider(requireActivity())[SearchCryptoViewModel::class.java]
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectCryptoAdapter = SelectCryptoAdapter(inputData.getDefCheckAsset())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = selectCryptoAdapter
        }
        // The request starts before the observer below is attached, but LiveData hands its latest
        // value to a new observer, so the result is still delivered.
        loadCryptoList()
        viewModel.liveDataCrypto.observe(viewLifecycleOwner, FunctionObserver(0) { it: LoadResult<List<CryptoAsset>> ->
            binding.emptyLayout.bindLoadResult(it, SelectCryptoDelegateListener(this))
            if (it.isSuccess()) {
                allAssets.addAll(it.data.filter {
                    // With isHideUSD true and a hide asset of BTC, both USD and BTC are dropped;
                    // with it false, only BTC is.
                    if (inputData.isHideUSD()) it.assetCode != "USD" && it.assetCode != inputData.getHideAsset() else it.assetCode != inputData.getHideAsset()
                })
                binding.emptyLayout.showContent()
                filterAssets(viewModel.searchType.value)
                // Requested again here because the restriction observer filters allAssets, and an
                // earlier answer may have been applied to an empty list.
                homeInitViewModel.loadKrRestrictCheck()
            }
        })
        viewModel.searchType.observe(viewLifecycleOwner, FunctionObserver(0) { it: SEARCH_TAG? ->
            filterAssets(it)
        })
        selectCryptoAdapter.setOnItemClickListener(SelectCryptoDelegateListener(this))

        // If the host activity has no ed_search view, the fragment has no text search.
        getHostActivity()?.findViewById<EditText>(R.id.ed_search)?.let {
            TextViewObservables.textChanges(it)
                .debounce(300, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text: Any? ->
                    val key = text?.toString()?.lowercase()
                    val list: List<CryptoAsset>
                    // A blank query shows all of allAssets unsorted, and a non-blank query also
                    // filters allAssets rather than the tab's list, so search results ignore the
                    // current tab and its sort.
                    if (key.isNullOrEmpty()) {
                        list = allAssets
                    } else {
                        list = allAssets.filter { asset: CryptoAsset ->
                            asset.structedAsset.find {
                                (if (CurrentEnv.isSysEnvJp()) {
                                    key == it.jpName?.lowercase()
                                } else {
                                    it.abriviation.lowercase().startsWith(key)
                                            || it.name.lowercase().contains(
                                        key
                                    )
                                }) || key == it.abriviation.lowercase()
                            } != null
                        }
                    }
                    selectCryptoAdapter.setNewInstance(list.toMutableList<Any>())
                }
        }

        homeInitViewModel.krRestrictCheck.observe(viewLifecycleOwner, FunctionObserver(0) { it: LoadResult<KrRestrictCheck> ->
            if (it.isSuccess() && it.data != null) {
                it.data?.also { restrict ->
                    if (restrict.ipRestricted == true) {
                        // Drop the assets that are restricted for this IP
                        val filter = mutableListOf<CryptoAsset>()
                        // An asset is kept when the restricted list is null, empty or lacks its
                        // code: a list holding XRP removes only XRP, and an empty list removes
                        // nothing even though ipRestricted is true.
                        allAssets.forEach { cryptoAsset ->
                            if (restrict.restrictedAssetList.isNullOrEmpty() ||
                                restrict.restrictedAssetList?.contains(cryptoAsset.assetCode) != true) {
                                filter.add(cryptoAsset)
                            }
                        }
                        allAssets.apply {
                            clear()
                            addAll(filter)
                        }

                        filterAssets(viewModel.searchType.value)
                    }
                }
            }
        })
        homeInitViewModel.loadKrRestrictCheck()
    }

    fun loadCryptoList() {
        val isJustUSD = inputData.isJustUSD()
        val isSwap = inputData.isSwap
        io.flutter.embedding.android.ScreenHelpers.postLoading(viewModel.liveDataCrypto)
        // Logged-in users get the account-group endpoint and others the public one; both give the
        // same result type, so the rest of the chain is shared.
        val list: Observable<BaseHttpResult<List<CryptoAsset>>> = if (CurrentEnv.checkLogin()) {
            RetrofitFactory.createService(AssetOverviewApi::class.java)
                .getConversionCheckoutAssets(CurrentEnv.getAccountGroupId(), null)
        } else {
            RetrofitFactory.createService(AssetOverviewApi::class.java)
                .getPublicCheckoutAssets(null)
        }
        // The two ListResultMapper stages run in order, first with the isSwap setting and then
        // with isJustUSD, and the final result is posted to liveDataCrypto for the observer in
        // onViewCreated.
        list.compose(RxSchedulersHelper.ObsResultWithMain())
            .map(ListResultMapper(0, LoadSearchCrypto1(isSwap)))
            .map(ListResultMapper(1, LoadSearchCrypto2(isJustUSD)))
                .subscribe(viewModel.createObserver(viewModel.liveDataCrypto))

        // Balances feed the MY_ASSETS tab, which reads assetListLiveData's current value at the
        // moment filterAssets runs.
        buySellConvertViewModel.loadSpotBalance()
    }

    private fun filterAssets(searchTag: SEARCH_TAG?) {
        if (searchTag == SEARCH_TAG.ALL_ASSETS) {
            selectCryptoAdapter.setList(allAssets)
            return
        }
        val temp = mutableListOf<CryptoAsset>()
        if (searchTag == SEARCH_TAG.FAVORITE) {
            // Favorites are kept as pairs quoted in USDT
            FavoriteHelper.getCache(false).forEach { pair ->
                allAssets.forEach { cryptoAsset ->
                    if (pair == "${cryptoAsset.assetCode}/USDT") {
                        temp.add(cryptoAsset)
                    }
                }
            }
        } else if (searchTag == SEARCH_TAG.MY_ASSETS) {
            val balances = buySellConvertViewModel.assetListLiveData.value?.data
            // If balances have not loaded or are empty, it returns without touching the adapter,
            // which keeps its previous list.
            if (balances.isNullOrEmpty()) return
            allAssets.filter { cryptoAsset ->
                cryptoAsset.assetCode == balances.firstOrNull { balance ->
                    balance.assetCode == cryptoAsset.assetCode
                }?.assetCode
            }.forEach { cryptoAsset ->
                temp.add(cryptoAsset.copy())
            }
        } else {
            allAssets.forEach { cryptoAsset ->
                temp.add(cryptoAsset.copy())
            }
        }
        // Only these four tags reorder the list; every other tag keeps the order built above, and
        // lists of zero or one item are left unsorted.
        when (searchTag) {
            SEARCH_TAG.RET_24H -> {
                if (temp.size > 1) {
                    temp.sortWith(Ret24hDescComparator())
                }
            }

            SEARCH_TAG.VOL_24H -> {
                if (temp.size > 1) {
                    temp.sortWith(Vol24hDescComparator())
                }
            }

            SEARCH_TAG.LAST_PURCHASE_DESC -> {
                if (temp.size > 1) {
                    temp.sortWith(LastPurchaseDescComparator())
                }
            }

            SEARCH_TAG.LAST_PURCHASE_ASC -> {
                if (temp.size > 1) {
                    temp.sortWith(LastPurchaseAscComparator())
                }
            }

            else -> {}
        }
        if (temp.isEmpty()) {
            selectCryptoAdapter.setNewInstance(mutableListOf())
        } else selectCryptoAdapter.setNewInstance(temp.toMutableList<Any>())
    }

    companion object {
        /**
         * Creates the fragment without arguments, so the caller must add an "inputData" argument
         * before it is attached, or onAttach throws.
         */
        fun newInstance() = SelectCryptoFragment()
    }
}
