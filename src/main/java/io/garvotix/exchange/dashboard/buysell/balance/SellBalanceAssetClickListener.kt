/*
 * Click handler for a balance row in SellBalanceListFragment. The primary constructor keeps mode
 * 0, which returns the asset at once. The secondary constructor, with its arguments swapped, sets
 * mode 1, which first checks whether the asset covers the amount to sell.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.view.View
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.buysell.BuySellFormat

class SellBalanceAssetClickListener(
    private val fragment: SellBalanceListFragment,
    private val asset: CashBalance
) : View.OnClickListener {
    private var mode = 0

    constructor(balance: CashBalance, fragment: SellBalanceListFragment):this(fragment,balance){
        mode = 1
    }

    override fun onClick(v: View?) {
        when(mode){
            0->{
                fragment.returnSelectedBalance(asset,true)
            }
            else -> {
                // When the asset's USD value, after divideByRateExact, is below sellAmount, no
                // asset is returned. Instead the rows are rebuilt from the fragment's "data_"
                // argument, sorted by CashBalanceAmountComparator, with this asset's code passed
                // to each row.
                if(BuySellFormat.divideByRateExact(BuySellFormat.getBalanceUsdValue(asset)).toDouble() < fragment.sellAmount){

                    fragment.arguments?.getParcelable<SellBalanceListFragment.InData>("data_")?.let {inData->
                        fragment.binding.llBalance.removeAllViews()
                        inData.list.sortedWith(CashBalanceAmountComparator()).forEachIndexed { i, cashBalance ->
                            val container = fragment.binding.llBalance
                            fragment.addBalanceRow(cashBalance,container,asset.assetCode)
                        }
                    }

                } else {
                    // The asset covers the amount, so it is returned with false, unlike the true
                    // of mode 0.
                    fragment.returnSelectedBalance(asset,false)
                }
            }
        }
    }
}
