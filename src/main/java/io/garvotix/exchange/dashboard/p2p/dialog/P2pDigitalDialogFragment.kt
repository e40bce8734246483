/*
 * Bottom sheet that lists cryptocurrencies from the activity-scoped P2PViewModel and reports a
 * tapped one back through that view model. The list is filled from `paymentOptions` whenever it
 * emits success. The loading view is hidden whenever an emission is not loading. The adapter is
 * told which code is already selected. Closing the sheet, whether by a tap, the cancel button or
 * otherwise, also notifies an optional `dismissListener`.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.p2p.adapter.P2pCryptoAdapter
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.DialogP2pAssetsSelectLayoutBinding

class P2pDigitalDialogFragment : BaseNoDragBottomSheetDialogFragment() {

    val viewModel by lazy {
        // Scoped to the activity, so this sheet shares the same instance, and the same selection
        // state, with the screen that opened it.
        ViewModelProvider(requireActivity(),).get(P2PViewModel::class.java)
    }

    companion object;

    lateinit var binding: DialogP2pAssetsSelectLayoutBinding

    lateinit var adapter: P2pCryptoAdapter

    /** Told when the sheet closes, e.g. to turn the opener's arrow back. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs after the base dismiss handling.
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogP2pAssetsSelectLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        // The current crypto code from the view model's ad state is passed in. It falls back to an
        // empty string when there is no state or no crypto.
        adapter = P2pCryptoAdapter(viewModel.adsState.value?.crypto?.cryptoCode ?: "")
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val cryptoBean = adapter.data[position] as CryptoListEntity
            // The selection is stored in the view model before the sheet closes.
            viewModel.onSelectedCoin(cryptoBean)
            dismiss()
        }
        binding.cancelButton.setOnClickListener(P2pDialogClickListener(this, 0))
        binding.searchEdit.addTextChangedListener(MultiTextWatcher(this, 7))
        binding.clearIcon.setOnClickListener(P2pDialogClickListener(this, 1))
        // Bound to the view's lifecycle, so updates stop once the sheet's view is destroyed.
        viewModel.paymentOptions.observe(viewLifecycleOwner) { ds ->
            if (ds.isSuccess) {
                // Only successful emissions replace the list. A failed one keeps whatever the list
                // already showed.
                adapter.setList(ds.data?.cryptoList)
            }
            // Runs on success and on failure alike, so the loading indicator is hidden once
            // loading ends.
            if (!ds.isLoading) {
                binding.emptyLayout.hideLoading()
            }
        }
    }
}
