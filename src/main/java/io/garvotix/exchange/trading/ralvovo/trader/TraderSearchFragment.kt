package io.garvotix.exchange.trading.ralvovo.trader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadstate.FlagResult
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FragmentTraderSearchBinding
import io.garvotix.exchange.trading.ralvovo.adapter.CopyTraderListAdapter
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.helper.CpTraderSort
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel

/**
 * Traders matching the keyword typed in TraderSearchActivity, paged. A trader opens its profile.
 */
class TraderSearchFragment : BaseRhListFragment() {

    lateinit var binding: FragmentTraderSearchBinding

    lateinit var viewModel: TraderViewModel

    private lateinit var adapter: CopyTraderListAdapter

    /** The keyword searched for; empty lists all traders. */
    var keyword: String = ""

    /** Whether the viewer is a trader, which the profile needs to know. */
    var trader: Boolean = false

    /** The same as trader, as passed to the trader profile. */
    val follow: Boolean
        get() = trader

    /** Shows the rows as seen by a trader or by a follower. */
    val traderView = TraderView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTraderSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trader = arguments?.getBoolean(KEY_TRADER) ?: false
        viewModel = ViewModelProvider(this).get(TraderViewModel::class.java)
        adapter = CopyTraderListAdapter(trader, CpTraderSort.HOT)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val listener = TraderSearchListener(this)
        adapter.setOnItemClickListener(listener)
        adapter.setOnItemChildClickListener(listener)
        binding.refreshLayout.setOnRefreshListener(listener)
        binding.refreshLayout.setOnLoadMoreListener(listener)

        viewModel.traderListState.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            applyPageState(this, adapter, binding.emptyLayout, binding.refreshLayout, result as FlagResult<RhPageResult<TraderInfo>>)
        }
        refresh(true)
    }

    fun getTraderAdapter(): CopyTraderListAdapter = adapter

    /** Loads the first page again (refresh) or the next one. */
    fun loadTraders(refresh: Boolean) {
        viewModel.getTraderList(CpTraderSort.HOT.v, keyword, refresh)
    }

    fun refresh(refresh: Boolean) {
        loadTraders(refresh)
    }

    override fun onRefreshEnabledChanged(enabled: Boolean) {
        loadTraders(enabled)
    }

    /** Switches the rows between the trader's and the follower's view. */
    inner class TraderView {
        fun setTrader(isTrader: Boolean) {
            adapter.isTrader = isTrader
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val KEY_TRADER = "isTrader"

        fun newInstance(isTrader: Boolean): TraderSearchFragment = TraderSearchFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_TRADER, isTrader) }
        }
    }
}
