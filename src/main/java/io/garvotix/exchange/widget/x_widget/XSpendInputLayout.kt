/*
 * Builds a numeric amount input row from a fixed layout: an edit field with a currency symbol, an
 * optional title, an optional menu section and an error area. Construction inflates the layout,
 * binds every child into one binding object, reads the XML attributes and applies them to the
 * views. Afterwards, setters change the symbol, the decimal limit, the title and the hint. Text
 * changes are handled by an InputTextWatcher installed on each attach. minQty, maxQty, assetCode,
 * assetSymbol and minMaxType are state read by the min/max message methods and by showMinMaxError,
 * so callers set them before calling those.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.imageview.ShapeableImageView
import app.input.AfterTextChangeListener
import app.input.SpendInputClickListener
import app.input.SpendInputFocusListener
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase
import io.garvotix.exchange.databinding.ViewXSpendInputLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import java.math.BigDecimal
import app.databinding.StyleableAttrs

class XSpendInputLayout : LinearLayoutCompat {
    lateinit var binding: ViewXSpendInputLayoutBinding
    private var title: String? = null
    private var titleBgColor = 0
    private var initialValue: String? = null
    private var assetsText: String? = null
    var hasInputMenu = false
    private var subtitle: String? = null
    private var errorText: String? = null
    var menuClickListener: View.OnClickListener? = null
    var menuTipsClickListener: View.OnClickListener? = null
    private var isUsdHidden = false
    var isClearable = false
    var minQty = 0.0
    /**
     * The default is 1e9 × 1e6 = 1e15, which a Double holds exactly. Its Double text form is
     * "1.0E15", which matters wherever the value is printed without BigDecimal.
     */
    var maxQty = 1000000000 * 1000000.0
    /**
     * These are the defaults for the min/max messages until setAssetCode replaces both.
     * assetSymbol is nullable because setAssetCode fills it from a lookup.
     */
    private var assetCode: String = "USD"
    private var assetSymbol: String? = "$"
    var assetPrice = 1.0
    /**
     * This is the decimal count last passed to setInputDecimalSize. No decimal watcher exists
     * until that call, so the default of 2 limits nothing by itself.
     */
    var scale = 2
    /**
     * The watcher is kept so the next setInputDecimalSize can remove it before adding its
     * replacement. Without it, each call would stack one more watcher on the field.
     */
    private var decimalWatcher: DecimalInputWatcher? = null
    private var inputTextWatcher: InputTextWatcher? = null
    /**
     * This chooses which limit the message methods report. getMinMaxContent takes every value
     * except MAX as the min case. showMinMaxError takes every value except MIN as the max case.
     */
    var minMaxType: MinMaxCheckCase.MinMaxType = MinMaxCheckCase.MinMaxType.NOR
    /** Told about every text change, through the text watcher. */
    var listener: AfterTextChangeListener? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bindViews(context, attrs)
    }

    /**
     * Inflates into this view itself, so the children are searched under it. binding is lateinit
     * and is assigned here, so every other member that touches binding depends on this having run;
     * both constructors call it.
     */
    private fun bindViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_x_spend_input_layout, this)

        // Every child below is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // This view is looked up only to fail early if it is missing; it is not passed to the
        // binding.
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl) ?: missingView(R.id.cl)
        val edContent = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.ed_content)
            ?: missingView(R.id.ed_content)
        val ivLogo = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.iv_logo)
            ?: missingView(R.id.iv_logo)
        val llEd = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_ed)
            ?: missingView(R.id.ll_ed)
        val llErrorView = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_error_view)
            ?: missingView(R.id.ll_error_view)
        val llInputMenu = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_input_menu)
            ?: missingView(R.id.ll_input_menu)
        val tvAssets = ViewBindings.findChildViewById<TextView>(this, R.id.tv_assets)
            ?: missingView(R.id.tv_assets)
        val tvFullMenuTips = ViewBindings.findChildViewById<TextView>(this, R.id.tv_full_menu_tips)
            ?: missingView(R.id.tv_full_menu_tips)
        val tvInputErrorContent = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_error_content)
            ?: missingView(R.id.tv_input_error_content)
        val tvInputErrorSub = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_error_sub)
            ?: missingView(R.id.tv_input_error_sub)
        val tvInputMenuSubTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_menu_sub_title)
            ?: missingView(R.id.tv_input_menu_sub_title)
        val tvInputMenuTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_menu_title)
            ?: missingView(R.id.tv_input_menu_title)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
            ?: missingView(R.id.tv_title)
        val tvUsd = ViewBindings.findChildViewById<TextView>(this, R.id.tv_usd)
            ?: missingView(R.id.tv_usd)
        // The arguments are the root followed by the children, in the order the binding
        // constructor declares them.
        binding = ViewXSpendInputLayoutBinding(
            this,
            edContent,
            ivLogo,
            llEd,
            llErrorView,
            llInputMenu,
            tvAssets,
            tvFullMenuTips,
            tvInputErrorContent,
            tvInputErrorSub,
            tvInputMenuSubTitle,
            tvInputMenuTitle,
            tvTitle,
            tvUsd
        )

        // attrs
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.XEditedInputLayout)
        // Each string attribute is null when absent from the XML, and the steps below skip null
        // values.
        this.title = typedArray.getString(R.styleable.XEditedInputLayout_xeTitle)
        // The colour falls back to x_bg1 when the XML gives none. It is applied even when the
        // title row ends up hidden.
        this.titleBgColor = typedArray.getColor(
            12,
            resources.getColor(R.color.x_bg1)
        )
        this.initialValue = typedArray.getString(R.styleable.XEditedInputLayout_xeText)
        this.hasInputMenu =
            typedArray.getBoolean(R.styleable.XEditedInputLayout_xeHasInputMenu, false)
        this.isUsdHidden =
            typedArray.getBoolean(R.styleable.XEditedInputLayout_xeUsdHidden, false)
        this.isClearable =
            typedArray.getBoolean(R.styleable.XEditedInputLayout_xeClearable, false)
        this.subtitle = typedArray.getString(R.styleable.XEditedInputLayout_xeSubtitle)
        this.assetsText = typedArray.getString(R.styleable.XEditedInputLayout_xeAssetsText)
        this.errorText = typedArray.getString(R.styleable.XEditedInputLayout_xeErrorText)
        // Recycle only after the last read; reading from the array after recycle is not allowed.
        typedArray.recycle()

        binding.tvTitle.setBackgroundColor(titleBgColor)
        // isEmpty is true for both null and "", so a missing title hides the row. setTitle can
        // show it again later.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text =
                title
        }
        initialValue?.let { binding.edContent.setText(it) }
        if (!isUsdHidden) binding.tvUsd.visibility = View.VISIBLE
        else binding.tvUsd.visibility = View.GONE
        // The assets text goes into the sub-title view and the subtitle into the title view. A
        // null value leaves the layout's own text.
        assetsText?.let { binding.tvInputMenuSubTitle.text = it }
        subtitle?.let { binding.tvInputMenuTitle.text = it }
        // With a menu, the field is disabled and the tips view shows errorText, which is empty if
        // that attribute was absent. Without a menu, the tips view is hidden and typing is
        // allowed.
        if (hasInputMenu) {
            binding.tvFullMenuTips.visibility = View.VISIBLE
            binding.edContent.isEnabled = false
            binding.tvFullMenuTips.text = errorText
            binding.tvFullMenuTips.setOnClickListener(SpendInputClickListener(this, 0))
        } else {
            binding.tvFullMenuTips.visibility = View.GONE
            binding.edContent.isEnabled = true
        }

        binding.llInputMenu.setOnClickListener(SpendInputClickListener(this, 1))
        binding.llErrorView.visibility = View.GONE
        binding.llEd.setOnClickListener(SpendInputClickListener(this, 2))
        // onAttachedToWindow replaces this listener with code 0, so this one applies only until
        // the first attach.
        binding.edContent.onFocusChangeListener = SpendInputFocusListener(this, 1)
    }

    /**
     * Unlike bindViews, this shows the row even for an empty string.
     */
    fun setTitle(charSequence: String) {
        title = charSequence
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text =
            charSequence
    }

    /**
     * If the lookup yields null, tvUsd is left with no text and showMinMaxError prints the limit
     * with no prefix.
     */
    fun setAssetCode(assetCode: String) {
        this.assetCode = assetCode
        assetSymbol = BuySellFormat.CURRENCY_SYMBOLS[assetCode]
        binding.tvUsd.text =
            assetSymbol
    }

    /**
     * For scale > 0, the field takes a decimal keyboard, and a DecimalInputWatcher built with that
     * count replaces any earlier one. For example, 2 installs a watcher built with 2. For 0 or
     * less, the input type allows digits only.
     */
    fun setInputDecimalSize(decimal: Int) {
        scale = decimal
        if (scale > 0) {
            binding.edContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            decimalWatcher?.let { binding.edContent.removeTextChangedListener(it) }
            decimalWatcher =
                DecimalInputWatcher(
                    DecimalInputTextWatcher.Type.decimal,
                    decimal,
                )
            binding.edContent.addTextChangedListener(decimalWatcher)
        } else binding.edContent.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setOnAfterTextChangeListener(afterTextChangeListener: AfterTextChangeListener) {
        this.listener = afterTextChangeListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This is added on every attach, after the text set in bindViews. The previous one is
        // removed first.
        inputTextWatcher?.let { binding.edContent.removeTextChangedListener(it) }
        inputTextWatcher = InputTextWatcher(this, 20)
        binding.edContent.addTextChangedListener(inputTextWatcher)
        // This replaces the focus listener set in bindViews on every attach.
        binding.edContent.onFocusChangeListener = SpendInputFocusListener(this, 0)
    }

    /**
     * An empty field reads as "0", so callers always get a numeric string, never "".
     */
    fun getEdContent(): String {
        val editContent = binding.edContent.text.toString()
        return if (editContent.isEmpty()) "0" else editContent
    }

    fun setEdContent(content: String) {
        binding.edContent.setText(content)
    }

    fun setHintText(charSequence: String) {
        this.binding.edContent.hint = charSequence
    }

    fun getMinMaxContent(): String {
        return if (minMaxType == MinMaxCheckCase.MinMaxType.MAX) getMaxContent() else getMinContent()
    }

    /**
     * minQty goes through its Double string before BigDecimal, so 0.1 stays 0.1 instead of its
     * binary expansion. stripTrailingZeros and toPlainString then turn 100.0 into "100", and the
     * message gets "100 USD".
     */
    fun getMinContent(): String {
        val minQtyStr = BigDecimal(minQty.toString()).stripTrailingZeros().toPlainString()
        val minQtyContent = "$minQtyStr $assetCode"
        return resources.getString(R.string.qtw_min_error_content, minQtyContent)
    }

    fun getMaxContent(): String {
        // With the default maxQty, "1.0E15" becomes "1000000000000000", with no exponent in the
        // message.
        val maxQtyStr = BigDecimal(maxQty.toString()).stripTrailingZeros().toPlainString()
        val maxQtyContent = "$maxQtyStr $assetCode"
        return resources.getString(R.string.qtw_max_error_content, maxQtyContent)
    }

    /**
     * Shows the min or max error, by minMaxType, with the limit prefixed by the asset symbol.
     */
    fun showMinMaxError() {
        // The error stroke is set here and nothing in this class resets it.
        binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
        if (minMaxType == MinMaxCheckCase.MinMaxType.MIN) {
            binding.tvInputErrorContent.text = context.getString(R.string.app_dashboard_earn_min_deposit)
            // The Double is concatenated as-is, so 10.0 prints as "$10.0". This differs from the
            // plain form that getMinContent builds.
            binding.tvInputErrorSub.text = assetSymbol.orEmpty() + minQty
        } else {
            binding.tvInputErrorContent.text = context.getString(R.string.app_dashboard_earn_max_deposit)
            binding.tvInputErrorSub.text = assetSymbol.orEmpty() + maxQty
        }
        // The error area becomes visible only after both texts are set; bindViews starts it
        // hidden.
        UIUtils.makeVisibility(binding.llErrorView)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
