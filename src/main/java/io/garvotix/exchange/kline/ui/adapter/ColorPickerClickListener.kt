/*
 * Opens a color picker for one moving-average row. On click it marks the container selected and
 * rotates the arrow open. The chosen color is written to the card and the MAItem, and then the
 * selection and arrow are reset.
 */
package io.garvotix.exchange.kline.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import io.garvotix.exchange.kline.ui.fragment.ColorPickerDialogFragment

class ColorPickerClickListener(
    private val colorContainer: ConstraintLayout,
    private val adapter: MASettingAdapter,
    private val arrowView: ImageView,
    private val colorCard: MaterialCardView,
    private val holder: BaseViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        colorContainer.isSelected = true

        MASettingAdapter.rotateArrow(arrowView, true)

        // The position is read at click time, not at bind time, so a row that has moved since
        // binding still resolves to its current item.
        val position = holder.bindingAdapterPosition
        val maItem = adapter.getItem(position)

        val colorPickerDialogFragment = ColorPickerDialogFragment(
            colorContainer,
            maItem.color
        ) { color ->
            colorCard.setCardBackgroundColor(color)
            maItem.color = color
            colorContainer.isSelected = false

            MASettingAdapter.rotateArrow(arrowView, false)
        }

        colorPickerDialogFragment.show(adapter.fragmentManager, "ColorPickerDialog")
    }
}
