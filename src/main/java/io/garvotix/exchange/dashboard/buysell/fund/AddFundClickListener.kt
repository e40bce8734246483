/*
 * Routes clicks on the add-fund page by type. Type 1 opens the add-card launcher, type 2 opens the
 * coin list for deposits, and any other value requests a USD buy quote for page.amount with the
 * selected card while a loading indicator shows.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.view.View

import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.dashboard.entity.ConvertType

/**
 *
 * 0 => 获取报价
 * 1 => 添加银行卡
 * 2 => 账户充币
 */
class AddFundClickListener(
    private val page: AddFundFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 1) {
            // 添加银行卡
            page.cardAddLauncher.launch(null)
        } else if (type == 2) {
            CoinListActivity.start(page.getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
        } else {
            // 获取报价
            page.buySellConvertModel.getCheckoutQuoteInfo("USD", "USD", page.amount, page.selectedPaymentId, ConvertType.QuoteBuy)
            page.showProgressbarLoading()
        }
    }
}
