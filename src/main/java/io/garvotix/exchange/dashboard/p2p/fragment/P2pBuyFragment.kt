/*
 * Shows the activity's P2P sell ads as a paged, pull-to-refresh list for buying. The list reads
 * sellAds from the shared view model, and any change to adsState reloads page one with the current
 * filters. Load-more asks for the page after the one last received. Tapping a row's button passes
 * through the login, user verification and protocol checks before it opens the order preview with
 * the ad and the current filters.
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
import io.garvotix.exchange.dashboard.p2p.P2PBuyOrderPreviewActivity
import io.garvotix.exchange.dashboard.p2p.P2pActivity
import io.garvotix.exchange.dashboard.p2p.adapter.P2pAdvAdapter
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity
import io.garvotix.exchange.dashboard.p2p.extension.continueAfterP2PProtocol
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.FmP2pBuyLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration

class P2pBuyFragment : BaseRhListFragment() {

    /**
     * Scoped to the activity, so filters set elsewhere in the same activity reach this list
     * through adsState.
     */
    private val p2pViewModel: P2PViewModel by lazy {
        ViewModelProvider(requireActivity()).get(P2PViewModel::class.java)
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FmP2pBuyLayoutBinding

    private lateinit var p2pAdvAdapter: P2pAdvAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmP2pBuyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is created here, so it and the companion forwarder can be used only after
        // the view exists.
        p2pAdvAdapter = P2pAdvAdapter(true)
        binding.recyclerView.adapter = p2pAdvAdapter
        binding.recyclerView.addItemDecoration(
            ThemeLineItemDecoration(
                resources.getColor(R.color.n_bg_line_2, null),
                1
            )
        )

        binding.refreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 6))
        p2pAdvAdapter.setOnItemChildClickListener { _, _, position ->
            if (isLoginStart) {
                val activity = requireActivity() as P2pActivity
                if (activity.checkUserVerified()) {
                    continueAfterP2PProtocol({ _ ->
                        val entity = p2pAdvAdapter.data[position] as P2PAdvListEntity
                        // If no filters have been set yet, adsState is null and the preview is not
                        // opened.
                        p2pViewModel.adsState.value?.let {
                            requireActivity().run {
                                startActivity(Intent(this, P2PBuyOrderPreviewActivity::class.java).apply {
                                    putExtra("data", entity)
                                    putExtra("advParams", it)
                                })
                            }
                        }
                    }, childFragmentManager)
                }
            }
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed and no longer
        // reach the lateinit views.
        p2pViewModel.sellAds.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            applyP2pPageState(this, p2pAdvAdapter, binding.emptyLayout, binding.refreshLayout, it as FlagResult<P2pPageV2<P2PAdvListEntity>>)
        }

        p2pViewModel.adsState.observe(viewLifecycleOwner) {
            // A filter change is handled as a refresh, so the request goes out for page one.
            onRefreshEnabledChanged(true)
        }
    }

    override fun onRefreshEnabledChanged(enable: Boolean) {
        // Refresh always asks for page 1. Load-more asks for the last page plus one: page 3 loaded
        // gives 4. With no data yet, the elvis yields 0, so load-more asks for page 1.
        val page = if (enable) 1 else ((p2pViewModel.sellAds.value?.data as P2pPageV2<*>?)?.page ?: 0) + 1
        p2pViewModel.loadAds(
            p2pViewModel.adsState.value?.fiat?.fiatCode,
            p2pViewModel.adsState.value?.crypto?.cryptoCode,
            p2pViewModel.adsState.value?.paymethod?.paymethodId,
            p2pViewModel.adsState.value?.buyAmount,
            enable,
            page,
            true,
        )
    }

    companion object {
        fun instance() = P2pBuyFragment()

        // Hands a tap on an ad row's button to the list's own child-click listener.
        fun onAdvItemChildClick(fragment: P2pBuyFragment, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Throws if called before onViewCreated has set the adapter. If no listener is
            // registered, the tap is dropped.
            fragment.p2pAdvAdapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }
    }
}
