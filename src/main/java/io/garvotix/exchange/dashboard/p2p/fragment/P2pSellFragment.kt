/*
 * Lists P2P ads on the sell side, loaded through the P2PViewModel shared with the hosting
 * activity. The view model's buyAds LiveData feeds the adapter, empty layout and refresh layout
 * through applyP2pPageState. Each change to adsState triggers a page-1 load built from that
 * state's fiat, crypto, payment method and sell amount. A tap on a row's child view goes on only
 * if isLoginStart() and the activity's checkUserVerified() both return true. It then passes
 * through continueAfterP2PProtocol before starting P2PSellOrderPreviewActivity with the ad and the
 * current adsState.
 */
package io.garvotix.exchange.dashboard.p2p.fragment

import dispatch2.DispatchingListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import app.loadstate.FlagResult
import io.garvotix.exchange.base.entity.P2pPageV2
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.dashboard.p2p.P2PSellOrderPreviewActivity
import io.garvotix.exchange.dashboard.p2p.P2pActivity
import io.garvotix.exchange.dashboard.p2p.adapter.P2pAdvAdapter
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity
import io.garvotix.exchange.dashboard.p2p.extension.continueAfterP2PProtocol
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.FmP2pBuyLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration

class P2pSellFragment : BaseRhListFragment() {

    /**
     * Set in onViewCreated, so onChildClick or any other access before that throws.
     */
    lateinit var p2pAdvAdapter: P2pAdvAdapter
    lateinit var binding: FmP2pBuyLayoutBinding

    // Shared with the hosting activity
    val p2pViewModel: P2PViewModel by lazy { ViewModelProvider(requireActivity()).get(P2PViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmP2pBuyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        p2pAdvAdapter = P2pAdvAdapter(false)
        binding.recyclerView.adapter = p2pAdvAdapter
        val vItemDecoration =
            ThemeLineItemDecoration(resources.getColor(R.color.n_bg_line_2, null), 1)
        binding.recyclerView.addItemDecoration(vItemDecoration)

        // The layout's refresh and load-more callbacks go to a DispatchingListener bound to this
        // fragment.
        binding.refreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 7))
        p2pAdvAdapter.setOnItemChildClickListener { _, _, position ->

            if (isLoginStart()) {
                if ((requireActivity() as P2pActivity).checkUserVerified()) {
                    continueAfterP2PProtocol({ _ ->
                        val adv = p2pAdvAdapter.data[position] as P2PAdvListEntity
                        // If adsState has no value yet, the tap starts nothing.
                        p2pViewModel.adsState.value?.let {
                            val context = requireActivity()
                            val intent = Intent(context, P2PSellOrderPreviewActivity::class.java)
                            intent.putExtra("data", adv)
                            intent.putExtra("advParams", it)
                            context.startActivity(intent)
                        }
                    }, childFragmentManager)
                }
            }
        }

        p2pViewModel.buyAds.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            applyP2pPageState(this, p2pAdvAdapter, binding.emptyLayout, binding.refreshLayout, it as FlagResult<P2pPageV2<P2PAdvListEntity>>)
        }

        p2pViewModel.adsState.observe(viewLifecycleOwner) {
            // LiveData also delivers any value already held when observing starts, so a fresh view
            // loads page 1 at once if adsState is set.
            onRefreshEnabledChanged(true)
        }
    }

    override fun onRefreshEnabledChanged(refresh: Boolean) {
        // A refresh always asks for page 1. Otherwise the next page after the one held in buyAds
        // is requested, so a held page 3 asks for 4, and with no data yet it asks for 1.
        var page = 1
        if (!refresh) {
            val data = p2pViewModel.buyAds.value?.run { data as P2pPageV2<*>? }
            page = 1 + (data?.page ?: 0)
        }

        p2pViewModel.run {
            // Any adsState field that is missing is passed as null.
            loadAds(
                adsState.value?.fiat?.fiatCode,
                adsState.value?.crypto?.cryptoCode,
                adsState.value?.paymethod?.paymethodId,
                adsState.value?.sellAmount,
                refresh,
                page,
                false
            )
        }
    }

    companion object {
        // Hands a tap on an ad row's button to the list's own child-click listener.
        fun onChildClick(fragment: P2pSellFragment, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Does nothing when no child-click listener is set on the adapter.
            fragment.p2pAdvAdapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }
    }
}
