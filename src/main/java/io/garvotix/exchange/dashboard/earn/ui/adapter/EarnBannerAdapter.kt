package io.garvotix.exchange.dashboard.earn.ui.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ascendex.exchange.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.EarnBannerEntity

/**
 * Pages of the earn dashboard banner: a background picture with a title, a line of text and a
 * button label. Tapping the label counts as tapping the page, so the pager's page click listener
 * handles both.
 */
class EarnBannerAdapter(private val activity: Activity) : BaseBannerAdapter<EarnBannerEntity>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_earn_banner

    override fun bindData(holder: BaseViewHolder<EarnBannerEntity>, data: EarnBannerEntity, position: Int) {
        holder.findViewById<ImageView>(R.id.iv_banner_bg).setImageResource(data.backgroundImg)
        holder.findViewById<TextView>(R.id.tv_banner_title).text = data.title
        holder.findViewById<TextView>(R.id.tv_banner_sub_title).text = data.subTitle
        val button = holder.findViewById<TextView>(R.id.tv_banner_btn)
        button.text = data.subBtnTitle
        button.setOnClickListener { holder.itemView.performClick() }
    }
}
