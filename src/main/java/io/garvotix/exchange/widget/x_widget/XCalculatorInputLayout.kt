/*
 * A compound input row that inflates its own layout, reads a title, a menu text and a boolean flag
 * from XML attributes, and then shows either the normal or the leverage sub-layout. The single
 * edit field is the only input. Callers write and read it through setEdContent and getEdContent,
 * swap its filters and hint, and attach one text watcher at a time. Tapping the row focuses the
 * field, and both gaining focus and every text change put the caret at the end. Both constructors
 * call initViews, which assigns binding, so every other method relies on construction having
 * finished.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import io.garvotix.exchange.utils.afterTextChanged
import com.ascendex.exchange.R
import app.input.CalculatorAfterTextChangeListener
import io.garvotix.exchange.databinding.ViewXCalculatorInputLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import app.databinding.StyleableAttrs

class XCalculatorInputLayout : LinearLayoutCompat {
    /*
        leverage: 是否是杠杆模式
     */
    var leverage = true
    /**
     * Holds the title attribute only while initViews applies it; null keeps the layout's own text.
     */
    private var titleText: String? = null
    private var menuText: String? = null
    lateinit var binding: ViewXCalculatorInputLayoutBinding
    /**
     * Remembers the watcher added through setTextWatcher so it can be detached before the next one
     * is attached.
     */
    private var textWatcher: TextWatcher? = null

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

    fun setTextWatcher(watcher: TextWatcher?) {
        // Removing the previous watcher first keeps one caller watcher on the field; otherwise
        // each call would add another listener.
        if (null != textWatcher) {
            binding.edContent.removeTextChangedListener(textWatcher)
        }
        binding.edContent.addTextChangedListener(watcher)
        textWatcher = watcher
    }


    private fun initViews(context: Context, attrs: AttributeSet?) {

        // Inflating with this as the root attaches the children directly to this view, which is
        // why bind(this) can find them next.
        inflate(context, R.layout.view_x_calculator_input_layout, this)

        binding = ViewXCalculatorInputLayoutBinding.bind(this)

        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableAttrs.XCalculatorInputLayout)

        //设置是否杠杆
        leverage = typedArray.getBoolean(
            1,
            false
        )
        //设置标题文本
        typedArray.getString(R.styleable.XCalculatorInputLayout_calcTitle).let {
            titleText = it
        }
        //设置title 的文本
        typedArray.getString(R.styleable.XCalculatorInputLayout_calcMenuText).let {
            menuText = it
        }


        // Both strings are read before the array is released, so it is not used after recycling.
        typedArray.recycle()

        titleText?.run { binding.tvName.text = this }
        menuText?.run { binding.tvInputMenuTitle.text = this }

        // Exactly one of the two sub-layouts is shown; when the attribute is absent the flag reads
        // false, which replaces the field's initial true.
        if (leverage) {
            UIUtils.makeGone(binding.layoutNormal)
            UIUtils.makeVisibility(binding.layoutLeverage)
        } else {
            UIUtils.makeVisibility(binding.layoutNormal)
            UIUtils.makeGone(binding.layoutLeverage)
        }

        binding.root.setOnClickListener {
            binding.edContent.requestFocus()
        }

        //监听输入
        binding.edContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) moveCursorToEnd()
        }

        // Runs after each edit, including setText calls and filtered input, so the caret always
        // ends up after the last character.
        binding.edContent.afterTextChanged {
            moveCursorToEnd()
        }


    }

    fun moveCursorToEnd() {
        //光标移动到最后
        var length: Int? = binding.edContent.text?.length
        // An empty or null text gives 0, so setSelection always gets a valid index; for "12.5" the
        // caret lands at 4.
        if (null == length) length = 0
        binding.edContent.setSelection(length)
    }

    /**
     * Replaces the whole text, and the caret ends after it, e.g. "100" leaves it at index 3.
     */
    fun setEdContent(content: String) {
        binding.edContent.setText(content)
        moveCursorToEnd()
    }

    fun getEdContent(): String {
        return binding.edContent.text.toString()
    }

    /**
     * Returns the live field, so callers can change it beyond what these setters cover.
     */
    fun getEditText(): android.widget.EditText {
        return binding.edContent
    }

    /**
     * Replaces every filter on the field rather than adding to the existing ones.
     */
    fun setFilters(filters: Array<InputFilter>) {
        binding.edContent.filters = filters
    }

    fun setMenuText(charSequence: String) {
        binding.tvInputMenuTitle.text = charSequence
    }

    fun setMenuLeverageText(charSequence: String) {
        binding.tvLeverage.text = charSequence
    }

    fun setHintText(charSequence: String) {
        binding.edContent.hint = charSequence
    }

    fun setOnAfterTextChangeListener(listener: CalculatorAfterTextChangeListener) {

    }
}
