/*
 * Shows a bottom sheet that lists the payment methods passed in through its arguments, with a
 * search box that filters them and an optional "select all" row on top. Tapping a row marks it
 * selected. The row then goes to the caller's callback, or, without one, into the ad filter held
 * by the activity-scoped view model, and the sheet closes. Search, cancel and the first fill all
 * rebuild the list from the arguments, so create must set them before the sheet is shown.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.p2p.P2PAdvParams
import io.garvotix.exchange.dashboard.p2p.adapter.P2PPaymentAdapter
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.DialogP2pAssetsSelectLayoutBinding
import io.garvotix.exchange.databinding.ItemP2pPaymentBinding

class P2PPaymentFragment : BaseNoDragBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so every view listener is wired only in
     * onViewCreated.
     */
    lateinit var binding: DialogP2pAssetsSelectLayoutBinding

    /**
     * Scoped to the host activity, so the adsState written here is the same instance that other
     * fragments of that activity get when they ask for P2PViewModel the same way.
     */
    val viewModel: P2PViewModel by lazy {
        ViewModelProvider(requireActivity())[P2PViewModel::class.java]
    }

    private val p2PPaymentAdapter: P2PPaymentAdapter by lazy { P2PPaymentAdapter() }

    /** Receives the picked method, or null for "select all". */
    var onPaymentSelected: ((selected: PaymethodInfoList?) -> Unit)? = null

    /** Told when the sheet closes, e.g. to turn the opener's arrow back. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The base dismissal runs first, and the external listener is told afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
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
        binding.recyclerView.adapter = getAdapter()
        // The select-all row appears only when the arguments hold visibleAll set to true; a
        // missing key reads as false.
        if (arguments?.getBoolean("visibleAll") == true) {
            val footBinding = ItemP2pPaymentBinding.bind(
                View.inflate(
                    requireContext(),
                    R.layout.item_p2p_payment,
                    null
                )
            )
            footBinding.ivPaymentLogo.visibility = View.GONE
            footBinding.tvPaymentName.text = getString(R.string.app_balance_select_all)
            // "Select all" is checked while no single payment method is selected
            val isSelectAll = getPayments()?.none { it.isSelect } ?: true
            footBinding.ivChecked.visibility = if (isSelectAll) View.VISIBLE else View.GONE
            footBinding.ivBg.visibility = if (isSelectAll) View.VISIBLE else View.GONE
            // Clears the payment method (onPaymentSelected gets null, or the ad filter drops its
            // method) before closing.
            footBinding.root.setOnClickListener(P2PPaymentClickListener(this, 2))
            // Added as a header, so it sits above the method rows rather than among them.
            getAdapter().addHeaderView(footBinding.root)
        }
        // Flags are rewritten across the adapter's current rows so only rows with the tapped
        // paymethodId stay selected; for example, tapping id 7 while id 3 was selected clears 3
        // and sets 7.
        getAdapter().setOnItemClickListener { adapter, view, position ->
            val target = adapter.getItem(position) as PaymethodInfoList
            getAdapter().data.forEach {
                it.isSelect = it.paymethodId == target.paymethodId
            }
            // The whole list is redrawn because both the old and the new pick changed state.
            adapter.notifyDataSetChanged()
            // Without a caller's listener the pick becomes the shared ad filter's method.
            val listener = onPaymentSelected
            if (listener != null) {
                listener.invoke(target)
            } else {
                // If adsState holds no value, the pick is dropped; otherwise a new P2PAdvParams
                // keeps fiat, crypto and both amounts and replaces only the payment method.
                viewModel.adsState.value?.let {
                    viewModel.adsState.value = P2PAdvParams(it.fiat, it.crypto, target, it.buyAmount, it.sellAmount)
                }
            }
            dismiss()
        }
        // Cancel puts the full argument list back into the adapter and closes without calling
        // onPaymentSelected or touching the view model.
        binding.cancelButton.setOnClickListener {
            getAdapter().setList(getPayments())
            dismiss()
        }
        // Matching is a case-insensitive substring test on the method name. For example, "bank"
        // matches "Bank Transfer".
        binding.searchEdit.addTextChangedListener {
            it?.let {
                val keywords = it.toString()
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                if (TextUtils.isEmpty(keywords)) {
                    binding.clearIcon.visibility = View.INVISIBLE
                } else {
                    binding.clearIcon.visibility = View.VISIBLE
                }
                val searchResult = if (TextUtils.isEmpty(keywords)) {
                    getPayments()
                } else {
                    getPayments()?.filter {
                        // Kotlin's lowercase() uses the root locale, so matching does not change
                        // with the device language.
                        it.paymethodName.lowercase().contains(keywords.lowercase())
                    }
                }
                updateList(searchResult)
            }
        }
        binding.clearIcon.setOnClickListener {
            // Clearing the text fires the watcher above, which hides this icon and restores the
            // full list.
            binding.searchEdit.setText("")
        }
        // First fill; with null or empty payments this shows the no-result state at once.
        updateList(getPayments())
    }

    /**
     * Null and empty results both show the no-result placeholder, and the adapter still receives
     * the list, so stale rows are replaced.
     */
    fun updateList(searchResult: List<PaymethodInfoList>?) {
        getAdapter().setList(searchResult)
        if (searchResult.isNullOrEmpty()) {
            binding.emptyLayout.showEmpty(
                R.mipmap.ic_empty_2,
                getString(R.string.app_p2p_search_no_result)
            )
        } else {
            binding.emptyLayout.hide()
        }
    }

    fun getAdapter(): P2PPaymentAdapter {
        return p2PPaymentAdapter
    }

    /**
     * Reads the list back from the arguments on each call; it is null when create got null or no
     * arguments were set.
     */
    fun getPayments() =
        arguments?.getParcelableArrayList<PaymethodInfoList>("payments_key")?.toList()

    companion object {
        // The list is wrapped in an ArrayList because putParcelableArrayList takes only that type,
        // and a null list is stored as null. The callback is kept only in a field, not in the
        // bundle, so an instance rebuilt from its arguments alone has it null, and item taps then
        // update the view model's filter.
        fun create(
            payments: List<PaymethodInfoList>?,
            onSelected: (selected: PaymethodInfoList?) -> Unit
        ): P2PPaymentFragment {
            val instance = P2PPaymentFragment()
            val bundle = Bundle().apply {
                putParcelableArrayList("payments_key", payments?.let { ArrayList(it) })
            }
            instance.arguments = bundle
            instance.onPaymentSelected = onSelected
            return instance
        }

    }

}
