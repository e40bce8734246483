/*
 * Turns an inflated layout into a numeric amount field with a title, an asset code or USD marker,
 * an optional tips overlay and an error row. Construction inflates the layout and binds every
 * child by id into one binding object. It then reads the styled attributes and wires the click and
 * focus listeners, and each attach to a window installs a fresh InputTextWatcher. The border
 * depends on three flags: showError and focus set the error stroke, while hideError, errorFocusOut
 * and clearErrorHighlight restore the plain stroke only when the flags each one checks are clear.
 * setInputDecimalSize swaps the decimal watcher and trims existing text to the new scale, and the
 * min/max limits and price feed the formatting and message helpers.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.google.android.material.imageview.ShapeableImageView

import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase
import io.garvotix.exchange.databinding.ViewXEditedInputLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher

import java.math.BigDecimal
import java.math.RoundingMode

import app.input.MinMaxCheckListener
import app.input.EditedInputClickListener

class XEditedInputLayout : LinearLayoutCompat {

    /**
     * Set only through setUsdVisible; true shows the tvUsd label in place of the asset code text.
     */
    private var isUsd: Boolean = false
    lateinit var binding: ViewXEditedInputLayoutBinding
    private var title: String? = null
    /**
     * When true at construction the tips view covers the field and editing is disabled;
     * hideFullMenuTips clears it and enables editing again.
     */
    var hasFullMenuTips: Boolean = false
    /**
     * 文本输入框初始值
     */
    private var initialText: String? = null
    /**
     * Read from the xeSubtitle attribute and shown as the menu title text.
     */
    private var errorText: String? = null
    /**
     * Read from xeAssetsText and shown as the menu subtitle.
     */
    private var assetLabel: String? = null
    /**
     * Read from xeErrorText and shown inside the full-menu tips view.
     */
    private var fullMenuText: String? = null
    /**
     * Title background colour from xeTitleBgColor, falling back to the x_bg1 colour.
     */
    private var bgColor: Int = 0
    var menuTipsClickListener: View.OnClickListener? = null
        private set
    var menuClickListener: View.OnClickListener? = null
        private set

    fun setMenuClickListener(listener: View.OnClickListener?) {
        menuClickListener = listener
    }

    fun setMenuTipsClickListener(listener: View.OnClickListener?) {
        menuTipsClickListener = listener
    }

    // 显示错误时整个控件抖动，否则只抖动输入区域
    fun shake() {
        // The shake runs on cl while no error is shown, and on the whole control once showError
        // has run.
        val target: View = if (needShake){
            // 未显示错误，抖动输入区域
            binding.cl
        }else{
            // 已显示错误，整个控件抖动
            this
        }
        // CycleInterpolator(5f) maps the fraction to sin(2π·5·t), so starting from 0 the view
        // swings between +7 and −7 px five times in 600 ms and ends back at 0, because sin(10π) is
        // 0.
        target.animate()
                .translationX(7f)
                .setDuration(600)
                .setInterpolator(CycleInterpolator(5f))
                .start()
    }

    /**
     * 是否只抖动输入区域
     */
    private val needShake: Boolean
        get() {
            return !errorShown
        }
    /**
     * True between showError and hideError; it keeps the error stroke on focus loss and makes
     * shake move the whole control.
     */
    var errorShown: Boolean = false
        private set

    /**
     * Set by the text watcher when the amount leaves the min/max range (the border turns to the
     * error stroke), and cleared by clearErrorHighlight.
     */
    var errorHighlighted: Boolean = false

    /**
     * Drops the min/max flag. The plain border comes back unless an error is shown or the field
     * has focus.
     */
    fun clearErrorHighlight() {
        errorHighlighted = false
        // An error and focus both use the error stroke, so the border is left alone while either
        // is active.
        if (!errorShown && !errorHigh) {
            binding.llEd.setBackgroundResource(R.drawable.x_input_stroke)
        }
    }

    /**
     * 输入框边框是否处于高亮状态
     */
    private var errorHigh: Boolean = false

    /**
     * 输入框校验的限制类型
     */
    var minMaxError: MinMaxCheckCase.MinMaxType = MinMaxCheckCase.MinMaxType.NOR

    var inputValidator: MinMaxCheckListener? = null

    /**
     * 限制输入框的小数位
     */
    private var decimalWatcher: DecimalInputWatcher? = null

    /**
     * Replaced on every attach; it is kept so the previous instance can be removed first.
     */
    private var inputWatcher: InputTextWatcher? = null

    // 显示输入错误提示
    fun showError() {
        // Recorded first so that errorFocusOut and shake see the error state.
        errorShown = true
        binding.llErrorView.visibility = View.VISIBLE
        binding.tvInputErrorContent.setTextColor(context.getColor(R.color.x_error))
        binding.tvInputErrorSub.setTextColor(context.getColor(R.color.x_error))
        binding.tvInputErrorContent.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                context.getDrawable(R.drawable.svg_mine_verify_tips),
                null)

        // This is the same stroke focus uses; hideError later chooses between it and the plain one
        // by errorHigh.
        binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
    }

    // 输入框失去焦点时，没有错误则边框恢复原貌
    fun errorFocusOut() {
        // With an error showing, the error stroke must stay, so only the focus flag is cleared.
        if (!errorShown) {
            binding.llEd.setBackgroundResource(R.drawable.x_input_stroke)
        }
        errorHigh = false
    }


    /**
     * 隐藏输入框异常逻辑
     */
    fun hideError() {
        errorShown = false
        // Focus also uses the error stroke, so a focused field keeps it after the error is hidden.
        if (errorHigh) {
            // 边框保持高亮
            binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
        } else {
            binding.llEd.setBackgroundResource(R.drawable.x_input_stroke)
        }

        // Colours and icon go back to the normal look; the error row's visibility is not changed
        // here.
        binding.tvInputErrorContent.setTextColor(context.getColor(R.color.x_text_03))
        binding.tvInputErrorSub.setTextColor(context.getColor(R.color.x_text_03))
        binding.tvInputErrorContent.setCompoundDrawables(
                null, null,
                null,
                null)
    }

    fun setAssetCode(assetCode: String) {
        // The USD style shows tvUsd and hides the code text; in both cases the code is written to
        // tvContentAsset and the hint is 0.
        if (assetCode == "USD") {
            setUsdVisible(true)
            binding.edContent.hint = "0"
        } else {
            setUsdVisible(false)
            binding.edContent.hint = "0"
        }
        binding.tvContentAsset.text = assetCode
    }

    /**
     * Null when the editor holds no Editable.
     */
    val edContent: String?
        get() = binding.edContent.text?.toString()

    /**
     * 设置输入框美元的风格
     * @param s
     */
    fun setUsdVisible(s: Boolean) {
        isUsd = s
        binding.tvUsd.visibility = if (isUsd) View.VISIBLE else View.GONE
        binding.tvContentAsset.visibility = if (s) View.GONE else View.VISIBLE
    }

    /**
     * 至少的交易数量限制
     */
    var minQty: Double = 0.0

    /**
     * 最大的交易数量限制
     */
    var maxQty: Double = 1000000000000000.0

    /**
     * 资产的价格
     */
    var assetPrice: Double = 1.0
    /**
     * 小数位，默认2位
     */
    var scale: Int = 2;

    /**
     * Limit converted by price, e.g. minQty 10 with assetPrice 2.5 gives 25.0.
     */
    fun getScaledQty(isMin: Boolean): Double {
        return if (isMin) minQty * assetPrice else maxQty * assetPrice
    }

    /**
     * Passing through Double.toString and BigDecimal drops trailing zeros and exponent form: the
     * default maxQty, "1.0E15" as Double text, comes out as 1000000000000000, and minQty 2.5 with
     * asset USD gives $2.5.
     */
    fun formatQty(asset : String,isMin: Boolean): String {
        val value = if (isMin) minQty.toString() else maxQty.toString()
        val amountText = BigDecimal(value).stripTrailingZeros().toPlainString()
        return if (asset == "USD") "$$amountText" else amountText
    }

    /**
     * Only MAX picks the max message; any other type falls to the min message. The limit goes in
     * as Double text, e.g. minQty 5.0 and BTC gives "5.0 BTC".
     */
    fun getErrorMessage(asset: String): String {
        val output:String = if (this.minMaxError == MinMaxCheckCase.MinMaxType.MAX) {
            String.format(resources.getString(R.string.qtw_max_error_content), "${maxQty} $asset")
        } else {
            String.format(resources.getString(R.string.qtw_min_error_content), "${minQty} $asset")
        }
        return  output
    }

    fun hasMinMaxError(): Boolean {
        return this.minMaxError != MinMaxCheckCase.MinMaxType.NOR
    }

    /**
     * Null or empty text fails at once; otherwise DecimalUtil.getSafeDouble of the text must be
     * above zero.
     */
    fun hasValidInput(): Boolean {
        val text = edContent
        return !text.isNullOrEmpty() && DecimalUtil.getSafeDouble(edContent) > 0.0
    }

    fun hideFullMenuTips() {
        hasFullMenuTips = false
        binding.tvFullMenuTips.visibility = View.GONE
        binding.edContent.isEnabled = true
    }

    fun moveCursorToEnd() {
        // Falls back to position 0 when the text is null.
        binding.edContent.setSelection(binding.edContent.text?.length ?: 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 监听输入框的输入内容
        if (inputWatcher != null) {
            // Removing the old watcher first keeps repeated attaches from stacking watchers on the
            // same editor.
            binding.edContent.removeTextChangedListener(inputWatcher)
        }
        inputWatcher = InputTextWatcher(
                this,
                18
        )
        binding.edContent.addTextChangedListener(inputWatcher)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    public fun setHintText(charSequence: String) {
        binding.edContent.setHint(charSequence)
    }

    public fun setInputDecimalSize(decimal: Int) {
        scale = decimal
        // A positive scale allows a decimal point and installs a fresh DecimalInputWatcher for
        // that many places, removing the earlier one first.
        if (decimal > 0) {
            binding.edContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if(decimalWatcher != null){
                binding.edContent.removeTextChangedListener(decimalWatcher)
            }
            decimalWatcher = DecimalInputWatcher(
                DecimalInputTextWatcher.Type.decimal,
                decimal)
            binding.edContent.addTextChangedListener(decimalWatcher)
        } else {
            // Zero or a negative scale allows digits only.
            binding.edContent.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Existing text is cut down, not rounded: "1.2399" at scale 2 becomes 1.23, and "1.50"
        // becomes 1.5 once trailing zeros are stripped, so both are rewritten.
        if(hasValidInput()){
            var input = BigDecimal(binding.edContent.text.toString())
                .setScale(decimal, RoundingMode.DOWN)
                .stripTrailingZeros()
            // Text already at the scale is left as it is: writing it again would fire the text
            // watchers, whose price refresh calls this again.
            if(input.toDouble() > 0.0){ // 不能为0
                if (input.toPlainString() != binding.edContent.text.toString()) {
                    binding.edContent.setText(input.toPlainString())
                    moveCursorToEnd()
                }
            }else{
                // Text that truncates to zero, e.g. "0.004" at scale 2, is cleared.
                binding.edContent.setText("")
            }
        }

    }

    public fun setTitle(charSequence: String) {
        // Also makes the title visible, undoing the hide done at construction for an empty
        // xeTitle.
        title = charSequence
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = charSequence
    }

    private fun missingView(id: Int): NullPointerException {
        // Builds the exception thrown when the inflated layout lacks a required child, naming that
        // child by its resource name.
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Inflates with this view as parent, then looks each child up by id; a failed lookup
        // throws before binding is assigned, so binding is usable once construction returns.
        View.inflate(context, R.layout.view_x_edited_input_layout, this)
        val cl = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl)
                ?: throw missingView(R.id.cl)
        val edContent = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.ed_content)
                ?: throw missingView(R.id.ed_content)
        val ivLogo = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.iv_logo)
                ?: throw missingView(R.id.iv_logo)
        val llEd = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_ed)
                ?: throw missingView(R.id.ll_ed)
        val llErrorView = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_error_view)
                ?: throw missingView(R.id.ll_error_view)
        val llInputMenu = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_input_menu)
                ?: throw missingView(R.id.ll_input_menu)
        val tvContentAsset = ViewBindings.findChildViewById<TextView>(this, R.id.tv_content_asset)
                ?: throw missingView(R.id.tv_content_asset)
        val tvFullMenuTips = ViewBindings.findChildViewById<TextView>(this, R.id.tv_full_menu_tips)
                ?: throw missingView(R.id.tv_full_menu_tips)
        val tvInputErrorContent = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_error_content)
                ?: throw missingView(R.id.tv_input_error_content)
        val tvInputErrorSub = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_error_sub)
                ?: throw missingView(R.id.tv_input_error_sub)
        val tvInputMenuSubTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_menu_sub_title)
                ?: throw missingView(R.id.tv_input_menu_sub_title)
        val tvInputMenuTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_input_menu_title)
                ?: throw missingView(R.id.tv_input_menu_title)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
                ?: throw missingView(R.id.tv_title)
        val tvUsd = ViewBindings.findChildViewById<TextView>(this, R.id.tv_usd)
                ?: throw missingView(R.id.tv_usd)
        binding = ViewXEditedInputLayoutBinding(this, cl, edContent, ivLogo, llEd, llErrorView, llInputMenu,
                tvContentAsset, tvFullMenuTips, tvInputErrorContent, tvInputErrorSub, tvInputMenuSubTitle,
                tvInputMenuTitle, tvTitle, tvUsd)

        // Attributes are read into fields before recycle, and the views are filled from those
        // fields afterwards.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XEditedInputLayout)
        title = typedArray.getString(R.styleable.XEditedInputLayout_xeTitle)
        bgColor = typedArray.getColor(R.styleable.XEditedInputLayout_xeTitleBgColor, resources.getColor(R.color.x_bg1))
        initialText = typedArray.getString(R.styleable.XEditedInputLayout_xeText)
        hasFullMenuTips = typedArray.getBoolean(R.styleable.XEditedInputLayout_xeHasInputMenu, false)
        errorText = typedArray.getString(R.styleable.XEditedInputLayout_xeSubtitle)
        assetLabel = typedArray.getString(R.styleable.XEditedInputLayout_xeAssetsText)
        fullMenuText = typedArray.getString(R.styleable.XEditedInputLayout_xeErrorText)

        typedArray.recycle()

        // 背景颜色
        binding.tvTitle.setBackgroundColor(bgColor)

        // An empty or missing xeTitle hides the title view.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
        }

        // 设置文本值
        if (initialText != null) {
            binding.edContent.setText(initialText)
        }

        if (assetLabel != null) {
            binding.tvInputMenuSubTitle.setText(assetLabel)
        }

        if (errorText != null) {
            binding.tvInputMenuTitle.text = errorText
        }
        // With tips showing, the editor is disabled and only then does the tips view get a click
        // listener.
        if (hasFullMenuTips) {
            binding.tvFullMenuTips.visibility = View.VISIBLE
            binding.edContent.isEnabled = false
            binding.tvFullMenuTips.text = fullMenuText
            // Click listeners are tagged 0 for the tips view, 1 for the input menu and 2 for the
            // border area.
            binding.tvFullMenuTips.setOnClickListener(EditedInputClickListener(this, 0))
        } else {
            binding.tvFullMenuTips.visibility = View.GONE
            binding.edContent.isEnabled = true
        }
        binding.llInputMenu.setOnClickListener(EditedInputClickListener(this, 1))

        // 隐藏错误提示
        binding.llErrorView.visibility = View.GONE


        binding.llEd.setOnClickListener(EditedInputClickListener(this, 2))

        // Gaining focus sets the error stroke and errorHigh; losing it goes through errorFocusOut,
        // which keeps that stroke only while an error is shown.
        binding.edContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 聚焦时边框高亮
                binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
                errorHigh = true
            } else {
                // 未聚焦效果
                errorFocusOut()
            }
        }
    }
}
