/*
 * Lists the crypto symbols on offer for the fiat currency named in InputData and returns the
 * tapped one to the host activity. Two view models load data: one gives the currency list (each
 * fiat with its symbols), the other the spot balances. On success the matching fiat's symbols go
 * into allSymbols, the default asset is marked checked, and the list is filtered by the search
 * type from the activity-scoped SearchCryptoViewModel. Typing in the host's search box replaces
 * that filter with a debounced text search. A tap sets RESULT_OK with "check_asset" and finishes
 * the activity.
 */
package io.garvotix.exchange.dashboard.buysell.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.loadstate.LoadResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import io.garvotix.exchange.dashboard.search.SearchCryptoViewModel
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts.InputData
import io.garvotix.exchange.databinding.FmRecyclerLayoutBinding
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity.Symbol
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.binding.TextViewObservables
import toast.ToastUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

class BuySelectCryptoFragment : BaseFragment() {
    lateinit var binding: FmRecyclerLayoutBinding

    /**
     * Lazy and owned by the fragment; first used in onViewCreated.
     */
    private val buyCoinWithBankCardViewModel by lazy {
        ViewModelProvider(this)[BuyCoinWithBankCardViewModel::class.java]
    }

    private val buySellConvertViewModel by lazy {
        ViewModelProvider(this)[BuySellConvertViewModel::class.java]
    }

    // Shared with the host activity, whose tag popup sets the search type.
    private val viewmode by lazy {
        ViewModelProvider(requireActivity())[SearchCryptoViewModel::class.java]
    }

    /**
     * Stays null if the arguments lack "inputData"; then no fiat matches, because equals with a
     * null other is false, and the list stays empty.
     */
    private var inputData: InputData? = null

    /**
     * Master list for the current fiat; the search and tag filters all read from it and build
     * their lists from it.
     */
    val allSymbols = ArrayList<Symbol>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one newInstance uses.
        inputData = arguments?.getParcelable("inputData")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmRecyclerLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    lateinit var selectCryptoAdapter: BuySelectCryptoAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectCryptoAdapter = BuySelectCryptoAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = selectCryptoAdapter
        }
        // position indexes the adapter's current, possibly filtered data, not allSymbols.
        selectCryptoAdapter.setOnItemClickListener{ _, _, position ->
            val symbol = selectCryptoAdapter.data[position]
            val intent = Intent().putExtra("check_asset", symbol)
            hostActivity?.setResult(Activity.RESULT_OK, intent)
            hostActivity?.finish()
        }

        // Search is wired only if the host activity has a view with this id.
        hostActivity?.findViewById<EditText>(R.id.ed_search)?.let {editText ->
            TextViewObservables.textChanges(editText)
                .debounce(
                    300, TimeUnit.MILLISECONDS
                ) //Text will be emitted after a particular timeout (here it is 300ms)
                .skip(1) // Skip the value at the time of subscribing i.e. initial state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchText ->
                    if (searchText.toString().isEmpty()) {
                        // Empty text falls back to the tag filter, so clearing the box brings back
                        // the tag's list.
                        applyFilter(viewmode.searchType.value)
                    } else {
                        val marketModels: MutableList<Symbol> = ArrayList()
                        // Matching is a case-insensitive substring test on the code or the pair
                        // symbol, so "bt" matches "BTC".
                        val albName = searchText.toString().uppercase(Locale.ROOT)
                        getSymbols().forEach {
                            // A null pair symbol counts as empty, so only the currency code can
                            // match.
                            if ( it.digitalCurrency.uppercase().contains(albName) || (it.symbol ?: "").uppercase().contains(albName)) {
                                marketModels.add(it)
                            }
                        }
                        selectCryptoAdapter.setNewInstance(marketModels)
                    }
                }
        }

        // A tag change refilters at once and replaces any typed search results until the next text
        // change.
        viewmode.searchType.observe(viewLifecycleOwner) {
            applyFilter(it)
        }

        (buyCoinWithBankCardViewModel.currencyList as MutableLiveData<LoadResult<List<BankCurrencyEntity>>>).observe(viewLifecycleOwner) {
            // The empty layout's retry calls loadData, which reloads both sources.
            binding.emptyLayout.bindLoadResult(it) { loadData() }
            if (it.isSuccess) {
                // The first fiat entry matching the default currency ignoring case, e.g. "usd"
                // matches "USD".
                val model = it.data.firstOrNull { result ->
                    result.fiatCurrency.equals(inputData?.getDefCheckCurrency(), ignoreCase = true)
                }
                model?.symbols?.let {symbols ->
                    val def = symbols.firstOrNull{result ->
                        result.digitalCurrency.equals(inputData?.getDefCheckAsset(), ignoreCase = true)
                    }
                    // Marks the default asset on the shared Symbol object so the adapter shows its
                    // check mark; if no code matches, no row is checked.
                    def?.isCheck = true
                    allSymbols.clear()
                    allSymbols.addAll(symbols)
                    // searchType may still be null here; applyFilter then shows copies of all
                    // symbols.
                    applyFilter(viewmode.searchType.value)
                }

                // Runs on success even if no fiat matched, leaving the list as it was.
                hideLoading()
                binding.emptyLayout.hide()
            } else if (it.isError) {
                hideLoading()
                ToastUtils.showShort(it.errorMessage)
            } else if (it.isLoading) {
                showProgressbarLoading()
            }
        }

        // Starts the first load; the results arrive through the observer above.
        loadData()
    }

    private fun loadData() {
        buyCoinWithBankCardViewModel.loadCurrencyList()
        buySellConvertViewModel.loadSpotBalance()
    }

    private fun getSymbols(): List<Symbol>{
        return allSymbols
    }

    /**
     * ALL_ASSETS passes allSymbols itself to setList; every other tag, including null, builds a
     * new list and calls setNewInstance.
     */
    private fun applyFilter(searchQuery: SEARCH_TAG?) {
        val symbols = getSymbols()
        if (searchQuery == SEARCH_TAG.ALL_ASSETS) {
            selectCryptoAdapter.setList(symbols)
        } else {
            val marketModels: MutableList<Symbol> = ArrayList()
            if (searchQuery == SEARCH_TAG.FAVORITE) {
                // Favorites are matched as "<code>/USDT" strings, so "BTC/USDT" picks the symbol
                // whose digitalCurrency is "BTC"; the results follow the favorites cache's order.
                val symbolsFavorite = FavoriteHelper.getCache(false)
                symbolsFavorite.forEach { name ->
                    symbols.forEach { symbol ->
                        if (name == symbol.digitalCurrency + "/USDT") {
                            marketModels.add(symbol)
                        }
                    }
                }
            } else if (searchQuery == SEARCH_TAG.MY_ASSETS) {
                // If balances are not loaded yet or are empty, this returns and the previous list
                // stays on screen.
                val list = buySellConvertViewModel.assetListLiveData.value?.data?.map { it }
                if (list.isNullOrEmpty()) {
                    return
                }

                val arrayList: MutableList<Symbol> = ArrayList()
                getSymbols().forEach { symbol ->
                    val balance = list.firstOrNull { it.assetCode == symbol.digitalCurrency }
                    // Keeps the symbols that have a balance entry with exactly the same asset
                    // code; the match is case-sensitive.
                    if (symbol.digitalCurrency == balance?.assetCode) {
                        arrayList.add(symbol)
                    }
                }
                arrayList.forEach {
                    marketModels.add(it.copy())
                }
            } else {
                // TOP_P, POP_H_L and null all land here and list every symbol in allSymbols order,
                // with no ranking.
                getSymbols().forEach { symbol ->
                    marketModels.add(symbol.copy())
                }
            }

            selectCryptoAdapter.setNewInstance(marketModels)
        }
    }

    companion object {

        /**
         * Stores the InputData under "inputData", the key that onAttach reads.
         */
        @JvmStatic
        fun newInstance(
            inputData: InputData
        ) = BuySelectCryptoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("inputData", inputData)
            }
        }
    }
}
