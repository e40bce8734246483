/*
 * Shows a bottom sheet that asks the user to confirm switching futures positions to MULTI mode,
 * naming the contracts that are not in cross margin. It shares the activity-scoped
 * FuturesViewModel: OK sends the mode change, and the positionResult observer reacts to the
 * outcome. A loading state shows a progress bar, an error shows a toast, and success dismisses the
 * dialog after a pause.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChangeMuiltCrossTipsBinding
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastUtil

class DialogChangeMultiTips : BaseBottomSheetDialogFragment() {

    lateinit var futureViewModel: FuturesViewModel
    lateinit var binding: DialogChangeMuiltCrossTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogChangeMuiltCrossTipsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this dialog sees the same position state as the host screen.
        futureViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        futureViewModel.viewModelScope.launch {
            binding.tvTips.text = getString(
                R.string.change_muilt_cross_tips_content,
                // Comma-separated symbols of the non-cross contracts, trailing comma removed
                StringBuilder().run {
                    futureViewModel.getPosition()
                        ?.contracts
                        ?.filter { !it.isCross }
                        ?.map { AppHelpers.getFuturesConfig().getDisplayName(it.symbol) }
                        ?.distinct()
                        ?.forEach {
                            append("$it,")
                        }
                    // For example, symbols A and B give "A,B," and then "A,B". With no position or
                    // no matches, the text is empty.
                    toString().removeSuffix(",")
                }
            )
        }

        futureViewModel.positionResult.observe(viewLifecycleOwner) {
            // Only one branch runs per emission, and loading is checked first.
            if (it.isLoading) {
                (requireActivity() as BaseActivity).showProgressbarLoading()
            } else if (it.isError) {
                (requireActivity() as BaseActivity).hideLoading()
                ToastUtil.show(it.errorMessage)
            } else if (it.isSuccess) {
                futureViewModel.viewModelScope.launch {
                    // The host is captured before the delay because requireActivity throws once
                    // the fragment is detached.
                    val host = requireActivity() as BaseActivity
                    host.showProgressbarLoading()
                    delay(1200)
                    host.hideLoading()
                    futureViewModel.setPositionMode(FuturesMode.MULTI)
                    // After the 1200 ms wait the fragment may have been removed, so it is only
                    // dismissed while still added.
                    if (isAdded) dismiss()
                }
            }
        }
        binding.mbtCancle.setOnClickListener {
            dismiss()
        }
        binding.mbtOk.setOnClickListener {
            // The dialog stays open here, and the positionResult observer closes it on success.
            futureViewModel.setPositionMode(FuturesMode.MULTI)
        }
    }

    companion object {
    }
}
