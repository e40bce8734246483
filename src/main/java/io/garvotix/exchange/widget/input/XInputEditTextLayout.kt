/*
 * Builds a labelled text field from an inflated layout and configures it once, at construction,
 * from XML attributes. initView binds the child views and reads the attributes into the private
 * fields. It then styles the field by input mode (1 password, 2 phone with country picker, 3
 * email, 4 short text) and decides whether to wire up the clear icon. The clear icon runs on a
 * text watcher and a focus listener. These are attached only when passwordMode ends up true, no
 * action text is set and the field is enabled. Only initView attaches them; removeClearButton and
 * setInputEnable take them away with nothing to restore them.
 */
package io.garvotix.exchange.widget.input

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.textfield.TextInputLayout
import io.garvotix.exchange.databinding.ViewXInputEditTextLayoutBinding
import io.garvotix.exchange.utils.Utils
import toast.ToastUtils

class XInputEditTextLayout : RelativeLayout {
    companion object {
        /**
         * Matches the default passed to getInt for xietInputMode; mode 0 hits no branch of the
         * style switch in initView, so the field keeps the layout's own input type and padding.
         */
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 44dp at density 2.625
            // gives 115.5 + 0.5 = 116.
            return (dp.toFloat() * density + 0.5f).toInt()
        }
    }

    lateinit var binding: ViewXInputEditTextLayoutBinding
    private var helpTextColor = 0
    private var initialText: CharSequence? = null
    private var helpText: CharSequence? = null
    private var actionText: CharSequence? = null
    private var actionTextColor = 0
    private var hint: CharSequence? = null
    private var maxLength = 0
    private var enabled = true
    private var inputMode = 0
    /**
     * Serves as the switch for the clear icon: modes 2 and 3 force it on, mode 4 forces it off,
     * and other modes keep the xietPasswordMode attribute. initView wires the clear icon only when
     * it is true.
     */
    private var passwordMode = false
    var clearEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Restores the stored helpText, not text set later through setHelpText or showError. It always
     * resets the colour to the subdued theme colour, which undoes showError's red. When there is
     * text, visibility is left as it is.
     */
    fun refreshHelpText() {
        val color: Int
        if (helpText.isNullOrEmpty()) {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = View.GONE
        } else {
            binding.tvHelp.text = helpText
        }
        color = resources.getColor(R.color.theme_txt_color_sub, null)
        binding.tvHelp.setTextColor(color)
    }

    fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Once the clear icon is gone, focus changes neither show it again nor reach the keyboard
        // warning below; only the text watcher can bring it back.
        if (binding.ivClear.visibility == View.GONE) {
            return
        }

        if (v === edContent && !hasFocus) {
            binding.ivClear.setVisibility(View.GONE)
        } else if (v === edContent && hasFocus && !TextUtils.isEmpty(
                edContent.getText(),
            )
        ) {
            binding.ivClear.setVisibility(View.VISIBLE)
        }
        // Runs on every focus gain or loss that gets past the check above, so the warning can
        // repeat each time focus moves.
        if (Utils.isUsingCustomInputMethod(context)) {
            ToastUtils.showShort(context.getString(R.string.app_other_keyboards_warning))
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // The watcher is only attached when passwordMode is true, so in practice the icon
            // shows only for non-empty text in a focused field.
            binding.ivClear.visibility =
                if (TextUtils.isEmpty(s) || (!edContent.isFocused && passwordMode)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * The focus listener stays attached, but its early return on a gone icon keeps the icon hidden
     * from then on.
     */
    fun removeClearButton() {
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.ivClear.visibility = View.GONE
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with this as the root adds the layout's views as children, which is what the
        // lookups below search.
        inflate(context, R.layout.view_x_input_edit_text_layout, this)
        // 绑定子视图，缺少任一视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val etInput = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.et_input)
            ?: missingView(R.id.et_input)
        val ivClear = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_clear)
            ?: missingView(R.id.iv_clear)
        val ivEndIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_end_icon)
            ?: missingView(R.id.iv_end_icon)
        // Only checked for presence; this view is not passed into the binding.
        ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.layout_input)
            ?: missingView(R.id.layout_input)
        val layoutInputEdit = ViewBindings.findChildViewById<TextInputLayout>(this, R.id.layout_input_edit)
            ?: missingView(R.id.layout_input_edit)
        val llActionButton = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_action_button)
            ?: missingView(R.id.ll_action_button)
        val llCountry = ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.ll_country)
            ?: missingView(R.id.ll_country)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress_bar)
            ?: missingView(R.id.progress_bar)
        val tvActionText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tv_action_text)
            ?: missingView(R.id.tv_action_text)
        val tvCountryCode = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tv_country_code)
            ?: missingView(R.id.tv_country_code)
        val tvHelp = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tv_help)
            ?: missingView(R.id.tv_help)
        binding = ViewXInputEditTextLayoutBinding(
            this,
            etInput,
            ivClear,
            ivEndIcon,
            layoutInputEdit,
            llActionButton,
            llCountry,
            progressBar,
            tvActionText,
            tvCountryCode,
            tvHelp
        )
        // Every attribute read must happen before recycle() below, because the TypedArray is
        // handed back to the system there.
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.XInputEditTextLayout
        )
        helpText = ta.getText(R.styleable.XInputEditTextLayout_xietHelpText)
        initialText = ta.getText(R.styleable.XInputEditTextLayout_xietText)
        // This colour is applied only here in initView, and only when help text is present;
        // refreshHelpText uses the theme colour instead.
        helpTextColor = ta.getColor(
            R.styleable.XInputEditTextLayout_xietHelpTextColor,
            resources.getColor(R.color.x_text_03, null)
        )
        inputMode = ta.getInt(
            R.styleable.XInputEditTextLayout_xietInputMode,
            0
        )
        passwordMode = ta.getBoolean(R.styleable.XInputEditTextLayout_xietPasswordMode, false)
        ta.getBoolean(R.styleable.XInputEditTextLayout_xietInDialog, false)
        enabled = ta.getBoolean(R.styleable.XInputEditTextLayout_xietEnabled, true)
        hint = ta.getText(R.styleable.XInputEditTextLayout_xietHint)
        maxLength = ta.getInt(R.styleable.XInputEditTextLayout_xietMaxLength, 0)
        actionText = ta.getText(R.styleable.XInputEditTextLayout_xietActionText)
        actionTextColor = ta.getColor(
            R.styleable.XInputEditTextLayout_xietActionTextColor,
            resources.getColor(R.color.theme_color, null)
        )
        ta.recycle()
        // A missing hint becomes an empty string rather than null.
        binding.layoutInputEdit.hint = if (hint == null) "" else hint
        if (!initialText.isNullOrEmpty()) {
            binding.etInput.setText(initialText)
        }
        if (helpText.isNullOrEmpty()) {
            binding.tvHelp.text = ""
            binding.tvHelp.visibility = View.GONE
        } else {
            binding.tvHelp.text = helpText
            binding.tvHelp.setTextColor(helpTextColor)
            binding.tvHelp.setVisibility(View.VISIBLE)
        }
        // An action label hides the action button container and shows the text instead, and it
        // also rules out the clear icon at the check further down.
        if (!actionText.isNullOrEmpty()) {
            binding.tvActionText.text = actionText
            binding.llActionButton.setVisibility(View.GONE)
            binding.tvActionText.setVisibility(View.VISIBLE)
        }
        binding.tvActionText.setTextColor(actionTextColor)

        // 样式
        when (inputMode) {
            // 密码
            1 -> {
                binding.ivEndIcon.visibility = View.VISIBLE
                binding.ivEndIcon.setImageResource(R.drawable.svg_visibility_off)
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivEndIcon.setOnClickListener(
                    XInputEditTextClickListener(
                        this,
                        0
                    )
                )
                // Long-press, selection and the text action mode are all turned off for the
                // password field.
                binding.etInput.isLongClickable = false
                binding.etInput.setTextIsSelectable(false)
                binding.etInput.customSelectionActionModeCallback = NoOpActionModeCallback()
                // This 64-character cap is replaced, not combined, if xietMaxLength is positive,
                // because assigning filters overwrites the whole array.
                binding.etInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(64)))
                // The end padding is wider here (90dp) than in modes 2 to 4 (44dp).
                binding.etInput.setPaddingRelative(
                    dpToPx(context, 20),
                    0,
                    dpToPx(context, 90),
                    0
                )
            }
            // 带国家区号的手机号
            2 -> {
                binding.ivEndIcon.visibility = View.GONE
                binding.llCountry.visibility = View.VISIBLE
                binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.etInput.setPaddingRelative(
                    dpToPx(context, 20),
                    0,
                    dpToPx(context, 44),
                    0
                )
                // Forces the clear icon on for phone input, whatever the attribute said.
                passwordMode = true
            }
            // 邮箱地址
            3 -> {
                passwordMode = true
                binding.etInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.etInput.setPaddingRelative(
                    dpToPx(context, 20),
                    0,
                    dpToPx(context, 44),
                    0
                )
            }
            // 最多 6 个字符的文本
            4 -> {
                passwordMode = false
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                // Assigning maxLength later overrides this limit too, e.g. mode 4 with
                // xietMaxLength 10 allows 10 characters.
                binding.etInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
                binding.etInput.setPaddingRelative(
                    dpToPx(context, 20),
                    0,
                    dpToPx(context, 44),
                    0
                )
            }
        }
        // The clear icon is wired only when passwordMode is true, there is no action text and the
        // field is enabled; any one failing detaches it.
        if (!passwordMode || !TextUtils.isEmpty(actionText) || !enabled) {
            removeClearButton()
        } else {
            // Removing before adding keeps the same watcher from being registered twice.
            binding.etInput.removeTextChangedListener(textWatcher)
            binding.etInput.addTextChangedListener(textWatcher)
            binding.ivClear.setOnClickListener(
                XInputEditTextClickListener(
                    this,
                    1
                )
            )
            binding.etInput.onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        }
        // A positive maxLength replaces any filter set by the mode branches; 0, the default, keeps
        // them.
        if (maxLength > 0) {
            binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        binding.etInput.isEnabled = enabled
    }

    /**
     * Turns the help line red and makes it visible; the message is not stored, so refreshHelpText
     * brings back the original help text and colour.
     */
    fun showError(errorContent: String) {
        binding.tvHelp.visibility = View.VISIBLE
        val color: Int = resources.getColor(R.color.theme_red, null)
        binding.tvHelp.setTextColor(color)
        binding.tvHelp.setText(errorContent)
    }

    fun getActionText(): AppCompatTextView {
        return binding.tvActionText
    }

    val edContent: EditText
        get() = binding.etInput

    // 获取输入内容
    fun getText(): String {
        return binding.etInput.getText().toString()
    }

    val tvCountryCode: AppCompatTextView
        get() = binding.tvCountryCode

    /**
     * 设置行为按钮点击事件
     */
    fun setActionButtonClick(listener: OnClickListener?) {
        binding.tvActionText.setOnClickListener(listener)
    }

    // 修改label
    fun setActionButtonText(actionBtnTxt: String) {
        // The stored actionText is only consulted inside initView, so setting it here does not
        // remove a clear icon already wired up.
        actionText = actionBtnTxt
        binding.tvActionText.setText(actionBtnTxt)
        binding.tvActionText.visibility = View.VISIBLE
    }

    fun setActionButtonTextColor(@ColorInt color: Int) {
        binding.tvActionText.setTextColor(color)
    }

    /**
     * Changes only the shown text; the helpText field is untouched, so refreshHelpText reverts
     * this.
     */
    fun setHelpText(text: CharSequence) {
        binding.tvHelp.text = text
    }

    fun setHint(hint: CharSequence?) {
        binding.layoutInputEdit.hint = hint
    }

    /**
     * The clear icon is removed on every call, including enable = true, and nothing here
     * re-attaches it.
     */
    fun setInputEnable(enable: Boolean) {
        enabled = enable
        binding.etInput.isEnabled = enable
        removeClearButton()
    }

    fun setOnChooseCountry(listener: OnClickListener?) {
        binding.llCountry.setOnClickListener(listener)
    }

    fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no space in the layout.
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setText(text: CharSequence?) {
        binding.etInput.setText(text)
    }
}
