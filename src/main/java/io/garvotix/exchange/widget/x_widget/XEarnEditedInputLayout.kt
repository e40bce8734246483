/*
 * A compound input row for earn amounts. It inflates a layout, builds a view binding from its
 * children, and reads XML attributes for the title, text, subtitle and edit mode. It then offers
 * setters for the asset name, logo, balance row and min-deposit row. Both constructors go through
 * bindViews, which must assign binding before the title and editText setters run, since both
 * setters write through it. The min-deposit and balance rows start hidden and appear only after
 * setMinDeposit or setSubHelpText.
 */
package io.garvotix.exchange.widget.x_widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.room.AppHelpers
import androidx.viewbinding.ViewBindings
import app.databinding.StyleableAttrs
import app.input.EarnEditedClickListener
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.databinding.ViewXEarnEditedInputLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.math.RoundingMode

/**
 * Both constructors take an AttributeSet, which may be null. There is no context-only constructor,
 * so every instance runs bindViews with whatever attributes it was given.
 */
class XEarnEditedInputLayout : LinearLayoutCompat {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        bindViews(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        bindViews(context, attributeSet)
    }

    /**
     * Holds the title background colour. It is read from xeTitleBgColor, falls back to x_bg1, and
     * is applied once in bindViews.
     */
    private var backgroundColor = 0
    lateinit var binding: ViewXEarnEditedInputLayoutBinding
    /**
     * Setting the text fills the field and places the cursor at min(length, 8). For example,
     * "123" puts it at 3, and a 12-character value puts it at 8.
     */
    var editText: String? = null
        set(value) {
            field = value
            // A null value clears the field and puts the cursor at 0. The property keeps the last
            // assigned value, not what the user later types.
            val text = value ?: ""
            binding.edContent.setText(text)
            binding.edContent.setSelection(minOf(text.length, 8))
        }
    /**
     * Taken from xeEditable, which defaults to true. It decides whether the menu row or the max
     * row is shown.
     */
    private var editable = false
    /**
     * These listener properties are readable from outside but change only through the matching set
     * functions. Passing null clears them.
     */
    var menuClickListener: OnClickListener? = null
        private set
    var menuErrorClickListener: OnClickListener? = null
        private set
    private var menuTitle: String? = null
    var menuTipsClickListener: OnClickListener? = null
        private set

    /** Setting a title shows the label with that text. */
    var title: String? = null
        set(value) {
            field = value
            // The label is made visible on every assignment, null included. In bindViews it is
            // hidden again when the XML title is empty.
            binding.tvTitle.visibility = VISIBLE
            binding.tvTitle.text = value
        }

    fun setMenuClickListener(listener: OnClickListener?) {
        menuClickListener = listener
    }

    fun setMenuTipsClickListener(listener: OnClickListener?) {
        menuTipsClickListener = listener
    }

    fun setMenuErrorClickListener(listener: OnClickListener?) {
        menuErrorClickListener = listener
    }

    // Looks up a required child view, failing with its resource name when it is absent.
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    fun bindViews(context: Context, attributeSet: AttributeSet?) {
        // Inflating with this as the parent attaches the layout's children to this view, so
        // findRequiredView can find them straight away.
        inflate(context, R.layout.view_x_earn_edited_input_layout, this)
        val edContent = findRequiredView<AppCompatEditText>(R.id.ed_content)
        val ibEarnChangeMax = findRequiredView<ImageView>(R.id.ib_earn_change_max)
        val ivLogo = findRequiredView<ShapeableImageView>(R.id.iv_logo)
        val llBalanceView = findRequiredView<LinearLayoutCompat>(R.id.ll_balance_view)
        val llInputMax = findRequiredView<LinearLayout>(R.id.ll_input_max)
        val llInputMenu = findRequiredView<LinearLayoutCompat>(R.id.ll_input_menu)
        val llMinDeposit = findRequiredView<LinearLayoutCompat>(R.id.ll_min_deposit)
        val tvAssetCode = findRequiredView<TextView>(R.id.tv_asset_code)
        val tvAssetName = findRequiredView<TextView>(R.id.tv_asset_name)
        val tvEarnMax = findRequiredView<TextView>(R.id.tv_earn_max)
        val tvInputBalancePrice = findRequiredView<TextView>(R.id.tv_input_balance_price)
        val tvInputHelpContent = findRequiredView<TextView>(R.id.tv_input_help_content)
        val tvInputMenuTitle = findRequiredView<TextView>(R.id.tv_input_menu_title)
        val tvInputMinDeposit = findRequiredView<TextView>(R.id.tv_input_min_deposit)
        val tvInputMinDepositValue = findRequiredView<TextView>(R.id.tv_input_min_deposit_value)
        val tvTitle = findRequiredView<TextView>(R.id.tv_title)
        val tvUsd = findRequiredView<TextView>(R.id.tv_usd)
        // This view is only checked for presence, so a layout without it fails here. The binding
        // constructor does not take it.
        findRequiredView<RelativeLayout>(R.id.view_ed_content)
        // The binding has to be assigned before the attribute reads below. The title and editText
        // setters write through it, and a lateinit binding that is not yet set would throw.
        binding = ViewXEarnEditedInputLayoutBinding(
            this, edContent, ibEarnChangeMax, ivLogo, llBalanceView, llInputMax,
            llInputMenu, llMinDeposit, tvAssetCode, tvAssetName, tvEarnMax,
            tvInputBalancePrice, tvInputHelpContent, tvInputMenuTitle, tvInputMinDeposit, tvInputMinDepositValue,
            tvTitle, tvUsd
        )
        // Every attribute read must come before the recycle call below. A TypedArray must not be
        // used after it is recycled.
        val typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.XEditedInputLayout)
        title = typedArray.getString(R.styleable.XEditedInputLayout_xeTitle)
        // Falls back to x_bg1 when the layout XML gives no xeTitleBgColor.
        backgroundColor = typedArray.getColor(R.styleable.XEditedInputLayout_xeTitleBgColor, resources.getColor(R.color.x_bg1))
        editText = typedArray.getString(R.styleable.XEditedInputLayout_xeText)
        editable = typedArray.getBoolean(R.styleable.XEditedInputLayout_xeEditable, true)
        menuTitle = typedArray.getString(R.styleable.XEditedInputLayout_xeSubtitle)
        typedArray.getString(R.styleable.XEditedInputLayout_xeErrorText)
        typedArray.recycle()
        binding.tvTitle.setBackgroundColor(backgroundColor)
        // Covers both a missing and an empty xeTitle, undoing the visibility that the title setter
        // forced on.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = GONE
        } else {
            binding.tvTitle.text = title
        }
        editText?.let {
            binding.edContent.setText(it)
        }
        menuTitle?.let {
            binding.tvInputMenuTitle.text = it
        }
        binding.edContent.isEnabled = !editable
        // Editable mode shows the menu row and hides the max row, and non-editable mode does the
        // reverse. Only the non-editable branch installs the 8-character length filter.
        if (editable) {
            binding.llInputMenu.visibility = VISIBLE
            binding.llInputMax.visibility = GONE
        } else {
            binding.llInputMenu.visibility = GONE
            binding.llInputMax.visibility = VISIBLE
            // Caps typed input at 8 characters. the editText setter clamps its cursor position to the same
            // limit.
            binding.edContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        }
        // Each click target gets its own EarnEditedClickListener, built with this view and an
        // index. The menu row uses 0, the help text 1 and the min-deposit label 2.
        binding.llInputMenu.setOnClickListener(EarnEditedClickListener(this, 0))
        binding.tvInputHelpContent.setOnClickListener(EarnEditedClickListener(this, 1))
        binding.tvInputMinDeposit.setOnClickListener(EarnEditedClickListener(this, 2))
        // Both rows start hidden, whatever the XML says. setMinDeposit and setSubHelpText are what
        // make them visible.
        binding.llMinDeposit.visibility = GONE
        binding.llBalanceView.visibility = GONE
    }

    val changeImageView: View
        get() = binding.ibEarnChangeMax

    /**
     * Reads the live field content, so it reflects typing. It returns null only when the EditText
     * has no text object.
     */
    val edContent: String?
        get() = binding.edContent.text?.toString()

    /**
     * Gives callers the raw EditText, for example to add watchers or change filters beyond what
     * bindViews set up.
     */
    val edittext: EditText
        get() = binding.edContent

    val maxView: TextView
        get() = binding.tvEarnMax


    fun setAssetCodeAndName(assetCode: String, assetName: String) {
        binding.tvAssetCode.text = assetCode
        binding.tvAssetName.text = assetName
    }

    /**
     * Either way the min-deposit row is hidden. true restores the x_text_03 colour and removes
     * every compound drawable. false colours both texts x_error and puts the svg_mine_verify_tips
     * icon at the end of the help text.
     */
    fun setBalanceEnough(enough: Boolean) {
        binding.llMinDeposit.visibility = GONE
        if (enough) {
            binding.tvInputHelpContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvInputHelpContent.setTextColor(context.getColor(R.color.x_text_03))
            binding.tvInputBalancePrice.setTextColor(context.getColor(R.color.x_text_03))
            return
        }
        binding.tvInputHelpContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context?.getDrawable(R.drawable.svg_mine_verify_tips), null)
        binding.tvInputHelpContent.setTextColor(context.getColor(R.color.x_error))
        binding.tvInputBalancePrice.setTextColor(context.getColor(R.color.x_error))
    }

    /**
     * With quoteInUsd, this loads the cached USD logo and ignores logoUrl. Without it, an empty
     * logoUrl leaves the current image unchanged.
     */
    fun setDepositImageLogo(quoteInUsd: Boolean, logoUrl: String) {
        val imageView = binding.ivLogo
        if (quoteInUsd) {
            Glide.with(context)
                .load(ConfigCacheRegistry.getProductCache().getAssetLogoUrl("USD"))
                .into(imageView)
        } else if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(context)
                .load(logoUrl)
                .into(imageView)
        }
    }

    /**
     * Replaces any subtitle that came from xeSubtitle in the layout XML.
     */
    fun setMenuTitle(menuTitle: String) {
        binding.tvInputMenuTitle.text = menuTitle
    }

    /**
     * Shows the min-deposit row. Values are truncated, never rounded up. With quoteInUsd,
     * amount=12.345678 and priceInUsd=1.5 give "12.3456 <asset> ≈ $18.51", since
     * amount×priceInUsd = 18.518517.
     */
    fun setMinDeposit(asset: String, amount: Double, priceInUsd: Double, quoteInUsd: Boolean) {
        binding.llMinDeposit.visibility = VISIBLE
        if (quoteInUsd) {
            binding.tvInputMinDepositValue.text = AppHelpers.joinFive(
                DecimalUtil.getSafeBigDecimal(amount.toString()).setScale(4, RoundingMode.DOWN).toPlainString(), " ", asset, " ≈ $",
                DecimalUtil.mulForBigDecimal(amount.toString(), priceInUsd.toString()).setScale(2, RoundingMode.DOWN).toPlainString()
            )
        } else {
            // Without the USD quote, only the truncated amount and the asset are shown. For
            // example, amount=0.12349 gives "0.1234 <asset>".
            binding.tvInputMinDepositValue.text = DecimalUtil.getSafeBigDecimal(amount.toString()).setScale(4, RoundingMode.DOWN).toPlainString() + " " + asset
        }
    }

    fun setSelectCrypto(assetCode: String) {
        val imageView = binding.ivLogo
        // Looks up the logo URL in the product cache. When that URL is empty or null, the current
        // image stays as it is.
        if (!TextUtils.isEmpty(ConfigCacheRegistry.getProductCache().getAssetLogoUrl(assetCode))) {
            Glide.with(context)
                .load(ConfigCacheRegistry.getProductCache().getAssetLogoUrl(assetCode))
                .into(imageView)
        }
    }

    /**
     * Clears any error colour and icon left by setBalanceEnough(false), then shows the balance
     * row. With quoteInUsd, amount=0.5 and priceInUsd=30000 give "0.5000 <asset> ≈ $15000.00".
     */
    fun setSubHelpText(asset: String, amount: Double, priceInUsd: Double, quoteInUsd: Boolean) {
        // Uses setCompoundDrawables rather than the intrinsic-bounds variant. Either call with all
        // nulls removes the icon.
        binding.tvInputHelpContent.setTextColor(context.getColor(R.color.x_text_03))
        binding.tvInputHelpContent.setCompoundDrawables(null, null, null, null)
        binding.tvInputBalancePrice.setTextColor(context.getColor(R.color.x_text_03))
        if (quoteInUsd) {
            binding.tvInputBalancePrice.text =
                AppHelpers.joinFive(DecimalUtil.getSafeBigDecimal(amount.toString()).setScale(4, RoundingMode.DOWN).toPlainString(), " ", asset, " ≈ $", DecimalUtil.mulForBigDecimal(priceInUsd.toString(), amount.toString()).setScale(2, RoundingMode.DOWN).toPlainString())
        } else {
            binding.tvInputBalancePrice.text =
                (DecimalUtil.getSafeBigDecimal(amount.toString()).setScale(4, RoundingMode.DOWN).toPlainString() + " " + asset)
        }
        // The row is shown only after its text is filled, so it never appears with stale content
        // from an earlier call.
        binding.llBalanceView.visibility = VISIBLE
    }

    /**
     * true hides the USD label and false shows it. Nothing else in this class changes its
     * visibility.
     */
    fun setUsdHide(hide: Boolean) {
        if (hide) {
            binding.tvUsd.visibility = GONE
        } else {
            binding.tvUsd.visibility= VISIBLE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
