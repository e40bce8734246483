/*
 * Input for a take-profit or stop-loss trigger price that switches among three looks: an editing
 * layout while the field has focus, a summary of label, price mode and formatted amount once it
 * loses focus with text in it, and an empty hint otherwise. setupViewBinding, run from init,
 * inflates the layout, builds the binding by hand and reads the tpslHint and tpslLabel attributes.
 * Every text change goes to priceListener, and a pick in the price type menu goes through
 * setPriceType to priceTypeListener. The setters for price, mode and scale re-render through
 * updateViewState.
 */
package io.garvotix.exchange.widget.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ViewTakeProfitStopLossBinding
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.utils.DecimalUtil
import app.popup2.PopMenuManager

class TPSLView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Called with the new type every time setPriceType runs, even when the type is unchanged.
     */
    var priceTypeListener: ((ConditionalOrderStopPriceType?) -> Unit)? = null
    /**
     * Receives the full field text on every edit, including the edits made by setPrice and reset.
     */
    var priceListener: ((String?) -> Unit)? = null

    /**
     * Only setPriceType changes this value; it starts as mark price to match the label set in
     * setupViewBinding.
     */
    var priceType = ConditionalOrderStopPriceType.MARK_PRICE
        private set
    private var priceMode: StopPriceType = StopPriceType.MARKET_STOP_PRICE
    /**
     * Decimal places passed to the amount formatter; stays 2 until setPriceScale receives a
     * non-null value.
     */
    private var priceScale: Int = 2

    /** The price type menu, built on first use. */
    val priceTypePopManager = lazy {
        // The property holds a Lazy rather than the menu itself, so callers must read .value to
        // build it. The menu lists mark and last price, and a pick goes through setPriceType.
        PopMenuManager(
            arrayListOf(
                ConditionalOrderStopPriceType.MARK_PRICE, ConditionalOrderStopPriceType.LAST_PRICE
            )
        ).apply {
            createPriceTypePop(context, {
                setPriceType(it as ConditionalOrderStopPriceType)
            }, 108f)
        }
    }

    /**
     * Assigned in setupViewBinding from init; reading it before that throws.
     */
    lateinit var binding: ViewTakeProfitStopLossBinding
    /**
     * Read from the tpslLabel attribute; null when the attribute is absent.
     */
    private var labelText: String? = null

    private fun setupViewBinding(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Inflated with this view as parent so that layout params are generated for a FrameLayout,
        // then added by hand.
        val rootView: View = inflater.inflate(
            R.layout.view_take_profit_stop_loss,
            this@TPSLView,
            false
        )
        addView(rootView)
        // Builds the exception thrown when the layout lacks one of the required child IDs, naming
        // the missing resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val acetPriceInput = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.acet_price_input)
            ?: throw missingView(R.id.acet_price_input)
        val llInputFinished = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_input_finished)
            ?: throw missingView(R.id.ll_input_finished)
        val llPriceInput = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_price_input)
            ?: throw missingView(R.id.ll_price_input)
        val tvPriceEmptyHint = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price_empty_hint)
            ?: throw missingView(R.id.tv_price_empty_hint)
        val tvPriceInputHint = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price_input_hint)
            ?: throw missingView(R.id.tv_price_input_hint)
        val tvPriceType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price_type)
            ?: throw missingView(R.id.tv_price_type)
        val tvTpSlAmount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_tp_sl_amount)
            ?: throw missingView(R.id.tv_tp_sl_amount)
        val tvTpSlType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_tp_sl_type)
            ?: throw missingView(R.id.tv_tp_sl_type)
        
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = ViewTakeProfitStopLossBinding(
            rootView as RelativeLayout,
            acetPriceInput,
            llInputFinished,
            llPriceInput,
            tvPriceEmptyHint,
            tvPriceInputHint,
            tvPriceType,
            tvTpSlAmount,
            tvTpSlType
        )
        
        binding.apply {
            // Both attributes are read before recycle. A missing attribute yields null, so no hint
            // is shown and the label prints as an empty string.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TPSLView)
            val hint = ta.getString(R.styleable.TPSLView_tpslHint)
            labelText = ta.getString(R.styleable.TPSLView_tpslLabel)
            ta.recycle()
            root.setOnClickListener {
                // Posting defers the focus request until the current click has been handled, so a
                // tap anywhere on the row focuses the field.
                acetPriceInput.post {
                    acetPriceInput.requestFocus()
                }
            }
            tvPriceEmptyHint.hint = hint
            tvPriceInputHint.hint = hint
            //for input
            acetPriceInput.onFocusChangeListener =
                View.OnFocusChangeListener { _: View?, _: Boolean -> updateViewState() }
            acetPriceInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Fires on every keystroke, not only when editing ends.
                    priceListener?.invoke(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            tvPriceType.text = context.getString(R.string.app_balance_future_price_mark)
            tvPriceType.setOnClickListener(TPSLViewClickListener(this@TPSLView, 1))
        }
    }

    fun reset() {
        // setText makes priceListener fire with an empty string, and clearing focus then lets
        // updateViewState show the empty-hint state.
        binding.acetPriceInput.setText("")
        binding.acetPriceInput.clearFocus()
        updateViewState()
    }

    fun updateViewState() {
        // Example: a focused field shows the editing layout, an unfocused field holding "123.4"
        // shows the summary, and an unfocused empty field shows the hint with the price type
        // visible.
        if (binding.acetPriceInput.hasFocus()) {
            binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            binding.tvPriceEmptyHint.visibility = GONE
            binding.tvPriceType.visibility = VISIBLE
            binding.llPriceInput.visibility = VISIBLE
            binding.llInputFinished.visibility = GONE
        } else if (!binding.acetPriceInput.hasFocus() && binding.acetPriceInput.getText().toString().isNotEmpty()) {
            binding.root.background = null
            binding.tvPriceEmptyHint.visibility = GONE
            binding.tvPriceType.visibility = GONE
            binding.llPriceInput.visibility = GONE
            binding.llInputFinished.visibility = VISIBLE
            // With no tpslLabel attribute, the summary starts with a single space before the mode
            // name.
            binding.tvTpSlType.text = (labelText ?: "") + " " +
                    priceMode.getDisplayName(context)
            // Formats the raw field text with the current priceScale, so a new scale takes effect
            // on the next render.
            binding.tvTpSlAmount.text = DecimalUtil.formatMarginValue(
                binding.acetPriceInput.text?.toString(),
                priceScale,
                "USDT"
            )
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_futures_input)
            binding.tvPriceEmptyHint.visibility = VISIBLE
            binding.tvPriceType.visibility = VISIBLE
            binding.llPriceInput.visibility = GONE
            binding.llInputFinished.visibility = GONE
        }
    }

    fun getPrice(): String {
        // Returns the raw text without formatting or validation; empty when nothing has been
        // entered.
        return binding.acetPriceInput.getText()?.toString() ?: ""
    }

    fun setPrice(price: String) {
        binding.acetPriceInput.setText(price)
        val text = binding.acetPriceInput.getText()
        // Moves the cursor to the end; DEFAULT_VALUE 0 is used only if the text is null.
        binding.acetPriceInput.setSelection(text?.length ?: DEFAULT_VALUE)
        updateViewState()
    }

    fun setPriceMode(mode: StopPriceType) {
        priceMode = mode
        updateViewState()
    }

    fun setPriceScale(scale: Int?) {
        // A null scale is ignored, keeping the previous scale and skipping the re-render.
        if (scale == null) return
        priceScale = scale
        updateViewState()
    }

    fun setPriceType(type: ConditionalOrderStopPriceType) {
        priceType = type
        // The listener is notified before the label text changes.
        priceTypeListener?.invoke(priceType)
        binding.tvPriceType.setText(priceType.getSimpleDisplayName(context))
    }

    init {
        // Placed after every property initializer, so labelText, priceMode and priceScale already
        // hold their defaults when setup runs. If it were moved above them, their initializers
        // would overwrite what setup assigned, including the label read from attributes.
        setupViewBinding(attrs)
    }
}
