/*
 * Routes each click on the buy screen to a picker or to an order flow, reading and sometimes
 * writing state held by BuyCryptoFragment. Kinds 0, 1 and 3 open the crypto, fiat currency and
 * payment-method pickers through the fragment's launchers. Any other kind is the buy action. It
 * checks login, fiat restriction, the min/max state and the two amounts, in that order. It then
 * opens exactly one screen: the balance conversion preview, the card or Google Pay purchase
 * preview, or the third-party bank card checkout.
 */
package io.garvotix.exchange.dashboard.buysell

import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoPreviewActivity
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.SelectPayCurrency3rdPartyActivity
import io.garvotix.exchange.dashboard.p2p.P2pActivity
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams
import java.math.BigDecimal
import app.auth.session.UserSession

/** Handles the clicks on BuyCryptoFragment's views; [kind] selects which click is handled. */
class BuyCryptoClickListener(
    private val fragment: BuyCryptoFragment,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * kind is fixed at construction, so an instance always takes the same branch; kind 2 and any
     * unlisted value fall through to the buy action.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The current target and source of bankRequestParam are passed, target first; the
                // remaining arguments are fixed constants.
                fragment.buySelectCryptoLauncher.launch(
                    SelectCryptoContracts.InputData(
                        fragment.bankRequestParam.target, false, false, "", false,
                        fragment.bankRequestParam.source
                    )
                )
            }
            1 -> {
                // Here source comes before target, the reverse of the crypto picker's order.
                fragment.selectPaymentCurrencyLauncher.launch(
                    SelectPayCurrency3rdPartyActivity.InputData(
                        fragment.bankRequestParam.source,
                        fragment.bankRequestParam.target
                    )
                )
            }
            // If nothing has been picked yet, an empty PaymentInfo with null fields and a false
            // flag is passed in place of buyPaymentInfo; the restriction data may also be null.
            3 -> {
                // The payment-method list, with the method picked so far and the card checks.
                fragment.paymentMethodLauncher.launch(
                    BuyPaymentMethodActivity.InputData(
                        fragment.buyPaymentInfo ?: BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo(
                            null, null, false, null
                        ),
                        fragment.buySellConvertViewModel.restrictedInfoLiveData.value?.data
                    )
                )
            }
            else -> {
                // A guest is sent to login and the click ends there; nothing is checked or
                // launched.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.openLogin(fragment.requireActivity())
                } else {
                    val value = fragment.homeInitViewModel.krRestrictCheck.value
                    // Only an explicit true counts as restricted; a missing check result or null
                    // data lets the purchase continue.
                    val flag = value?.data?.fiatPaymentRestricted == true
                    if (flag) {
                        // Restricted users go to the P2P buy tab instead of any fiat payment flow.
                        P2pActivity.openBuyTab(fragment.requireActivity())
                    } else {
                        val minMaxType = fragment.binding.xEdWithAsset.minMaxType
                        // Any min/max state other than NOR blocks the order and shows that field's
                        // min/max message; this check runs before the amounts are parsed.
                        if (minMaxType != MinMaxCheckCase.MinMaxType.NOR) {
                            DialogMinMaxError.create(fragment.binding.xEdWithAsset.getMinMaxContent())
                                .show(fragment.childFragmentManager, "qew_min_max_deposit")
                        } else {
                            // The raw spend text is kept and later sent unchanged as payAmount to
                            // the third-party checkout.
                            val spend = fragment.binding.xEdWithAsset.getEdContent()
                            // Both the spend and output fields must be positive.
                            // Empty or non-numeric text counts as zero.
                            if ((spend.toBigDecimalOrNull() ?: BigDecimal.ZERO) <= BigDecimal.ZERO || (fragment.binding.xEdBuyAsset.getEdContent().toBigDecimalOrNull() ?: BigDecimal.ZERO) <= BigDecimal.ZERO) {
                                // Zero, empty or negative amounts reuse the min-only message under
                                // a separate dialog tag.
                                DialogMinMaxError.create(fragment.binding.xEdWithAsset.getMinContent())
                                    .show(fragment.childFragmentManager, "qew_min_deposit")
                            } else {
                                // A picked balance pays through a conversion at the preview's
                                // quote, for what the amount typed is worth now.
                                val balance = fragment.balancePayment
                                val asset = fragment.buyCryptoAsset()
                                // The balance route wins over any picked card whenever a balance
                                // with a pay asset and a bought asset both exist.
                                if (balance?.payAsset != null && asset != null) {
                                    // payQty on the fragment's own balance object is rewritten on
                                    // every click from the order's current USD value; for example,
                                    // an order worth 100 with the pay asset priced at 25000 and
                                    // scale 8 gives 0.004.
                                    balance.payQty = BuySellFormat.convertUsdToAssetAmount(balance.payAsset!!, fragment.orderUsdValue())
                                    fragment.balancePreviewLauncher.launch(
                                        TransactionPreviewContracts.TransactionPreviewInput(
                                            balance, asset, fragment.binding.xEdBuyAsset.getEdContent(),
                                            ConvertType.QuoteBuy, QuickTradeType.BUY
                                        )
                                    )
                                    // Returning here keeps the card and third-party screens from
                                    // opening as well.
                                    return
                                }
                                val payment = fragment.buyPaymentInfo
                                val symbol = fragment.buySymbol
                                // A picked card or Google Pay pays on the purchase preview; the
                                // third party (the default) pays on its own screen.
                                if (payment != null && symbol != null && !payment.is3rdParty
                                    && (payment.isGooglePayChecked() || payment.getCheckoutBankCardInfo() != null)
                                ) {
                                    // The asset handed to the preview is built on the spot from
                                    // the symbol's digitalCurrency and logo URL, with quotePrice
                                    // in plain notation and an id of 0.
                                    fragment.buyPreviewLauncher.launch(
                                        BuyCryptoPreviewActivity.BuyCryptoPreviewInput(
                                            payment,
                                            CryptoAsset(
                                                0L, symbol.digitalCurrency, symbol.digitalCurrency, true,
                                                symbol.digitalCurrencyLogoUrl, false, fragment.quotePrice.toPlainString(), "", ""
                                            ),
                                            fragment.binding.xEdBuyAsset.getEdContent(),
                                            fragment.bankRequestParam.source,
                                            fragment.buySellConvertViewModel.restrictedInfoLiveData.value?.data
                                        )
                                    )
                                    // As above, without this return the third-party checkout would
                                    // also start.
                                    return
                                }
                                // Reached when no balance applies and the picked method is
                                // third-party, missing, or neither Google Pay nor a bank card.
                                val activity = fragment.requireActivity()
                                // The crypto to receive with the amount typed for it, paid in the
                                // chosen fiat currency; the amount is not the source side.
                                val params = CheckoutOrderParams(
                                    receiveAsset = fragment.bankRequestParam.target,
                                    receiveAmount = fragment.binding.xEdBuyAsset.getEdContent(),
                                    payAsset = fragment.bankRequestParam.source,
                                    payAmount = spend,
                                    isSource = false
                                )
                                val intent = Intent(activity, BuyCoinWithBankCardActivity::class.java)
                                // The params are stored under the key checkoutOrderParams, so the
                                // receiving screen has to read that same key.
                                intent.putExtra("checkoutOrderParams", params)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
