/*
 * Binds each Collateral2 row of the futures asset list into a recycled view holder. The row shows
 * the asset symbol and name, the total balance and the transferable amount, each with a valuation
 * from formatValuation. When the inherited hideBalance flag is set, those figures are replaced
 * with Utils.getBalanceHideString placeholders. USDT-R rows show "--" for the transferable
 * columns.
 */
package io.garvotix.exchange.balance.adapter

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import java.util.ArrayList

class FutureCollateralsAdapter(
    val fragmentManager: FragmentManager,
    datas: ArrayList<Collateral2>
) : BaseAssetAdapter<Any?>(R.layout.balance_item_future_asset, datas as ArrayList<Any?>) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val collateral = item as Collateral2
        holder.setText(
            R.id.tv_short_name,
            collateral.asset
        ).setText(
            R.id.tv_all_name,
            collateral.assetName
        )
        // In hidden mode only the four amount texts are set. The background and click listener are
        // set only in the visible branch, so a recycled view keeps whatever those held before.
        if (hideBalance) {
            holder.setText(
                R.id.tv_total,
                Utils.getBalanceHideString(false)
            )
            holder.setText(
                R.id.tv_total_cny,
                Utils.getBalanceHideString(true)
            )
            holder.setText(
                R.id.tv_use,
                Utils.getBalanceHideString(false)
            )
            holder.setText(
                R.id.tv_use_cny,
                Utils.getBalanceHideString(true)
            )
        } else {
            // The total is formatted to 9 decimal places, and its valuation uses the raw balance
            // string with referencePrice.
            holder.setText(
                R.id.tv_total,
                DecimalUtil.formatValue(collateral.balance, 9)
            )
                .setText(
                    R.id.tv_total_cny,
                    formatValuation(collateral.balance, collateral.referencePrice)
                )
            if (collateral.isUsdtR()) {
                holder.setText(
                    R.id.tv_use,
                    "--"
                )
                    .setText(
                        R.id.tv_use_cny,
                        "--"
                    )
            } else {
                // The rounded string feeds both the amount column and its valuation, so the two
                // columns use the same number.
                val maxTransferable =
                    DecimalUtil.beautifulDoubleHalfUp(collateral.maxTransferable, 9)
                holder.setText(
                    R.id.tv_use, maxTransferable
                )
                    .setText(
                        R.id.tv_use_cny, formatValuation(
                            maxTransferable,
                            collateral.referencePrice
                        )
                    )
            }
            // USD and USDT-R assets get the underlined base style
            if (TextUtils.equals(collateral.asset, "USD") || collateral.isUsdtR()) {
                holder.getView<View>(R.id.tv_short_name)
                    .setBackgroundResource(R.drawable.app_usd_base_line)
            } else {
                // Resource 0 clears the background, which a recycled holder may still carry from
                // an earlier USD row.
                holder.getView<View>(R.id.tv_short_name)
                    .setBackgroundResource(0)
            }
            // SharedClickListener receives id 6 and the collateral so the adapter can tell which
            // asset was tapped.
            holder.getView<View>(R.id.tv_short_name)
                .setOnClickListener(
                    SharedClickListener(6, collateral, this)
                )
        }
    }
}
