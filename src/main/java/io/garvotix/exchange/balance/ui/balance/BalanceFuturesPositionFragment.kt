package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.balance.adapter.FuturesPositionAdapter
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturePositionListBinding

/**
 * The open futures positions on the futures wallet page. It shares the futures view model with
 * the collateral page beside it; a row opens trading, its share button the position poster.
 */
class BalanceFuturesPositionFragment : BaseFragment() {

    lateinit var binding: FragmentFuturePositionListBinding
    lateinit var futuresPositionAdapter: FuturesPositionAdapter
    lateinit var futuresViewModel: FuturesBalanceViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFuturePositionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        futuresPositionAdapter = FuturesPositionAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = futuresPositionAdapter
        val listener = FuturesPositionClickListener(this)
        futuresPositionAdapter.setOnItemClickListener(listener)
        futuresPositionAdapter.setOnItemChildClickListener(listener)
        // Same scope as the collateral page, so both read one futures view model.
        futuresViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[FuturesBalanceViewModel::class.java]
        futuresViewModel.futuresPosition.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val contracts = result.data?.contracts?.filter { it.hasPos() } ?: emptyList()
                // The rows read the account (liquidation prices) from the adapter.
                futuresPositionAdapter.allPosition = result.data
                futuresPositionAdapter.setList(contracts)
                if (contracts.isEmpty()) binding.emptyLayout.showEmpty() else binding.emptyLayout.showContent()
            } else if (result.isError) {
                binding.emptyLayout.showEmpty()
            }
        }
        futuresViewModel.loadFuturesPosition()
    }
}
