/*
 * Inflates a toolbar with a back button, a close button and a title, and fills it from the
 * xhtbTitle and xhtbShowClose attributes. Each button gets a HighToolBarClickListener, tagged 0
 * for back and 1 for close. binding is assigned inside initViews, so it is usable only after a
 * constructor has run.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R

import io.garvotix.exchange.databinding.XHighToolbarLayoutBinding

import app.input.HighToolBarClickListener

open class XHighToolBar : ConstraintLayout {

    lateinit var binding: XHighToolbarLayoutBinding
    /**
     * Read from xhtbShowClose, false by default, so the close button stays hidden unless the
     * attribute asks for it.
     */
    private var showClose: Boolean = false
    var title: String? = null
    /**
     * Receives the clicks of both buttons, read at click time; nothing in this class calls it
     * otherwise.
     */
    var onclick : View.OnClickListener? = null

    /**
     * A listener that tells the two buttons apart: the back button calls leftClick and the close
     * button rightClick.
     */
    interface OnclickXHighToolBar : View.OnClickListener {
        fun leftClick()

        fun rightClick()

        /**
         * Any view other than iv_close, the back button included, is handled as the left click.
         */
        override fun onClick(v: View) {
            if (v.id == R.id.iv_close) rightClick() else leftClick()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun missingView(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    fun initViews(context: Context, attrs: AttributeSet?){
        View.inflate(context, R.layout.x_high_toolbar_layout, this)
        // A missing child throws, naming its resource, before binding is assigned.
        val ivBack = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_back)
                ?: throw missingView(R.id.iv_back)
        val ivClose = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_close)
                ?: throw missingView(R.id.iv_close)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
                ?: throw missingView(R.id.tv_title)
        binding = XHighToolbarLayoutBinding(this, ivBack, ivClose, tvTitle)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XHighToolBar)
        title = typedArray.getString(R.styleable.XHighToolBar_xhtbTitle)
        showClose = typedArray.getBoolean(R.styleable.XHighToolBar_xhtbShowClose, false)

        typedArray.recycle()

        // 设置标题
        if(title != null){
            binding.tvTitle.text = title
        }
        // 是否显示关闭按钮
        binding.ivClose.visibility = if(showClose) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener(HighToolBarClickListener(this, 0))
        binding.ivClose.setOnClickListener(HighToolBarClickListener(this, 1))
    }
}
