/*
 * Combines a title, an amount field and unit labels into one deposit-amount input view, built from
 * XML attributes by either constructor through initViews. Callers supply the asset, its minimum
 * and maximum and the USD toggle. setSelectCrypto stores the asset's scale, and setUsdShow then
 * applies either two decimals or that scale to the field through a decimal watcher kept in the
 * shared UIUtils.editedMap. Edits, focus changes and taps on the max and switch buttons go to
 * listener fields that are read at event time. The min and max strings are parsed with BigDecimal
 * only when an error message is built.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import io.garvotix.exchange.utils.afterTextChanged
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ViewQewEarnEditedInputLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import app.input.MultiAssetListener
import app.databinding.StyleableAttrs
import app.auth.session.UserSession
import java.math.BigDecimal

class XQewEditedInputLayout : LinearLayoutCompat {

    /**
     * Set by initViews, which both constructors call, so it is ready once the view is constructed.
     */
    lateinit var binding: ViewQewEarnEditedInputLayoutBinding

    private var title: String? = null
    /**
     * Decimal string. When it is null, buildMaxError fills its message with an empty value.
     */
    var maxAmount: String? = null //最大值

    private var assetCode = "" //当前币种

    private var enabled = true

    /**
     * Decimal places allowed in asset mode. It stays 2 until setSelectCrypto reads the asset's
     * scale.
     */
    private var precision = 2

    /**
     * Only setUsdShow changes this and the label views, so the initial true does not by itself
     * show the USD label.
     */
    var usdShow = true//切换usd展示
        private set

    /**
     * Both are kept as strings and parsed with BigDecimal later, so they must hold valid decimal
     * text.
     */
    var minDeposit = "0"
    var priceInUsdt = "0"

    fun initViews(context: Context, attrs: AttributeSet?) {

        // 填充布局
        val view = inflate(context, R.layout.view_qew_earn_edited_input_layout, this)
        binding = ViewQewEarnEditedInputLayoutBinding.bind(view)

        // 读取Xml属性
        val typedAttrs =
            context.obtainStyledAttributes(attrs, StyleableAttrs.XQewEditedInputLayout)
        /**
         * 标题
         */
        title = typedAttrs.getString(R.styleable.XQewEditedInputLayout_qewTitle)

        enabled = typedAttrs.getBoolean(R.styleable.XQewEditedInputLayout_qewEnabled, true)

        // 回收
        typedAttrs.recycle()

        // 视图赋值
        title?.let { binding.tvTitle.text = it }
        binding.edContent.isEnabled = enabled

        // 输入过滤
        val arrays = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        // Replaces all filters with a 12-character cap, and the decimal point counts toward it.
        binding.edContent.filters = arrays
        //是否有 error
        binding.llMinDeposit.visibility = GONE

        // 点击监听
        binding.viewEdBg.setOnClickListener { binding.edContent.requestFocus() }
        binding.edContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                setAssetCodeColor(hasFocus)
                // Inside this class the name resolves to the private field below, so callers
                // register through the overload taking app.input.OnFocusChangeListener.
                onFocusChangeListener?.onFocusChanged(hasFocus)
            }
        // Checks the amount against the minimum and maximum deposit as it is typed.
        binding.edContent.addTextChangedListener(InputTextWatcher(this, 19))
        binding.edContent.afterTextChanged {
            // Null text is passed on as an empty string.
            onAfterTextChangedListener?.onAfterTextChanged(it?.toString() ?: "")
        }
        // These lambdas read the listener fields on each tap, so listeners set after construction
        // still take effect.
        binding.tvEarnMax.setOnClickListener { maxClickListener?.onClick(it) }
        binding.ibSwitchUsdCrypto.setOnClickListener { switchUsdCryptoListener?.onClick(it) }

    }

    /*
     * 判断输入框是否为空
     */
    fun isEditTextEmpty(): Boolean {
        val input = binding.edContent.text

        return (input == null || input.isEmpty())
    }

    /** Shows or hides the balance row, for assets whose balance is split into cash and margin. */
    fun setCashMarginVisible(visible: Boolean) {
        binding.llBalanceView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isBalanceHidden(): Boolean {
        return binding.llBalanceView.visibility != View.VISIBLE
    }

    fun isMinDepositVisible(): Boolean {
        return binding.llMinDeposit.visibility == View.VISIBLE
    }

    /**
     * Edit Text获取值
     */
    fun getEditTentContent(): String {
        val input = binding.edContent.text.toString()
        // Empty input is reported as "0", so an untouched field still yields a numeric amount.
        return if (input.isEmpty()) "0" else input
    }

    /**
     * Edit Text
     */
    fun getEditText(): EditText {
        return binding.edContent
    }

    /**
     * 获取最小充值值
     */
    fun getMinContent(): String {
        // Drops trailing zeros: for example "10.500" with asset BTC gives "10.5 BTC", and "100"
        // stays "100" through toPlainString. Non-numeric minDeposit throws NumberFormatException.
        val input = "${BigDecimal(minDeposit).stripTrailingZeros().toPlainString()} $assetCode"
        return resources.getString(R.string.qtw_min_error_content, input)
    }

    /*
     * minmax error
     */
    fun getMinMaxContent(): String {

        // The min message is chosen only when the min row is shown and its label equals the
        // min-deposit string. In every other case the max message is returned.
        return if (isMinDepositVisible() && binding.tvInputMinDeposit.text == context.getString(R.string.app_dashboard_earn_min_deposit)) {
            getMinContent()
        } else {
            buildMaxError(null)
        }
    }

    fun buildMaxError(input: String?): String {
        val value = maxAmount?.let {
            val num = BigDecimal(it).stripTrailingZeros().toPlainString()
            "$num $assetCode"

        } ?: ""
        // A non-null input replaces the formatted maximum. With a null input, maxAmount "2500.00"
        // and asset USDT give "2500 USDT".
        return resources.getString(R.string.qtw_max_error_content, input ?: value)
    }

    /**
     * 输入框是否获取焦点
     */
    override fun hasFocus(): Boolean {
        // Reports the inner field's focus rather than this layout's, matching the focus callback
        // in initViews.
        return binding.edContent.hasFocus()
    }


    /**
     * 显示错误背景
     */
    fun showMinDepositError() {
        UIUtils.makeVisibility(binding.llMinDeposit)
        // Swaps the field's background to the error stroke, and this method does not restore it.
        binding.viewEdBg.setBackgroundResource(R.drawable.x_input_stroke_error)
    }


    /**
     * 设置余额
     *
     * @param balance
     */
    fun setBalanceContent(balance: String) {
        binding.tvYourBalanceValue.text = balance
    }

    /**
     * 是否显示最大值按钮
     *
     * @param visible
     */
    fun setMaxVisible(visible: Boolean) {
        binding.tvEarnMax.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 填充编辑框数值
     *
     * @param content
     */
    fun setEditContent(content: CharSequence) {
        binding.edContent.setText(content)
        // setText fires the field's text watchers, including the afterTextChanged listener, before
        // UIUtils.selectionLast runs.
        UIUtils.selectionLast(binding.edContent)
    }

    /*
     * 设置最小值、最大值及价格
     */
    fun setMinMaxDepositNum(minDeposit: String, maxDeposit: String?, priceInUsdt: String) {
        // Only stores the values. Nothing on screen changes until an error message is built from
        // them.
        this.minDeposit = minDeposit
        maxAmount = maxDeposit
        this.priceInUsdt = priceInUsdt
    }

    fun updateBalanceVisibility(isQtw: Boolean) {
        // The row is hidden whenever isQtw is true. Otherwise it is shown only for a logged-in
        // session.
        if (isQtw) {
            UIUtils.makeGone(binding.llBalanceView)
        } else {
            binding.llBalanceView.visibility =
                if (UserSession.instance.isLoggedIn()) View.VISIBLE else View.GONE
        }
    }

    /*
     * 设置币种
     */
    fun setSelectCrypto(baseAsset: String) {

        assetCode = baseAsset
        binding.tvAssetCode.text = baseAsset

        // Changes only the stored precision. The field keeps its old decimal limit until
        // setUsdShow(false) is called again.
        ConfigCacheRegistry.getProductCache().getAssetScale(baseAsset).let {
            precision = it
        }

    }

    /*
     * 设置标题
     */
    fun setTitle(charSequence: String) {
        title = charSequence
        binding.tvTitle.text = charSequence
    }

    fun setUsdShow(usdShow: Boolean) {
        this.usdShow = usdShow

        if (usdShow) {
            UIUtils.makeVisibility(binding.tvUsd)
            UIUtils.makeGone(binding.tvAssetCode)
            // USD amounts allow two decimals regardless of the asset's scale.
            applyInputType(binding.edContent, 2)
        } else {
            UIUtils.makeGone(binding.tvUsd)
            UIUtils.makeVisibility(binding.tvAssetCode)
            applyInputType(binding.edContent, precision)
        }


    }

    fun setOnFocusChangeListener(focusListener: app.input.OnFocusChangeListener) {
        onFocusChangeListener = focusListener
    }

    fun setOnAfterTextChangedListener(listener: MultiAssetListener) {
        onAfterTextChangedListener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    // 按精度设置输入类型，并替换已注册的小数位限制监听
    private fun EditText.valDecimal(precision: Int) {
        // Watchers are keyed by the EditText's hashCode in a shared map, so the one registered
        // earlier for this field can be found.
        val inputWatcher = UIUtils.editedMap.get(this.hashCode()) as DecimalInputWatcher?
        if (precision > 0) {
            this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if (inputWatcher != null) {
                // Removing the old watcher first keeps a single decimal limit on the field instead
                // of stacking one per mode switch.
                this.removeTextChangedListener(inputWatcher)
            }
            val textWatcher: DecimalInputWatcher =
                DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, precision)
            this.addTextChangedListener(textWatcher)
            UIUtils.editedMap.put(this.hashCode(), textWatcher)
        } else {
            // A scale of zero or less allows whole numbers only, and no decimal watcher is added.
            this.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun applyInputType(editText: EditText, type: Int) {
        editText.valDecimal(type)
    }

    private fun setAssetCodeColor(isFocused: Boolean) {
        // When focused, both unit labels take the divider color; when unfocused, they take the
        // primary text color.
        when (isFocused) {
            true -> {
                //改变asset code和usd text颜色
                binding.tvUsd.setTextColor(context.getColor(R.color.x_divider))
                binding.tvAssetCode.setTextColor(context.getColor(R.color.x_divider))
            }
            false -> {
                binding.tvUsd.setTextColor(context.getColor(R.color.x_text_color_1))
                binding.tvAssetCode.setTextColor(context.getColor(R.color.x_text_color_1))
            }
        }
    }


    private var onFocusChangeListener: app.input.OnFocusChangeListener? = null

    var maxClickListener: View.OnClickListener? = null
        private set

    fun setMaxClickListener(listener: View.OnClickListener?) {
        maxClickListener = listener
    }

    var switchUsdCryptoListener: View.OnClickListener? = null
        private set

    fun setSwitchUsdCryptoListener(listener: View.OnClickListener?) {
        switchUsdCryptoListener = listener
    }

    private var onAfterTextChangedListener: MultiAssetListener? = null
}
