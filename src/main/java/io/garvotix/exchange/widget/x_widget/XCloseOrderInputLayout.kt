/*
 * A close-order amount row with an optional title, an asset logo loaded by Glide and one edit
 * field that can be switched into a read-only market-price mode. The constructors inflate the
 * layout, read the title and the market flag from attributes, then apply the mode through
 * setMarketInputDisplay; setIsMarketInput applies it again later. Tapping the field area focuses
 * the edit text and asks for the soft keyboard unless market mode is on. As in the calculator row,
 * focus and text changes keep the caret at the end of the text.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import io.garvotix.exchange.utils.afterTextChanged
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import app.input.CloseOrderAfterTextChangeListener
import io.garvotix.exchange.databinding.ViewXCloseOrderInputLayoutBinding
import app.databinding.StyleableAttrs

class XCloseOrderInputLayout : LinearLayout {
    /**
     * Set from the attribute or from setTitle; an empty or missing value hides the title view
     * during initViews.
     */
    private var title: String? = null

    //是否是市价输入
    var marketInput = false
    lateinit var binding: ViewXCloseOrderInputLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    /**
     * Switching modes from code takes effect at once; switching to false also clears whatever was
     * typed.
     */
    fun setIsMarketInput(isMarketInput: Boolean) {
        marketInput = isMarketInput
        setMarketInputDisplay(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context, attrs)
    }

    /**
     * Market mode disables the field and shows the market-price hint in place of a number; the
     * other mode re-enables it, resets the hint to "0" and empties the text.
     */
    private fun setMarketInputDisplay(context: Context) {
        if (marketInput) {
            binding.edContent.isEnabled = false
            binding.edContent.hint = context.getString(R.string.future_market_price_hint)
            binding.edContent.setHintTextColor(resources.getColor(R.color.text_color_1, null))
            binding.tvAsset.setTextColor(resources.getColor(R.color.x_bg3_edit, null))
        } else {
            binding.edContent.isEnabled = true
            binding.edContent.hint = "0"
            binding.edContent.setText("")
        }
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_x_close_order_input_layout, this)
        binding = ViewXCloseOrderInputLayoutBinding.bind(this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.XCloseOrderInputLayout)

        // A missing attribute gives false, so the row starts in editable mode.
        marketInput = typedArray.getBoolean(
            1,
            false
        )

        typedArray.getString(R.styleable.XCloseOrderInputLayout_closeTitle).let {
            title = it
        }
        typedArray.recycle()

        // isEmpty treats null and "" alike, so the title stays hidden until setTitle is called.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = GONE
        } else {
            binding.tvTitle.text = title
        }

        // This must run after binding is assigned, since it writes to the field.
        setMarketInputDisplay(context)

        // In market mode a tap neither focuses the field nor opens the keyboard.
        binding.llEd.setOnClickListener {
            if (marketInput) {
                return@setOnClickListener
            }

            // Gaining focus here also fires the focus listener, which moves the caret to the end.
            if (!binding.edContent.hasFocus()) {
                binding.edContent.requestFocus()
            }

            //弹出键盘
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The safe cast leaves the manager null if the service is not an InputMethodManager,
            // and then no keyboard request is made.
            inputMethodManager?.showSoftInput(binding.edContent, InputMethodManager.SHOW_IMPLICIT)

        }

        //监听输入
        binding.edContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) moveCursorToEnd()
        }

        // Repeats moveCursorToEnd inline, so every edit leaves the caret after the last character.
        binding.edContent.afterTextChanged {

            //光标移动到最后
            var length: Int? = binding.edContent.text?.length
            if (null == length) length = 0
            binding.edContent.setSelection(length)

        }

        binding.edContent.afterTextChanged {
        }

    }

    fun moveCursorToEnd() {
        //光标移动到最后
        var length = binding.edContent.text?.length
        if (null == length) length = 0
        binding.edContent.setSelection(length)
    }

    fun setEdContent(content: String) {
        binding.edContent.setText(content)
        moveCursorToEnd()
    }

    fun getEdContent(): String {
        return binding.edContent.text.toString()
    }

    fun getEditText(): android.widget.EditText {
        return binding.edContent
    }

    /**
     * If loading fails, the loading placeholder image is shown in the logo view.
     */
    fun setCryptoLogoUrl(url: String) {
        Glide.with(context)
            .load(url)
            .error(R.mipmap.asset_loading_img)
            .into(binding.ivLogo)

    }

    /**
     * Only the edit field's enabled state changes here; a later setIsMarketInput call sets it
     * again according to the mode.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.edContent.isEnabled = enabled
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.edContent.filters = filters
    }

    fun setHintText(charSequence: String) {
        binding.edContent.hint = charSequence
    }

    fun setOnAfterTextChangeListener(listener: CloseOrderAfterTextChangeListener) {
    }

    /**
     * Sets the text and makes the title visible, which undoes the hiding done in initViews for an
     * empty attribute.
     */
    fun setTitle(charSequence: String) {
        this.title = charSequence
        binding.tvTitle.text = charSequence
        binding.tvTitle.visibility = VISIBLE
    }
}
