/*
 * Bottom sheet for choosing a fiat currency from the activity-scoped P2PViewModel. The adapter is
 * created with the currently selected fiat code and is filled from paymentOptions whenever that
 * state succeeds. A tapped item is handed to listener without closing the sheet. In this file, the
 * search field only controls the clear icon, and dismissals are forwarded to dismissListener.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.p2p.adapter.P2pFiatAdapter
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.DialogP2pAssetsSelectLayoutBinding

class P2pCurrencyDialogFragment : BaseNoDragBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet shares state with the screen that opened it. It is
     * created on first use, which needs the fragment to be attached.
     */
    val viewModel : P2PViewModel by lazy {
        ViewModelProvider(requireActivity()).get(P2PViewModel::class.java)
    }
    lateinit var binding: DialogP2pAssetsSelectLayoutBinding

    lateinit var adapter: P2pFiatAdapter

    var listener: ((FiatListEntity) -> Unit)? = null

    /** Told when the sheet closes, e.g. to turn the opener's arrow back. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The base dismissal runs first, and then the opener is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        fun newInstance(): P2pCurrencyDialogFragment {
            return P2pCurrencyDialogFragment().apply {
                arguments = bundleOf()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogP2pAssetsSelectLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Falls back to an empty string when there is no ads state or no fiat selected yet.
        val defaultValue = viewModel.adsState.value?.fiat?.fiatCode ?: ""
        adapter = P2pFiatAdapter(defaultValue)
        binding.recyclerView.adapter = adapter
        // The sheet stays open after a pick, so the listener decides whether to dismiss it.
        adapter.setOnItemClickListener { _, _, position ->
            val fiat = adapter.getItem(position)
            listener?.invoke(fiat)
        }


        binding.cancelButton.setOnClickListener {
            // Clears the search text rather than closing the sheet.
            binding.searchEdit.text = null
        }

        binding.searchEdit.addTextChangedListener { text ->
            binding.clearIcon.isVisible = text.isNullOrBlank().not()
        }
        binding.clearIcon.setOnClickListener {
            binding.searchEdit.text = null
        }


        viewModel.paymentOptions.observe(viewLifecycleOwner) { state ->
            if(state.isSuccess()){
                val list = state.data.fiatList
                adapter.setList(list)
            }

            // The loading view is hidden on both success and failure, as soon as the state stops
            // loading.
            if(!state.isLoading()){
                binding.emptyLayout.hideLoading()
            }
        }
    }

}
