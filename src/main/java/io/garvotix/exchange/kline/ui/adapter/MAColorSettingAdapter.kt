/*
 * Renders moving-average color swatches. Each card is filled with its item's color, and a checked
 * item also gets a bordered background whose one-dp stroke uses that same color.
 */
package io.garvotix.exchange.kline.ui.adapter

import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import app.datetime.DensityUtils
import io.garvotix.exchange.kline.ui.entity.MAColorItem

class MAColorSettingAdapter : BaseQuickAdapter<MAColorItem, BaseViewHolder>(R.layout.item_kline_ma_setting_color) {
    override fun convert(
        holder: BaseViewHolder,
        item: MAColorItem
    ) {
        val colorCard = holder.getView<MaterialCardView>(R.id.mcvColor)
        colorCard.setCardBackgroundColor(item.color)
        if (item.isChecked) {
            val colorBg = holder.getView<ConstraintLayout>(R.id.clContent)
            // mutate() gives this row its own drawable state, so setting the stroke does not
            // change the drawable shared by other rows.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ma_color_item_selected_border_bg)?.mutate() as GradientDrawable
            drawable.setStroke(DensityUtils.dpToPx(1f),item.color)
            colorBg.background = drawable
        } else {
            // The background is cleared here because a recycled view may still carry the border
            // from an item that was checked before.
            holder.getView<ConstraintLayout>(R.id.clContent).background = null
        }
    }

}
