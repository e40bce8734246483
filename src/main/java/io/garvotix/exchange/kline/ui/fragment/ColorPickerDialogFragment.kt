/*
 * Shows a grid of preset colors in a small dialog and reports a color through onColorSelected when
 * the dialog closes. onCreateDialog builds the grid and fills the adapter with items flagged by
 * whether they equal the initial color. A tap goes to FragmentClickListener, which stores the
 * tapped item in selectedItem and dismisses the dialog. onDismiss then passes on either that
 * item's color or the original one. onStart sizes the window each time the dialog starts and
 * places it at the top end, level with the anchor.
 */
package io.garvotix.exchange.kline.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.datetime.DensityUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.DialogColorPickerBinding
import io.garvotix.exchange.kline.ui.adapter.MAColorSettingAdapter
import io.garvotix.exchange.kline.ui.entity.MAColorItem

/**
 * 颜色选择弹窗
 */
class ColorPickerDialogFragment(
    private val anchorView: ConstraintLayout,
    private val selectedColor: Int,
    private val onColorSelected: (Int) -> Unit
) : DialogFragment() {

    private lateinit var binding: DialogColorPickerBinding
    /**
     * Set by FragmentClickListener just before it calls dismiss; while it is null, onDismiss falls
     * back to selectedColor.
     */
    var selectedItem: MAColorItem? = null

    // Selectable colors as ARGB ints; the current color is marked as selected
    private val colorList by lazy {
        listOf(
            -34858, -1066741, -10501161, -12850857, -3900709, -9137409,
            -1556299, -496640, -16341832, -16534242, -6197761, -13082378,
            -5435543, -4441071, -13800332, -16751856, -9431854, -16764441
        ).map { MAColorItem(it, it == selectedColor) }
    }
    /**
     * Both lazy values are first read in onCreateDialog, so the selected flags are computed
     * against the selectedColor passed to the constructor.
     */
    private val colorAdapter by lazy { MAColorSettingAdapter() }

    /**
     * Fixed 226 by 110 dp window, converted to pixels when the fragment is constructed and applied
     * in onStart.
     */
    private val dialogWidth = DensityUtils.dpToPx(226f)
    private val dialogHeight = DensityUtils.dpToPx(110f)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ColorPickerDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogColorPickerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.rvColor.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 6)
            // Taps reach FragmentClickListener.onItemClick, which casts the fragment back to this
            // class; the type value only matters to its onClick.
            colorAdapter.setOnItemClickListener(FragmentClickListener(this@ColorPickerDialogFragment, 2))
            adapter = colorAdapter
        }
        colorAdapter.setList(colorList)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback fires on every dismiss: closing without a tap, for example by touching
        // outside, hands back selectedColor unchanged.
        onColorSelected(selectedItem?.color ?: selectedColor)
    }

    override fun onStart() {
        super.onStart()
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        dialog?.window?.let { window ->
            val layoutParam = window.attributes
            layoutParam.gravity = Gravity.TOP or Gravity.END
            // Only the vertical offset follows the anchor; horizontally the window stays against
            // the end edge because of the gravity set above.
            layoutParam.y = location[1]
            layoutParam.width = dialogWidth
            layoutParam.height = dialogHeight
            window.attributes = layoutParam
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
