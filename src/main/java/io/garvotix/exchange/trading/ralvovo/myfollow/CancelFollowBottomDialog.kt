/*
 * Bottom sheet that confirms cancelling the follow of a trader. Arguments give "traderId" and
 * "hasPosition", and hasPosition picks the message and whether the cancel button is shown. The
 * dialog observes traderDetailState on its own RalvoVoViewModel. On success it dismisses, calls
 * onCancelled, posts a TradeChangeEvent and, when the parent is MyFollowTraderFragment, removes
 * the trader's row and lowers the in-progress tab count; on error it shows a toast. Button clicks
 * go to CancelFollowClickListener with this dialog and an index.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton

import org.greenrobot.eventbus.EventBus

import toast.ToastUtil

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogCancelFollowLayoutBinding
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel

class CancelFollowBottomDialog : BaseBottomSheetDialogFragment() {
    /**
     * Read on first access; missing arguments or a missing key both give false.
     */
    val hasPosition: Boolean by lazy {
        arguments?.getBoolean("hasPosition") ?: false
    }
    private lateinit var binding: DialogCancelFollowLayoutBinding
    /**
     * Stays null if the "traderId" argument is missing, and then no event is posted and no list
     * row is removed.
     */
    var traderId: String? = null
    /**
     * Created with ViewModelProvider(this), so it is scoped to this dialog and separate from the
     * parent fragment's ralvoVoViewModel, which is updated by hand below.
     */
    lateinit var ralvoVoViewModel: RalvoVoViewModel
    /**
     * Set by the caller; it is called only on success, always with true.
     */
    var onCancelled: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(args: Bundle): CancelFollowBottomDialog {
            return CancelFollowBottomDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_cancel_follow_layout, container, false)
        // Bind the views; report the first one that is missing
        var id = R.id.mbt_cancel
        val mbtCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_cancel)
        if (mbtCancel != null) {
            id = R.id.mbt_confirm
            val mbtConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_confirm)
            if (mbtConfirm != null) {
                id = R.id.tv_cancel_follow_content
                val tvCancelFollowContent =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel_follow_content)
                if (tvCancelFollowContent != null) {
                    id = R.id.tv_title
                    // tv_title, v_divider_title, v_line and v_place_holder must exist, but they
                    // are only checked and are not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        id = R.id.v_divider_title
                        if (ViewBindings.findChildViewById<View>(view, R.id.v_divider_title) != null) {
                            id = R.id.v_line
                            if (ViewBindings.findChildViewById<View>(view, R.id.v_line) != null) {
                                id = R.id.v_place_holder
                                if (ViewBindings.findChildViewById<View>(view, R.id.v_place_holder) != null) {
                                    // The layout root must be a ConstraintLayout, or the cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = DialogCancelFollowLayoutBinding(
                                        root, mbtCancel, mbtConfirm, tvCancelFollowContent
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the observer is registered, so the id is available when a state arrives.
        traderId = arguments?.getString("traderId")


        ralvoVoViewModel = ViewModelProvider(this)[RalvoVoViewModel::class.java]
        //取消跟随操作监听
        ralvoVoViewModel.traderDetailState.observe(viewLifecycleOwner) {
            // A state that is neither success nor error does nothing.
            if (it.isSuccess) {
                dismiss()
                onCancelled?.invoke(true)
                traderId?.let { id ->
                    EventBus.getDefault().post(
                        TradeChangeEvent(tradeId = id, followStatus = 0)
                    )
                }
                // The list is only updated when the parent is MyFollowTraderFragment; shown from
                // the follow details screen the dialog has no parent fragment.
                if (parentFragment is MyFollowTraderFragment) {
                    // The is-check on parentFragment above makes this cast succeed.
                    val parent = (requireParentFragment() as MyFollowTraderFragment)
                    traderId?.let { traderId ->
                        val target = parent.adapter.data.find {
                            it.traderId.equals(traderId, true)
                        }
                        // Only the first row whose traderId matches, ignoring case, is removed;
                        // with no match the tab count is left unchanged.
                        target?.let {
                            parent.adapter.remove(target)
                            // The count is updated only when the parent is hosted by
                            // MyFollowOrderActivity.
                            if (parent.requireActivity() is MyFollowOrderActivity) {
                                // A null count counts as 0, and the decrement never goes below
                                // zero: for example 3 becomes 2, and 0 stays 0.
                                var count = (parent.ralvoVoViewModel
                                    .assetState.value ?: 0).let { count ->
                                    if (count > 0) count - 1 else 0
                                }
                                (parent.requireActivity() as MyFollowOrderActivity).run {
                                    // Stores the lowered count and shows it in the first tab's
                                    // label; getTabAt(0)!! throws if that tab does not exist.
                                    ralvoVoViewModel.assetState.value = count
                                    binding.tabLayout
                                        .getTabAt(0)!!
                                        .text = getString(R.string.copy_trading_in_progress, count)
                                }
                            }
                        }
                    }
                }
            } else if (it.isError) {
                // The dialog stays open on error, so the user can try again.
                ToastUtil.show(it.errorMessage)
            }
        }

        // With a position the dialog shows tips_2 and a single confirm button; without one it
        // shows tips_1 with both confirm and cancel.
        if (hasPosition) {
            binding.tvCancelFollowContent.text =
                getString(R.string.copy_trading_cancel_follow_tips_2)
            binding.mbtConfirm.text =
                getString(R.string.copy_trading_cancel_follow_confirm)
            binding.mbtCancel.visibility = View.GONE
        } else {
            binding.tvCancelFollowContent.text =
                getString(R.string.copy_trading_cancel_follow_tips_1)
            binding.mbtConfirm.text =
                getString(R.string.app_confirm)
            binding.mbtCancel.visibility = View.VISIBLE
            binding.mbtCancel.text =
                getString(R.string.app_cancel)
        }
        // The index selects which button's action the listener runs
        binding.mbtConfirm.setOnClickListener(
            CancelFollowClickListener(this, 0)
        )
        binding.mbtCancel.setOnClickListener(
            CancelFollowClickListener(this, 1)
        )
    }
}
