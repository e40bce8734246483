/*
 * Binds one held-asset row in the ETF asset list. Each NewCoinAsset is paired with USDT to find
 * its product in the config cache, which supplies the logo. The row shows the colored symbol, the
 * USDT price, the available amount and their USDT value.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.text.TextUtils
import android.widget.ImageView
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil

class EtfAssetAdapter() : BaseQuickAdapter<NewCoinAsset, BaseViewHolder>(R.layout.item_fm_etf_asset) {


    override fun convert(holder: BaseViewHolder, item: NewCoinAsset) {
        // The pair is always quoted in USDT, so asset code XYZ becomes XYZ/USDT; this string is
        // the key for the product lookup and also the symbol shown.
        val symbol = (item.assetCode + "/" + "USDT")
        //logo
        val product =
            ConfigCacheRegistry.getProductCache().getProduct(symbol)
        // No image is requested when the product is missing or its logo URL is empty.
        product?.run {
            if (!TextUtils.isEmpty(logUrl))
                Glide.with(context)
                    .load(logUrl)
                    .placeholder(R.mipmap.asset_loading_img)
                    .error(R.mipmap.asset_loading_img)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
        }
        //etf名称
        holder.setText(R.id.tv_symbol, SpannableStringUtil.etfSymbolColor(symbol))
        // 最新
        holder.setText(R.id.tv_last_price, item.priceInUSDT + " USDT")
        //持有
        holder.setText(R.id.tv_num, "" + item.cashAccount.availableAmount)
        //市值
        holder.setText(
            R.id.tv_total_equity,
            DecimalUtil.mul2Str(item.cashAccount.availableAmount, item.priceInUSDT, 2) + " USDT"
        )
        addChildClickViewIds(holder.itemView.id)
    }
}
