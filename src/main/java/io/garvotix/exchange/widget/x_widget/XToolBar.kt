/*
 * Inflates a toolbar layout into itself, shows a title and an optional subtitle read from XML
 * attributes, and wires the back icon. The subtitle view is hidden when its attribute is missing
 * or empty. A back tap goes to onclick when one is set, and otherwise finishes the hosting
 * Activity if the context is one.
 */
package io.garvotix.exchange.widget.x_widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.XToolbarLayoutBinding

open class XToolBar : FrameLayout {
    lateinit var binding: XToolbarLayoutBinding
    var title: String? = null
    var subtitle: String? = null
    /**
     * Checked at tap time rather than at setup, so it can be assigned after construction and still
     * replace the default finish behaviour.
     */
    var onclick: View.OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context, attrs)
    }

    fun initViews(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the layout as a child, which is why bind(this) can
        // find its views on the next line.
        inflate(context, R.layout.x_toolbar_layout, this)
        binding = XToolbarLayoutBinding.bind(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XToolBar)
        // styleable index 1 is the title, index 0 the subtitle
        title = typedArray.getString(R.styleable.XToolBar_xtbTitle)
        subtitle = typedArray.getString(R.styleable.XToolBar_xtbSubtitle)
        typedArray.recycle()
        // The title and subtitle fields are read only here, so assigning them later does not
        // change the text views.
        binding.tvTitle.text = title
        if(subtitle.isNullOrEmpty()){
            binding!!.tvSubTitle.visibility = View.GONE
        }else{
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subtitle
        }
        binding!!.ivBack.setOnClickListener {
            if(onclick != null) {
                onclick!!.onClick(it)
            } else {
                if (context is Activity) {
                    context.finish()
                }
            }
        }
    }

}
