/*
 * An input row with a text field, a menu section and an error area, whose look and editability
 * switch between setups. Construction inflates the layout, binds the children, reads XML flags and
 * applies one of three setups chosen by inputMode. Afterwards, setInputEnabled, setPositionMode
 * and setTakeProfitPriceMode each store a flag and reapply their setup. The setups also write the
 * field's text through edContent, either clearing it or filling it with a market label, so every
 * text watcher on the field sees those writes. Listeners set by callers are held in fields;
 * dispatchFocusChange forwards focus changes to the stored one.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.checkout.android_sdk.Input.InputFocusListener
import app.input.TPSLInputClickListener
import app.input.ValueListener
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.databinding.ViewXTpSlInputLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import app.databinding.StyleableAttrs

class XTPSLInputLayout : LinearLayoutCompat {

    lateinit var binding: ViewXTpSlInputLayoutBinding
    /**
     * Read only by updateEnabledState; change it through setInputEnabled so the views follow.
     */
    var isInputEnabled = true
        private set
    /**
     * It is only ever set through setClearOnChange, which also empties the field.
     */
    var isClearOnChange = false
        private set
    /** Setting the hint also shows it in the field. */
    var tpSlHint: String? = null
        set(value) {
            field = value
            value?.let { setHintText(it) }
        }
    var isPositionMode = true
        private set
    /**
     * No setter reapplies a setup when this changes. Set it before setTakeProfitPriceMode, because
     * applyTakeProfitMode reads it first and it takes priority over isStopLimitMode.
     */
    var isMarketMode = false
    var isStopLimitMode = false
    // 1: enabled state, 2: position mode, 3: take profit price mode
    var inputMode = 1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        bindViews(context, attrs)
    }

    /**
     * Must run before anything touches binding, which is lateinit; both constructors call it.
     */
    private fun bindViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_x_tp_sl_input_layout, this)

        // Every child below is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val edContent = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.ed_content)
            ?: missingView(R.id.ed_content)
        // Looked up only so a missing view fails here; it is not part of the binding.
        ViewBindings.findChildViewById<ImageView>(this, R.id.iv_arrow_down) ?: missingView(R.id.iv_arrow_down)
        val ivInputError = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_input_error)
            ?: missingView(R.id.iv_input_error)
        val layoutInputContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.layout_input_container)
            ?: missingView(R.id.layout_input_container)
        val layoutInputError = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.layout_input_error)
            ?: missingView(R.id.layout_input_error)
        val llEd = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_ed)
            ?: missingView(R.id.ll_ed)
        val llInputMenu = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_input_menu)
            ?: missingView(R.id.ll_input_menu)
        val tvInputError = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_error)
            ?: missingView(R.id.tv_input_error)
        val tvInputMenuTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_menu_title)
            ?: missingView(R.id.tv_input_menu_title)
        val tvNegTag = ViewBindings.findChildViewById<TextView>(this, R.id.tv_neg_tag)
            ?: missingView(R.id.tv_neg_tag)
        val tvPorTag = ViewBindings.findChildViewById<TextView>(this, R.id.tv_por_tag)
            ?: missingView(R.id.tv_por_tag)
        // The arguments are the root followed by the children, in the binding constructor's order.
        binding = ViewXTpSlInputLayoutBinding(
            this,
            edContent,
            ivInputError,
            layoutInputContainer,
            layoutInputError,
            llEd,
            llInputMenu,
            tvInputError,
            tvInputMenuTitle,
            tvNegTag,
            tvPorTag
        )

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.XTPSLInputLayout)
        // Assigning through the property's setter already puts the hint on the field.
        this.tpSlHint = typedArray.getString(R.styleable.XTPSLInputLayout_tpslHint)
        this.inputMode = typedArray.getInt(
            2, 1
        )
        this.isInputEnabled =
            typedArray.getBoolean(R.styleable.XTPSLInputLayout_tpslInputEnabled, true)
        this.isPositionMode =
            typedArray.getBoolean(R.styleable.XTPSLInputLayout_tpslPositionMode, true)
        this.isMarketMode =
            typedArray.getBoolean(R.styleable.XTPSLInputLayout_tpslMarketMode, false)
        this.isStopLimitMode =
            typedArray.getBoolean(R.styleable.XTPSLInputLayout_tpslStopLimitMode, false)
        // Recycle only after the last attribute read.
        typedArray.recycle()

        // The hint is set before the mode setup. Mode 2 then always replaces it, mode 3 replaces
        // it only in its stop-limit branch, and mode 1 keeps it.
        tpSlHint?.let { setHintText(it) }

        // Apply the corresponding mode
        when (inputMode) {
            // Any other inputMode value applies no setup. Flags read from XML for the unchosen
            // setups are stored but take effect only through their setters.
            1 -> updateEnabledState()
            2 -> applyPositionMode()
            3 -> applyTakeProfitMode()
        }
        binding.llEd.setOnClickListener(TPSLInputClickListener(this, 0))
        // This watcher is added once and never removed; watchers from addTextWatcher run alongside
        // it.
        binding.edContent.addTextChangedListener(InputTextWatcher(this, 21))
        binding.edContent.onFocusChangeListener = InputFocusListener(this, 14)
        binding.llInputMenu.setOnClickListener(TPSLInputClickListener(this, 1))
        binding.layoutInputContainer.setOnClickListener(TPSLInputClickListener(this, 2))
    }

    var afterTextChangeListener: ValueListener? = null

    var menuClickListener: View.OnClickListener? = null
        private set

    /**
     * While this is null, dispatchFocusChange does nothing.
     */
    private var focusChangeListener: View.OnFocusChangeListener? = null

    /** Passes a focus change of the edit text to the listener set with setFocusChangeListener. */
    fun dispatchFocusChange(view: View, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(view, hasFocus)
    }

    fun setHintText(charSequence: String) {
        this.binding.edContent.hint = charSequence
    }

    /** The typed text; setting it moves the cursor to the end so that further typing appends. */
    var edContent: String
        get() = binding.edContent.text.toString()
        set(content) {
            binding.edContent.setText(content)
            moveCursorToEnd()
        }

    /**
     * Gives callers the field itself, for operations this class does not wrap.
     */
    fun getEditText(): AppCompatEditText {
        return binding.edContent
    }

    fun moveCursorToEnd() {
        // A null text counts as length 0, so the cursor goes to position 0.
        val length = binding.edContent.text?.length ?: 0
        binding.edContent.setSelection(length)
    }

    /**
     * True for both GONE and INVISIBLE; only VISIBLE counts as shown.
     */
    fun isErrorHidden(): Boolean {
        return binding.layoutInputError.visibility != VISIBLE
    }

    fun setOnAfterTextChangeListener(afterTextChangeListener: ValueListener) {
        this.afterTextChangeListener = afterTextChangeListener
    }

    fun setMenuClickListener(listener: View.OnClickListener) {
        this.menuClickListener = listener
    }

    fun setFocusChangeListener(focusListener: View.OnFocusChangeListener) {
        this.focusChangeListener = focusListener
    }

    fun setClearOnChange(isClear: Boolean) {
        this.isClearOnChange = isClear
        // The field is cleared whatever the flag value, so text watchers fire with empty text even
        // for false.
        binding.edContent.setText("")
    }

    fun setFilters(filters: Array<InputFilter>) {
        // Replaces any filters the field already had rather than adding to them.
        binding.edContent.setFilters(filters)
    }

    fun setInputEnabled(isEnabled: Boolean) {
        this.isInputEnabled = isEnabled
        updateEnabledState()
    }

    /**
     * Disables the container's clicks and the field. The menu is only dimmed to 70% opacity, not
     * disabled, so its click listener still responds.
     */
    private fun updateEnabledState() {
        if (isInputEnabled) {
            binding.llEd.isEnabled = true
            binding.llInputMenu.alpha = 1f
            binding.edContent.isEnabled = true
        } else {
            binding.llEd.isEnabled = false
            binding.llInputMenu.alpha = 0.7f
            binding.edContent.isEnabled = false
        }
    }

    fun setPositionMode(isPositionMode: Boolean) {
        this.isPositionMode = isPositionMode
        applyPositionMode()
    }

    /**
     * In position mode, the field gets the grey stroke, its text is cleared through edContent, and
     * it shows the all-position hint while disabled; llEd itself stays clickable. Otherwise, the
     * size hint and normal stroke return and the field is enabled, but the earlier text is not
     * restored.
     */
    private fun applyPositionMode() {
        if (isPositionMode) {
            binding.llEd.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.x_input_stroke_xbg2,
                    null
                )
            edContent = ""
            binding.edContent.hint = context.getString(R.string.app_futures_all_position)
            binding.edContent.isEnabled = false
        } else {
            binding.edContent.hint = context.getString(R.string.app_futures_size)
            binding.llEd.background =
                ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
            binding.edContent.isEnabled = true
        }
    }


    fun setMenuText(charSequence: String) {
        this.binding.tvInputMenuTitle.text = charSequence
    }

    /**
     * Stores the stop-limit flag, but isMarketMode, when true, overrides it in
     * applyTakeProfitMode.
     */
    fun setTakeProfitPriceMode(isStopLimitMode: Boolean) {
        this.isStopLimitMode = isStopLimitMode
        applyTakeProfitMode()
    }

    /**
     * There are three outcomes. Market hides the menu, fills in the market label and disables the
     * row. Stop-limit shows the menu, clears the field and enables it. Otherwise, the row shows
     * the market label, disabled.
     */
    private fun applyTakeProfitMode() {
        if (isMarketMode) {
            binding.llEd.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.x_input_stroke_xbg2,
                    null
                )
            binding.llEd.isEnabled = false
            binding.llInputMenu.visibility = GONE
            // The field then holds the localized market label, so edContent reads that label
            // and not a number.
            edContent = resources.getString(R.string.app_trade_market)
            binding.edContent.isEnabled = false
            setMenuText(resources.getString(R.string.app_trade_market))
        } else {
            if (isStopLimitMode) {
                binding.llEd.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
                binding.llEd.isEnabled = true
                binding.llInputMenu.visibility = VISIBLE
                binding.edContent.isEnabled = true
                // Clearing goes through edContent, so watchers see an empty value and the cursor
                // resets.
                edContent = ""
                binding.edContent.hint = resources.getString(R.string.futures_limit_price_order)
                setMenuText(resources.getString(R.string.futures_price_stop_limit))
            } else {
                // Differs from the market branch only in leaving the menu visible.
                binding.llEd.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.x_input_stroke_xbg2,
                        null
                    )
                binding.llEd.isEnabled = false
                binding.llInputMenu.visibility = VISIBLE
                edContent = resources.getString(R.string.app_trade_market)
                binding.edContent.isEnabled = false
                setMenuText(resources.getString(R.string.app_trade_market))
            }
        }
    }

    /**
     * The error text is not cleared, so a later setInputErrorVisible call always sets its own.
     */
    fun setInputErrorDisable() {
        binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke, null)
        UIUtils.makeGone(binding.layoutInputError)
    }

    /**
     * An empty string hides the icon and the message but still shows the error container and the
     * red stroke. A non-empty string shows all three.
     */
    fun setInputErrorVisible(errorContent : String) {
        binding.llEd.background = ResourcesCompat.getDrawable(resources, R.drawable.x_input_stroke_error, null)
        binding.tvInputError.text = errorContent
        if (TextUtils.isEmpty(errorContent)) {
            UIUtils.makeGone(binding.ivInputError)
            UIUtils.makeGone(binding.tvInputError)
        } else {
            UIUtils.makeVisibility(binding.ivInputError)
            UIUtils.makeVisibility(binding.tvInputError)
        }
        UIUtils.makeVisibility(binding.layoutInputError)
    }

    val isPorTagVisible: Boolean
        get() = binding.tvPorTag.visibility == VISIBLE

    /**
     * Every call adds another watcher and this class never removes them, so adding the same kind
     * twice runs it twice per change.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.edContent.addTextChangedListener(watcher)
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
