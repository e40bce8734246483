/*
 * A RadioGroup that inflates a buy/sell pair of radio buttons and builds their view binding by
 * hand. The constructor styles both buttons from the CheckGroupTradeButtons attributes and
 * attaches click listeners tagged 0 for buy and 1 for sell. Callers switch the checked side
 * through selectSide, which also moves the bold typeface. A listener can be registered with
 * setOnCheckListener.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ViewCheckTradeLayoutBinding

class CheckGroupTradeButtons : RadioGroup {
    /**
     * Built by hand in the constructor, so it is usable right after construction.
     */
    lateinit var binding: ViewCheckTradeLayoutBinding
    /**
     * Readable from outside, but assigned only through setOnCheckListener.
     */
    var listener: OnCheckListener? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // The fallback size, in pixels, for both labels.
        val textSize = resources.getDimension(R.dimen.sp_12)

        // Inflating with this group as root returns the group itself. The buttons are therefore
        // looked up among its own children.
        val view = inflate(context, R.layout.view_check_trade_layout, this)
        val root = view as RadioGroup
        // A missing button id fails construction with an exception naming the resource.
        val rbBuy = ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_buy)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rb_buy)
            )
        val rbSell = ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_sell)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rb_sell)
            )
        binding = ViewCheckTradeLayoutBinding(root, root, rbBuy, rbSell)

        val array = context.obtainStyledAttributes(attrs, R.styleable.CheckGroupTradeButtons)

        /**
         * 背景
         */
        val backgroundNew =
            array.getDrawable(R.styleable.CheckGroupTradeButtons_cgtbGroupBackground) ?: ResourcesCompat.getDrawable(resources, R.drawable.xbg_2_rounder, null)
        // The attribute drawable is used if given. Otherwise the xbg_2_rounder drawable is used.
        binding.radioGroup.background = backgroundNew

        val isTextAllCaps =
            array.getBoolean(R.styleable.CheckGroupTradeButtons_cgtbTextAllCaps, false)
        binding.rbBuy.isAllCaps = isTextAllCaps
        binding.rbSell.isAllCaps = isTextAllCaps

        binding.rbBuy.text = array.getString(R.styleable.CheckGroupTradeButtons_cgtbBuyText)
        binding.rbSell.text = array.getString(R.styleable.CheckGroupTradeButtons_cgtbSellText)

        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
        val left = array.getDimension(R.styleable.CheckGroupTradeButtons_cgtbBuyTextSize, textSize)
        binding.rbBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, left)
        val right = array.getDimension(R.styleable.CheckGroupTradeButtons_cgtbSellTextSize, textSize)
        binding.rbSell.setTextSize(TypedValue.COMPLEX_UNIT_PX, right)

        /**
         * 文字颜色
         */
        val colorStateList =
            array.getColorStateList(R.styleable.CheckGroupTradeButtons_cgtbTextColor)
        // When no colour attribute is set, the buttons keep the text colours from the inflated
        // layout.
        if (colorStateList != null) {
            binding.rbBuy.setTextColor(colorStateList)
            binding.rbSell.setTextColor(colorStateList)
        }

        // These backgrounds are read by raw position in the styled array, not by named constant.
        // When the attribute is absent, UNSET (0) is passed, which clears the background.
        binding.rbBuy.setBackgroundResource(
            array.getResourceId(
                1,
                UNSET
            )
        )
        binding.rbSell.setBackgroundResource(
            array.getResourceId(
                5,
                UNSET
            )
        )
        // One dimension is used for all four margins of each button. Start and end are set as well
        // as left and right, because relative margins take precedence when both exist.
        val padding =
            array.getDimension(R.styleable.CheckGroupTradeButtons_cgtbButtonMargin, 0f).toInt()
        val leftLayoutParams = binding.rbBuy.layoutParams as ViewGroup.MarginLayoutParams
        leftLayoutParams.setMargins(
            padding,
            padding,
            padding,
            padding
        )
        leftLayoutParams.marginStart = padding
        leftLayoutParams.marginEnd = padding
        val rightLayoutParams = binding.rbSell.layoutParams as ViewGroup.MarginLayoutParams
        rightLayoutParams.setMargins(
            padding,
            padding,
            padding,
            padding
        )
        rightLayoutParams.marginStart = padding
        rightLayoutParams.marginEnd = padding

        // Buy starts bold, matching the style that selectSide(false) applies.
        binding.rbBuy.typeface = Typeface.DEFAULT_BOLD

        binding.rbBuy.setOnClickListener(CheckGroupTradeClickListener(this, 0))
        binding.rbSell.setOnClickListener(CheckGroupTradeClickListener(this, 1))
        // The styled array is recycled only after every attribute has been read. Reads after this
        // are not allowed.
        array.recycle()
    }

    /**
     * Checking one button through the group unchecks the other. The bold typeface is then moved to
     * the checked side.
     */
    fun selectSide(selectSell: Boolean) {
        if (selectSell) {
            binding.rbSell.isChecked = true
            binding.rbSell.typeface = Typeface.DEFAULT_BOLD
            binding.rbBuy.typeface = Typeface.DEFAULT
        } else {
            binding.rbBuy.isChecked = true
            binding.rbBuy.typeface = Typeface.DEFAULT_BOLD
            binding.rbSell.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Returns false both when sell is checked and when neither button is checked.
     */
    fun isBuySelected(): Boolean {
        return binding.rbBuy.isChecked
    }

    /**
     * Replaces any colours that came from the cgtbTextColor attribute.
     */
    fun setTextColors(@ColorRes tradeButtonsTextColorRes: Int) {
        val colorStateList = context.getColorStateList(tradeButtonsTextColorRes)
        binding.rbBuy.setTextColor(colorStateList)
        binding.rbSell.setTextColor(colorStateList)
    }

    fun setOnCheckListener(listener: OnCheckListener) {
        this.listener = listener
    }

    companion object {
        const val UNSET = 0
    }
}
