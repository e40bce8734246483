/*
 * Binds one asset row of a dashboard list from an Assets item, choosing between a notional dollar
 * view and a cash-amount view through showNotional. The collapsed or expanded look comes from
 * isCollapsed, and the expanded detail is filled in only for items with hasExplain. Both flags are
 * adapter-wide and read on each bind. The favorite button's icon is set by an Rx subscription kept
 * in the view's tag, so that a recycled row drops its old subscription before a new one starts.
 */
package io.garvotix.exchange.dashboard.myassets.adapter

import android.graphics.Color
import android.support.v4.media.CommonHelpers
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.myassets.Assets
import io.garvotix.exchange.dashboard.overview.entity.Currents
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.BesselLineView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class AssetListAdapter : BaseQuickAdapter<Assets, BaseViewHolder>(R.layout.item_your_asset_layout) {
    /**
     * When true, rows show totalNotional in dollars. When false, they show the cash amount plus
     * its dollar value. A change shows only on rows that are bound again.
     */
    var showNotional = false
    /**
     * Applies to every row at once, not per item: when true, each row's detail view is gone
     * whatever hasExplain holds.
     */
    var isCollapsed = true

    public override fun convert(holder: BaseViewHolder, item: Assets) {
        holder.setText(R.id.tv_asset_name, item.assetName)
                .setText(R.id.tv_asset_code, item.assetCode)

        // The logo URL is looked up by asset code from the product cache, then loaded into
        // iv_logo.
        val product = ConfigCacheRegistry.getProductCache().getAssetLogoUrl(item.assetCode)
        Glide.with(context).load(product)
                .into(holder.getView<ImageView>(R.id.iv_logo))

        if (showNotional) {
            // Tiny positive values get a floor so they don't show as zero. For example, 0.004
            // shows "$0.01", while 12.349 goes to the else branch with scale 2 and
            // RoundingMode.DOWN. Negative values never take the floor.
            if (item.totalNotional < 0.01 && item.totalNotional > 0) {
                holder.setText(R.id.tv_price, "$0.01");
            } else {
                holder.setText(R.id.tv_price, "$" + AppHelpers.formatDecimal(BigDecimal.valueOf(item.totalNotional),
                        2, RoundingMode.DOWN))
            }

            // The color follows the sign of totalNotional: green above zero, red below, the
            // neutral text color at exactly zero.
            if (item.totalNotional > 0) {
                holder.setTextColor(R.id.tv_price, context.getColor(R.color.x_green));
            } else if (item.totalNotional < 0) {
                holder.setTextColor(R.id.tv_price, context.getColor(R.color.x_red));
            } else {
                holder.setTextColor(R.id.tv_price, context.getColor(R.color.x_text_color_1));
            }

            holder.setText(R.id.tv_spot_price, context.getString(R.string.app_dashboard_portfolio_spot_price));

        } else {
            holder.setTextColor(R.id.tv_price, context.getColor(R.color.x_text_color_1));


            var amount = item.cashAccount.amount;
            var price = DecimalUtil.mul(item.cashAccount.amount, item.spotPrice);

            // Same floor as the notional branch. A price of 0.004 becomes 0.01, and 12.349 becomes
            // 12.34 through setScale(2, DOWN). Zero stays 0.0.
            var newPrice = if (price < 0.01 && price > 0) 0.01 else BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).toDouble();


            // The amount uses the asset's own scale from the spot config, while the dollar part
            // uses the two-place value worked out just above.
            holder.setText(R.id.tv_price, (AppHelpers.formatDecimal(BigDecimal.valueOf(amount),
                    AppHelpers.getSpotConfig().getAssetScale(item.assetCode), RoundingMode.DOWN)
                    + " " + item.assetCode + " \u2248 $ " + newPrice))

            holder.setGone(R.id.view_explain, true);
            holder.setGone(R.id.view_distribution, true);

            holder.setText(R.id.tv_spot_price, context.getString(R.string.app_dashboard_portfolio_spot_price) + " (USD)");
        }

        var fav = holder.getView<ImageButton>(R.id.ib_fav);
        // INVISIBLE rather than GONE keeps the button's space, so USD rows line up with the
        // others. The favorite lookup below still runs for them.
        if (Constants.isUsd(item.assetCode)) {
            fav.visibility = View.INVISIBLE;
        } else {
            fav.visibility = View.VISIBLE;
        }

        (fav.tag as? Disposable)?.dispose()
        // The Disposable is stored in the tag so the next bind of this view can dispose it first.
        // Without that, an older, slower lookup could set the icon of a row that now shows another
        // asset.
        fav.tag = FavoriteHelper.isFavoriteCache(Constants.getUsdOrUsdtSymbol(item.assetCode)!!)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(Consumer { aBoolean: Boolean? ->
                    if (aBoolean!!) {
                        fav.setImageResource(R.drawable.svg_favorite_dashboard_sel);
                    } else {
                        fav.setImageResource(R.drawable.svg_favorite_dashboard_nor);
                    }
                })

        if (isCollapsed) {
            holder.setGone(R.id.view_detail, true)
            holder.getView<ImageView>(R.id.iv_right).setRotation(0f)
            holder.getView<ImageView>(R.id.iv_right).setImageResource(R.drawable.svg_arrow_right);
            holder.getView<View>(R.id.constraintLayout).setBackgroundColor(Color.TRANSPARENT);
        } else {
            // An expanded row whose item has no hasExplain falls to the final else and is drawn
            // exactly like a collapsed row.
            if (item.hasExplain) {
                holder.setText(R.id.tv_exposure_value, "${item.exposurePercentage.toString()}%")
                        .setText(R.id.tv_spot_price_value, "$" + DecimalUtil.getSafeBigDecimal(item.spotPrice.toString()).setScale(AppHelpers.getSpotConfig().getPriceScale(item.assetCode), RoundingMode.DOWN).toPlainString()).setText(R.id.tv_distribution_value, DecimalUtil.formatPercentValue(item.distribution));

                // An empty or null ret24h shows "0%" in the muted color and leaves
                // tv_spot_price_value's color as it was.
                if (TextUtils.isEmpty(item.ret24h)) {
                    holder.setText(R.id.tv_24h_change_value, "0%");
                    holder.setTextColor(R.id.tv_24h_change_value, context.getColor(R.color.x_text_03));

                } else {
                    //拼接24小时涨跌幅度
                    var s = CommonHelpers.joinTwo(AppHelpers.formatDecimal(DecimalUtil.mulForBigDecimal(item.ret24h, "100"),
                            2, RoundingMode.HALF_UP), "%")

                    // The sign of ret24h picks both the prefix and the colors. For example,
                    // "0.0456" gives s = "4.56%" and shows "+4.56%" in green, while "-0.0123"
                    // shows "-1.23%" in red. The minus comes from the number itself, so only
                    // positives get a prefix.
                    if (DecimalUtil.getSafeDouble(item.ret24h) < 0) {
                        holder.setText(R.id.tv_24h_change_value, s);
                        holder.setTextColor(R.id.tv_24h_change_value, context.getColor(R.color.theme_red));
                        holder.setTextColor(R.id.tv_spot_price_value, context.getColor(R.color.theme_red));
                    } else if (DecimalUtil.getSafeDouble(item.ret24h) > 0) {
                        holder.setText(R.id.tv_24h_change_value, "+" + s);
                        holder.setTextColor(R.id.tv_24h_change_value, context.getColor(R.color.theme_green));
                        holder.setTextColor(R.id.tv_spot_price_value, context.getColor(R.color.theme_green));

                    } else {
                        holder.setText(R.id.tv_24h_change_value, "0%");
                        holder.setTextColor(R.id.tv_24h_change_value, context.getColor(R.color.x_text_03));
                        holder.setTextColor(R.id.tv_spot_price_value, context.getColor(R.color.x_text_03));

                    }
                }

                var besselLineView = holder.getView<BesselLineView>(R.id.bessel_line_view);

                // The chart is fed only when hourly points exist. Each point's p is turned into a
                // Float in list order.
                if (item.last24h != null) {
                    if (item.last24h.hourly != null && item.last24h.hourly.isNotEmpty()) {
                        var list: MutableList<Float> = ArrayList();
                        for (currents: Currents in item.last24h.hourly) {
                            list.add(currents.p.toFloat());
                        }

                        // A null ret24h is written back into the item as "0", so later binds of
                        // the same item see "0".
                        if (item.ret24h == null) {
                            item.ret24h = "0";
                        }

                        besselLineView.setData(list, item.ret24h);
                    }
                }

                if (showNotional) {
                    // Same floor as the collapsed notional text: 0.004 shows "$0.01". Here the
                    // exposure explanation is shown and the distribution view is hidden.
                    holder.setText(R.id.tv_price, if (item.totalNotional < 0.01 && item.totalNotional > 0) "$0.01" else "$" + AppHelpers.formatDecimal(BigDecimal.valueOf(item.totalNotional), 2, RoundingMode.DOWN));

                    holder.setGone(R.id.view_distribution, true);
                    holder.setGone(R.id.view_explain, false);
                } else {
                    holder.setTextColor(R.id.tv_price, context.getColor(R.color.x_text_color_1));

                    // The dollar part here comes from DecimalUtil.mul with a scale of 2 and has no
                    // 0.01 floor, unlike the collapsed branch.
                    holder.setText(R.id.tv_price, (AppHelpers.formatDecimal(BigDecimal.valueOf(item.cashAccount.amount), AppHelpers.getSpotConfig().getAssetScale(item.assetCode), RoundingMode.DOWN)
                            + " " + item.assetCode + " \u2248 $ "
                            + DecimalUtil.mul(item.cashAccount.amount, item.spotPrice, 2)))


                    // In cash mode the distribution view is shown in place of the exposure
                    // explanation.
                    holder.setGone(R.id.view_distribution, false);
                    holder.setGone(R.id.view_explain, true);
                }


                // A rotation of -90 marks the row as expanded, and the 0f rotations in the other
                // branches undo it when the view is recycled.
                holder.getView<ImageView>(R.id.iv_right).setRotation(-90f)
                holder.getView<View>(R.id.constraintLayout).setBackgroundColor(context.getColor(R.color.x_bg2));
                holder.setGone(R.id.view_detail, false)
            } else {
                holder.getView<ImageView>(R.id.iv_right).setRotation(0f)
                holder.getView<ImageView>(R.id.iv_right).setImageResource(R.drawable.svg_arrow_right);
                holder.getView<View>(R.id.constraintLayout).setBackgroundColor(Color.TRANSPARENT);
                holder.setGone(R.id.view_detail, true)
            }
        }
    }

    init {
        // Clicks on these child views go to the adapter's child-click listener, so their handling
        // sits outside this class.
        addChildClickViewIds(
                R.id.ib_fav,
                R.id.ib_exposure_explain,
                R.id.mbt_swap,
                R.id.mbt_buy,
                R.id.mbt_earn,
                R.id.mbt_more)
    }

    companion object {
        const val viewType = 0
    }
}
