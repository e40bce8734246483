/*
 * Extends the futures trade panel for RalvoVo by replacing the transfer action with a balance
 * adjustment dialog and reloading the futures position whenever the ranking state loads
 * successfully.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel

class RalvoVoTradeInfoFragment : FuturesTradeInfoNewFragment() {
    /**
     * Scoped to the activity, so this fragment shares one RalvoVoViewModel instance with every
     * other fragment of the same activity.
     */
    private val viewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    /**
     * Overrides the inherited transfer action so it shows a balance adjustment dialog, created
     * with a null argument, in the child fragment manager.
     */
    override fun openTransferFund() {
        val fragment = DialogAdjustBalanceFragment.newInstance(null)
        fragment.show(childFragmentManager, "DialogAdjustBalanceFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only successful ranking results trigger a reload; loading and error results are ignored.
        viewModel.rankingState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                futuresViewModel.loadFuturesPosition(200L, true)
            }
        }
    }

    companion object
}
