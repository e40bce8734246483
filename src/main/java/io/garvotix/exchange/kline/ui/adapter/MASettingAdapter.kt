/*
 * Binds editable moving-average rows, each with a named checkbox, a period field and a color
 * swatch that opens a picker. Edits go straight into the bound MAItem: the checkbox sets
 * isChecked, losing focus commits the period, and the picker writes the color. On each bind the
 * old listeners are detached before values are set and new ones attached afterwards, so a recycled
 * view does not write into a previous item. Once the field gains focus, hiding the keyboard clears
 * that focus, which commits the value.
 */
package io.garvotix.exchange.kline.ui.adapter

import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import io.garvotix.exchange.kline.ui.entity.MAItem
import io.garvotix.exchange.utils.KeyboardVisibilityUtils

class MASettingAdapter(
    val fragmentManager: FragmentManager
) : BaseQuickAdapter<MAItem, BaseViewHolder>(R.layout.item_kline_ma_setting) {

    override fun convert(holder: BaseViewHolder, item: MAItem) {
        
        // 获取视图控件
        val checkBox = holder.getView<MaterialCheckBox>(R.id.cbName)
        val etNumber = holder.getView<EditText>(R.id.etNumber)
        val clColorContainer = holder.getView<ConstraintLayout>(R.id.clColor)
        val colorCard = holder.getView<MaterialCardView>(R.id.mcvColor)
        val colorArrow = holder.getView<ImageView>(R.id.ivColorArrow)
        
        // 设置初始值
        checkBox.setOnCheckedChangeListener(null)
        (etNumber.getTag(R.id.etNumber) as? TextWatcher)?.let { etNumber.removeTextChangedListener(it) }
        // The old listener and watcher were removed just above, so assigning these values neither
        // writes back into an item nor triggers the previous row's watcher.
        checkBox.text = item.name
        checkBox.isChecked = item.isChecked
        // A value of zero or less shows an empty field rather than 0.
        etNumber.setText(if (item.value > 0) item.value.toString() else "")
        colorCard.setCardBackgroundColor(item.color)
        
        // 设置监听器
        setupListeners(checkBox, etNumber, clColorContainer, colorCard, colorArrow, item, holder)
    }
    
    private fun setupListeners(
        checkBox: MaterialCheckBox,
        etNumber: EditText,
        clColorContainer: ConstraintLayout,
        colorCard: MaterialCardView,
        colorArrow: ImageView,
        item: MAItem,
        holder: BaseViewHolder
    ) {
        // 复选框状态监听
        checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(item,  etNumber))
        
        // EditText焦点管理
        etNumber.onFocusChangeListener = GuideHolder(item, etNumber)
        
        // EditText文本监听器
        val watcher = MaPeriodWatcher(checkBox, item, etNumber)
        // The watcher is stored as a tag keyed by R.id.etNumber so that the next bind of this
        // recycled view can find and remove it; otherwise watchers would pile up, each holding an
        // old item.
        etNumber.setTag(R.id.etNumber, watcher)
        etNumber.addTextChangedListener(
            watcher
        )

        clColorContainer.setOnClickListener(
            ColorPickerClickListener(clColorContainer, this, colorArrow, colorCard, holder))
    }

    /**
     * Unchecking clears focus from the period field, and that focus loss lets GuideHolder commit
     * the typed value.
     */
    class CheckedChangeDispatcher(val item: MAItem,  val etNumber: EditText) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            item.isChecked = isChecked
            if (!isChecked && etNumber.hasFocus()) {
                etNumber.clearFocus()
            }
        }
    }
    
    class GuideHolder(val item: MAItem, val etNumber: EditText) : View.OnFocusChangeListener {
        override fun onFocusChange(
            v: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                // Empty or non-numeric text is stored as 0; for example, "abc" gives 0 and "20"
                // gives 20.
                item.value = etNumber.text.toString().toIntOrNull() ?: 0
            } else {
                // Once focus is gained, observing the keyboard is posted to run after the current
                // focus dispatch.
                etNumber.post {
                    clearFocusOnKeyboardHide(etNumber)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // 清除焦点方法
        fun clearFocusOnKeyboardHide(etNumber: EditText) {
            // Hiding the keyboard clears focus, which in turn commits the field through
            // GuideHolder.
            KeyboardVisibilityUtils.startObserve(etNumber) { visible ->
                if (!visible) {
                    etNumber.clearFocus()
                }
            }
        }

        /**
         * Sets an absolute rotation, 180 when open and 0 when closed, over 200 ms, so repeated
         * calls do not add up.
         */
        fun rotateArrow(view: ImageView, open: Boolean) {
            ViewCompat.animate(view)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(if (open) 180f else 0f)
                .start()
        }

    }
}
