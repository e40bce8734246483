/*
 * Bottom-sheet prompt shown before removing a follower. When the hasPositions argument is set, it
 * only informs the user and offers a single OK button. Otherwise it asks for confirmation, and
 * confirming posts the accountId argument into the activity-scoped FollowViewModel's actionData
 * before dismissing. The caller supplies both values in the fragment's arguments bundle.
 */
package io.garvotix.exchange.trading.ralvovo.trader.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogDeleteFansLayoutBinding

class DialogDeleteTips : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogDeleteFansLayoutBinding
    private lateinit var viewModel: FollowViewModel
    /**
     * Read once, on first access; a missing bundle or key counts as false, which leads to the
     * confirm layout.
     */
    private val hasPositions by lazy { arguments?.getBoolean("hasPositions") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDeleteFansLayoutBinding.bind(
            inflater.inflate(
                R.layout.dialog_delete_fans_layout, container, false
            )
        )

        // Scoped to the activity rather than this fragment, so the screen behind observes the same
        // actionData instance.
        viewModel = ViewModelProvider(requireActivity())[FollowViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each case leaves exactly one set of buttons visible, so confirming is possible only when
        // hasPositions is false.
        if (hasPositions) {
            binding.mbtConfirm.visibility = View.GONE
            binding.mbtCancel.visibility = View.GONE
            binding.mbtOk.visibility = View.VISIBLE
            binding.tvCancelFollowContent.text = getString(R.string.cp_trader_remove_fans_tips4)
        } else {
            binding.mbtConfirm.visibility = View.VISIBLE
            binding.mbtCancel.visibility = View.VISIBLE
            binding.mbtOk.visibility = View.GONE
            binding.tvCancelFollowContent.text = getString(R.string.cp_trader_remove_fans_tips3)
        }
        binding.mbtCancel.setOnClickListener { this@DialogDeleteTips.dismiss() }
        binding.mbtConfirm.setOnClickListener {
            // The screen behind removes the follower whose account id it passed in.
            arguments?.getString("accountId")?.let { viewModel.actionData.value = it }
            // Dismisses even when accountId is absent, in which case nothing is posted.
            this@DialogDeleteTips.dismiss()
        }
        binding.mbtOk.setOnClickListener { this@DialogDeleteTips.dismiss() }
    }

    companion object
}
