/*
 * Binds each MarketsDataInfo to a row of the dashboard markets list: name, code, price, 24h
 * volume, colored 24h change, logo, a small line chart and a favorite icon. Taps on the favorite
 * button are reported through the adapter's child-click listener. Chart data is applied in a
 * coroutine on the main-thread scope that the adapter holds, so it runs after convert returns.
 */
package io.garvotix.exchange.dashboard.markets

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.BesselLineView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MarketsListAdapter :
        BaseQuickAdapter<MarketsDataInfo, BaseViewHolder>(R.layout.item_dashboard_markets_layout) {

    init {
        /**指定按钮被点击的时候要处理的view*/
        addChildClickViewIds(R.id.ib_fav)
    }

    /**协成管理对象*/
    val coroutineScope = MainScope()

    /**
     * Each conditional sets both states of its view, because holders are recycled and would
     * otherwise keep a previous row's visibility, color or icon.
     */
    override fun convert(holder: BaseViewHolder, item: MarketsDataInfo) {
        // 判断币对的名称，如果长度大于12，则显示前12位+...
        if (item.assetName.length > 12) {
            // A 15-character name shows its first 12 characters followed by three dots, 15
            // characters in all. A name of exactly 12 characters is shown unchanged.
            holder.setText(
                    R.id.tv_asset_name,
                    item.assetName.subSequence(0, 12).toString() + "..."
            )
        } else {
            holder.setText(R.id.tv_asset_name, item.assetName)
        }

        // set asset code
        holder.setText(R.id.tv_asset_code, item.assetCode)
                // set price
                .setText(R.id.tv_price, item.usdPrice)
                // 币对交易量
                .setText(
                        R.id.tv_24h_vol,
                        DecimalUtil.transferVol(item.vol24hInUSDT.toDouble())
                )

        // 判断是否为杠杆代币
        if (item.isEtf) {
            holder.setVisible(R.id.tv_asset_code, false)
        } else {
            holder.setVisible(R.id.tv_asset_code, true)
        }

        val h24 = item.h24

        when {
            // A positive change gets an explicit plus sign. A negative value already prints its
            // own minus, so only the color differs.
            h24 > 0 -> {
                holder.setTextColor(
                        R.id.tv_h24,
                        context.getColor(R.color.theme_green)
                ).setText(R.id.tv_h24, "+$h24%")
            }
            h24 < 0 -> {
                holder.setTextColor(
                        R.id.tv_h24,
                        context.getColor(R.color.theme_red)
                ).setText(R.id.tv_h24, "$h24%")
            }
            else -> {
                // Zero shows a fixed 0% label in a third color.
                holder.setTextColor(R.id.tv_h24, context.getColor(R.color.x_text_03))
                        .setText(R.id.tv_h24, "0%")
            }
        }

        // Glide loads the image at logoUrl into iv_logo.
        Glide.with(context).load(item.logoUrl)
                .into(holder.getView<ImageView>(R.id.iv_logo))

        // 渲染线
        val lineView: BesselLineView = holder.getView(R.id.bessel_line_view)

        // MainScope dispatches to the main thread, so this block runs on a later turn of the main
        // loop rather than inside convert.
        coroutineScope.launch {
            // Fewer than two points cannot form a line, so the chart is made invisible and keeps
            // its space.
            if (item.h24Per.size <= 1) {
                lineView.setVisibility(View.INVISIBLE)
            } else {
                lineView.setVisibility(View.VISIBLE)
                // The chart receives a copy of the point list together with ret24h.
                lineView.setData(item.h24Per.toMutableList(), item.ret24h)
            }
        }

        // 收藏
        val fav: ImageButton = holder.getView<ImageButton>(R.id.ib_fav)

        if (item.isFav) {
            fav.setImageResource(R.drawable.svg_favorite_dashboard_sel)
        } else {
            fav.setImageResource(R.drawable.svg_favorite_dashboard_nor)
        }
    }
}
