/*
 * Provides a price entry field for trade order forms whose look and editability follow a selected
 * mode. Construction inflates the layout, sets the title and hint from XML attributes when
 * present, maps an integer attribute to a mode, and hands that mode to applyInputType.
 * applyInputType resets a baseline of default hint, enabled editing and a disabled right-hand
 * click target, and then lets each mode set its hint, title, arrow visibility and enabled state.
 * Callers read the entry through value or getDoubleValue, and push text or titles through the
 * setters.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.XTradeInputLayoutBinding
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class XTradeInputLayout : ConstraintLayout {
    lateinit var binding: XTradeInputLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context, attrs)
    }

    fun initViews(context: Context, attrs: AttributeSet?) {
        val root = inflate(context, R.layout.x_trade_input_layout, this)
        // binding = view bind root
        binding = XTradeInputLayoutBinding.bind(root)
        /**get xml initial data in XTradeInputLayout  */
        if (attrs != null) {
            // Without attrs, none of this runs and the mode stays at its LIMIT_PRICE initializer.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XTradeInputLayout)
            // styleable indices: 0 input type, 2 background, 3 hint, 4 title
            val backgroud = typedArray.getDrawable(R.styleable.XTradeInputLayout_xtilBackground)
            if (null != backgroud) {
                binding!!.rootLayout.background = backgroud
            }
            binding!!.tvTitle.text =
                typedArray.getString(R.styleable.XTradeInputLayout_xtilTitle)
            binding!!.edContent.hint =
                typedArray.getString(R.styleable.XTradeInputLayout_xtilHint)

            // The default 1 selects LIMIT_PRICE when the attribute is absent, and any value
            // outside 1 to 4 falls to STOP_PRICE_MARKET. For example, 3 gives TRIGGER_PRICE.
            // TRAILING_STOP cannot be chosen here, only through applyInputType.
            when (typedArray.getInt(
                0,
                1
            )) {

                //   限价
                1 -> {
                    inputType = InputType.LIMIT_PRICE
                }

                // 市价
                2 -> {
                    inputType = InputType.MARKET_PRICE
                }

                //触发价
                3 -> {
                    inputType = InputType.TRIGGER_PRICE
                }

                // 止盈止损依据价格
                4 -> {
                    inputType = InputType.STOP_PRICE_LIMIT
                }
                //  止损依据市场价
                else -> {
                    inputType = InputType.STOP_PRICE_MARKET
                }
            }
            typedArray.recycle()
        }

        binding!!.edContent.setOnFocusChangeListener { v, hasFocus ->
            binding!!.rootLayout.setBackgroundResource(
                if (hasFocus) R.drawable.bg_futures_input else R.drawable.bg_futures_input
            )
        }
        binding!!.rootLayout.setBackgroundResource(R.drawable.bg_futures_input)
        applyInputType(inputType)
    }

    /**
     * This acts only when the edit box's enabled state actually changes, so repeated calls with
     * the same flag leave the background alone.
     */
    fun setEnabledState(b: Boolean) {
        if (binding.edContent.isEnabled != b) {
            binding!!.rootLayout.isEnabled = b
            binding!!.edContent.isEnabled = b
            if (b) {
                binding!!.rootLayout.setBackgroundResource(R.drawable.bg_futures_input)
            } else {
                binding!!.rootLayout.setBackgroundResource(R.drawable.bg_futures_input_disable)
            }
        }
    }

    /**
     * The hint, enabled state and right click target are reset before the branch. Each call
     * therefore starts from the same baseline, whatever the previous mode left behind.
     */
    fun applyInputType(inputType: InputType) {
        this.inputType = inputType
        binding!!.edContent.hint = resources.getString(R.string.app_balance_future_input_price)
        setEnabledState(true)
        binding!!.viewRightClick.isEnabled = false

        when (inputType) {
            InputType.LIMIT_PRICE -> {
                UIUtils.makeGone(binding!!.ivArrow)
                UIUtils.makeGone(binding!!.tvTitle)
            }

            InputType.TRIGGER_PRICE -> {
                UIUtils.makeVisibility(binding!!.ivArrow)
                UIUtils.makeVisibility(binding!!.tvTitle)
                binding!!.edContent.hint = resources.getString(R.string.app_trade_tigger_price)

                binding!!.tvTitle.text = resources.getString(R.string.app_trade_last_price)
                binding!!.viewRightClick.isEnabled = true
            }

            // This branch sets no hint, so it keeps the default price hint set above.
            InputType.STOP_PRICE_LIMIT -> {
                UIUtils.makeVisibility(binding!!.tvTitle)
                binding!!.tvTitle.text = resources.getString(R.string.futures_price_stop_limit)
                UIUtils.makeVisibility(binding!!.ivArrow)
                binding!!.viewRightClick.isEnabled = true
            }

            // The field is cleared and locked because the price here comes from the market. Only
            // the market hint shows.
            InputType.STOP_PRICE_MARKET -> {
                setEnabledState(false)
                binding!!.edContent.setText("")
                binding!!.edContent.hint = resources.getString(R.string.future_market_price_hint)
                UIUtils.makeVisibility(binding!!.tvTitle)
                UIUtils.makeVisibility(binding!!.ivArrow)
                binding!!.tvTitle.text = resources.getString(R.string.futures_price_stop_market)
                binding!!.viewRightClick.isEnabled = true
            }

            InputType.MARKET_PRICE -> {
                binding!!.edContent.setText("")
                setEnabledState(false)
                binding!!.edContent.hint = resources.getString(R.string.future_market_price_hint)
                UIUtils.makeGone(binding!!.tvTitle)
                UIUtils.makeGone(binding!!.ivArrow)
            }

            InputType.TRAILING_STOP -> {
                binding!!.edContent.hint =
                    resources.getString(R.string.app_futures_order_trail_stop_value)
                // 关闭右边的下拉DrawableRight图标
                UIUtils.makeGone(binding!!.ivArrow)
                UIUtils.makeGone(binding.tvTitle)
            }

            else -> {}
        }
    }

    /**
     * This returns "0" only when the text is null. An empty field yields an empty string.
     */
    val value: String
        get() = binding!!.edContent.text?.toString() ?: "0"

    /**
     * Parsing of the raw text, including empty or malformed input, is left to
     * DecimalUtil.getSafeDouble.
     */
    fun getDoubleValue(): Double = DecimalUtil.getSafeDouble(value)

    /**
     * With no primary constructor, this initializer runs after the super call but before each
     * constructor body calls initViews. The mode read from XML therefore overwrites it rather than
     * being reset.
     */
    private var inputType: InputType = InputType.LIMIT_PRICE
    var assetCode = "BTC"
    var marketTradeType: MarketTradeType = MarketTradeType.AMOUNT

    /**
     * After the text is replaced, UIUtils.selectionLast is called on the edit box.
     */
    fun setText(content: CharSequence) {
        binding!!.edContent.setText(content)

        UIUtils.selectionLast(binding!!.edContent)
    }

    /**
     * Only the text changes. In the LIMIT_PRICE and MARKET_PRICE modes the title view stays gone.
     */
    fun setTitle(title: CharSequence) {
        binding!!.tvTitle.text = title
    }

    /**
     * This has the same effect as setTitle and writes the same view.
     */
    fun setTriggerTitle(text: CharSequence) {
        binding!!.tvTitle.text = text
    }
}
