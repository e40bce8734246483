/*
 * Keeps the fragment's basic/advanced mode in step with a compound button and highlights the label
 * of the active mode.
 */
package io.garvotix.exchange.dashboard.myassets

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.ascendex.exchange.R

class AssetTextColorListener(private val fragment: FragmentYourAsset) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(p: CompoundButton, isChecked: Boolean) {
        // The mode is written to the LiveData before recoloring. Setting value this way must
        // happen on the main thread.
        fragment.viewModel.assetsIsAdvancedLiveData.value = isChecked
        // Unchecked means basic, so tvBasic gets theme_color and tvAdvanced gets x_text_color_1.
        // The checked branch swaps the two colors.
        if (!isChecked) {
            fragment.binding.tvAdvanced.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.x_text_color_1))
            fragment.binding.tvBasic.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.theme_color))
        } else {
            fragment.binding.tvBasic.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.x_text_color_1))
            fragment.binding.tvAdvanced.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.theme_color))
        }
    }
}
