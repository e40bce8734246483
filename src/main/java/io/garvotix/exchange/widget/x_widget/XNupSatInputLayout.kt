/*
 * Builds a tappable selector row that works in amount mode or currency mode, chosen once from the
 * xnupSelectAmount attribute. Amount mode hides the icon and asset code and titles the row for
 * choosing an amount. Currency mode keeps them and titles it for choosing a currency. setAmount
 * and setAssetInfo then fill the row, and taps on the content area go through a ClickRouter tagged
 * 16.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import io.garvotix.exchange.databinding.ViewXNupInputLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

import app.datetime.DimenUtils
import app.popup2.ClickRouter
import app.image.RoundedCornersTransformation

class XNupSatInputLayout : LinearLayoutCompat {

    lateinit var binding: ViewXNupInputLayoutBinding
    private var selectAmount: Boolean = true
    var menuClickListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun missingView(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_x_nup_input_layout, this)
        // The cl and iv_right lookups keep no result; they only make a layout without those
        // children fail here with a named exception.
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl)
                ?: throw missingView(R.id.cl)
        val ivIcon = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.iv_icon)
                ?: throw missingView(R.id.iv_icon)
        ViewBindings.findChildViewById<ImageView>(this, R.id.iv_right)
                ?: throw missingView(R.id.iv_right)
        val tvAssetCode = ViewBindings.findChildViewById<TextView>(this, R.id.tv_asset_code)
                ?: throw missingView(R.id.tv_asset_code)
        val tvAssetName = ViewBindings.findChildViewById<TextView>(this, R.id.tv_asset_name)
                ?: throw missingView(R.id.tv_asset_name)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
                ?: throw missingView(R.id.tv_title)
        val viewContent = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.view_content)
                ?: throw missingView(R.id.view_content)
        binding = ViewXNupInputLayoutBinding(this, ivIcon, tvAssetCode, tvAssetName, tvTitle, viewContent)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.XNupInputLayout)
        // True when the attribute is absent, so a row with no setting starts in amount mode.
        selectAmount = typeArray.getBoolean(R.styleable.XNupInputLayout_xnupSelectAmount, true)
        typeArray.recycle()
        if (selectAmount) {
            UIUtils.makeGone(binding.ivIcon)
            UIUtils.makeGone(binding.tvAssetCode)
            binding.tvTitle.text = context.getString(R.string.app_nup_select_amount)
        } else {
            binding.tvTitle.text = context.getString(R.string.app_nup_select_currency)
        }
        binding.viewContent.setOnClickListener(ClickRouter(this, 16))
    }

    internal fun setAmount(amount: String) {
        // The formatted amount goes into the name view with a fixed "Satoshis (SATs)" suffix; the
        // code view stays as it is.
        binding.tvAssetName.text = "${DecimalUtil.formatThousands(amount)} Satoshis (SATs)"
    }

    internal fun setAssetInfo(logo: String, assetCode: String, assetName: String) {
        // Glide.with(this) ties the load to this view, and the 4 dp corner radius is converted to
        // pixels before it reaches the transformation.
        Glide.with(this).load(logo)
                .transform(RoundedCornersTransformation(DimenUtils.dp2px(context, 4f)))
                .into(binding.ivIcon)

        binding.tvAssetCode.text = assetCode
        binding.tvAssetName.text = assetName

    }

    /**
     * Stores the flag only; the title text and hidden views set at construction stay as they are.
     */
    fun setSelectAmount(selectAmount: Boolean) {
        this.selectAmount = selectAmount
    }
}
