/*
 * Bottom sheet that shows a quick-trade result as a card and shares it as an image. onViewCreated
 * reads the trade type, asset code and price from the arguments and fills the title, price, logo
 * and date. It then wires the share paths. Both paths render binding.cardAsset through view2File
 * and end in the overridden shareImage, which also closes the sheet. binding must be set in
 * onCreateView before either path runs.
 */
package io.garvotix.exchange.dashboard.buysell.preview.share

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailSubscriber
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.databinding.ShareBsyResultLayoutBinding
import io.garvotix.exchange.utils.SpannableStringUtil

class ShareResultSheetFragment : BaseBottomShareFragment() {
    companion object {
        fun shareCardFirst(fragment: ShareResultSheetFragment) {
            // The emitted value is cast to Uri, so a result of any other type makes the callback
            // throw.
            fragment.view2File(fragment.binding.cardAsset)
                .subscribe(LinkEmailSubscriber(29) {
                    fragment.shareImage(it as Uri)
                })

        }

        fun shareCardSecond(fragment: ShareResultSheetFragment) {
            // This is the same flow as shareCardFirst, but CallbackConsumer with kind 0 passes the
            // value straight to the lambda.
            fragment.view2File(fragment.binding.cardAsset)
                .subscribe(CallbackConsumer(0) {
                    fragment.shareImage(it as Uri)
                })

        }
    }

    override fun shareImage(imageUri: Uri) {
        super.shareImage(imageUri)
        // The sheet closes right after the chooser is started.
        dismiss()
    }

    //去掉背景阴影
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                // An empty BitmapDrawable leaves the window background transparent.
                setBackgroundDrawable(BitmapDrawable())
                setDimAmount(0f)
            }
        }
    }

    lateinit var binding: ShareBsyResultLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before onViewCreated and the share helpers read it.
        return inflater.inflate(R.layout.share_bsy_result_layout, container, false)
            .apply { binding = ShareBsyResultLayoutBinding.bind(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing quickTradeType argument makes this cast throw, because the target type is
        // non-null.
        val quickTradeType: QuickTradeType =
            arguments?.getSerializable("quickTradeType") as QuickTradeType
        val assetCode: String = arguments?.getString("assetCode") ?: ""
        // The "0" default applies only when the key is absent. With a null arguments Bundle, price
        // is null and the label prints "null".
        val price: String? = arguments?.getString("price", "0")
        val title =
            when (quickTradeType) {
                QuickTradeType.BUY -> {
                    getString(R.string.bsc_share_buy).format(assetCode)
                }

                // SWAP uses the sell text, and any type other than BUY or SWAP gets the convert
                // text.
                QuickTradeType.SWAP -> {
                    getString(R.string.bsc_share_sell).format(assetCode)
                }

                else -> {
                    getString(R.string.bsc_share_convert).format(assetCode)
                }
            }

        binding.tvTitle.text = SpannableStringUtil.applayColor(
            title,
            assetCode,
            resources.getColor(R.color.theme_color)
        )
        binding.tvPrice.text = "${getString(R.string.conversion_price)} $price"

        ConfigCacheRegistry.getProductCache().run {
            Glide.with(this@ShareResultSheetFragment)
                .load(getAssetLogoUrl(assetCode))
                .placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivAssetLogo)
        }
        // The date shown is the moment the sheet opens, formatted by BuySellFormat, not a time
        // taken from the arguments.
        val createAt = System.currentTimeMillis()
        binding.tvDate.text = BuySellFormat.formatUtcDateTime(createAt)
        binding.tvShareApp.setOnClickListener {
            shareCardFirst(this)
        }
        // Apart from any click, shareCardSecond runs once, 200 ms after the view is created, so
        // the card is rendered and the chooser opens without user action.
        binding.tvShareApp.postDelayed({ shareCardSecond(this) },200)
    }

    /**
     * Callers of isCancelable always get true.
     */
    override fun isCancelable(): Boolean {
        return true
    }

}
