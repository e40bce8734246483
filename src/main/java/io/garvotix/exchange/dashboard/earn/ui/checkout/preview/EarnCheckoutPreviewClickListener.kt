/*
 * Handles clicks on the earn checkout preview, with each instance bound by its action code to one
 * role, such as opening terms, showing an explainer dialog, closing the screen, starting a deposit
 * or bank-card checkout, or launching a currency or payment-method picker. Every branch reads the
 * activity's current state (inputData, binding switches, view-model live data, paymentInfo) at
 * click time rather than caching it. Several branches return early without effect when the data
 * they need has not loaded. Any code other than 0 to 9 shows the yield generator explainer.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.content.Intent
import android.view.View
import androidx.room.AppHelpers
import app.api.EarnApi
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.ConversionParams
import io.garvotix.exchange.dashboard.earn.entity.RequestParams
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.LoadResult

class EarnCheckoutPreviewClickListener(
    private val activity: EarnCheckoutPreviewActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(EarnCheckoutPreviewActivity) {
            when (action) {
                0 -> WebLinks.openTermsAndConditions(activity)
                1 -> {
                    // With no input data the click does nothing.
                    val holder = activity.inputData ?: return
                    // The tiered-settings dialog opens only when the product has a non-empty tier
                    // list; null or empty ends the click.
                    if (holder.opportunityProduct.tieredSettings.isNullOrEmpty()) return
                    // Passes the product, earning, price, entered amount, a fixed true flag and
                    // the compound switch's current state into the dialog.
                    AboutTiredSettingFragment
                        .newInstance(
                            holder.opportunityEntity.opportunityAsset.asset,
                            AboutTiredSettingFragment.InputData(
                                holder.opportunityProduct,
                                holder.earning,
                                holder.opportunityEntity.opportunityAsset.price,
                                holder.amountVlaue,
                                true,
                                activity.binding.scCompoundMode.isChecked
                            )
                        ).show(activity.supportFragmentManager, "AboutExposureFragment")
                }
                // Code 2 explains the staking reward, code 3 the redemption period.
                2 -> AboutExposureFragment.newInstance(
                    activity.getString(R.string.app_stacking_reward),
                    activity.getString(R.string.app_dashboard_earn_reward_expain_choose_all)
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
                3 -> AboutExposureFragment.newInstance(
                    activity.getString(R.string.defi_product_detail_circle),
                    activity.getString(R.string.app_qew_redemption_period_content)
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
                // Codes 4 and 5 both just close the screen.
                4 -> activity.finish()
                5 -> activity.finish()
                6 -> {
                    val holder = activity.inputData ?: return
                    // One-element deposit request; the compound flag is true only when the
                    // compound layout is visible and its switch checked, so a checked but hidden
                    // switch sends false.
                    val opportunity = ArrayList<RequestParams>(1).apply {
                        this.add(
                            RequestParams(
                                holder.opportunityProduct.asset,
                                holder.amount,
                                activity.binding.layoutCompoundMode.visibility == View.VISIBLE
                                        && activity.binding.scCompoundMode.isChecked
                            )
                        )
                    }
                    // On the contract payment path, the conversion quote shown pays the deposit. If
                    // no quote data has come yet, the click returns without sending a deposit.
                    if (activity.paymentInfo.isContractPayment()) {
                        // Inside this branch holder is the latest conversion-quote data, shadowing
                        // the input-data holder above.
                        val holder = activity.buyAndSellViewModel.earnConversionQuotePriceLazy
                            .value
                            .value
                            ?.data ?: return
                        // Copies the six quote fields into the ConversionQuote sent with the
                        // deposit.
                        val quote = ConversionQuote(
                            holder.quoteId,
                            holder.quoteSource,
                            holder.receivingAsset,
                            holder.payingAsset,
                            holder.receivingQty,
                            holder.payingQty
                        )
                        val viewModel = activity.earnViewModel
                        // The request and quote are serialized to JSON, sent through a service
                        // tied to earnDepositConversionLiveData for loading state, run on an IO
                        // thread with results delivered on the main thread, and handed to the view
                        // model's observer for that same live data.
                        val params = ConversionParams(opportunity, quote)
                        (AppHelpers.serviceWithLoading(viewModel.earnDepositConversionLiveData, EarnApi::class.java) as EarnApi)
                            .depositConversion(JsonRequestBody.create(JsonUtils.toJson(params)))
                            .compose(RxSchedulersHelper.io_main())
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .subscribe(viewModel.createObserver(viewModel.earnDepositConversionLiveData))
                    } else {
                        // When no matching digital currency exists, checkout opens with fixed
                        // currency and quantity values instead of the entered amount. Otherwise it
                        // opens with the base asset and holder.amount.
                        if (activity.hasNoMatchingDigitalCurrency()) {
                            // Both checkout branches pass isSource = false and differ only in
                            // receive asset and amount.
                            val param = CheckoutOrderParams(
                                receiveAsset = "USDT",
                                payAsset = activity.paymentCurrency,
                                receiveAmount = "1000",
                                isSource = false
                            )
                            val intent = Intent(
                                activity,
                                BuyCoinWithBankCardActivity::class.java
                            )
                            // The bank-card checkout reads its parameters from the
                            // "checkoutOrderParams" extra.
                            intent.putExtra("checkoutOrderParams", param)
                            activity.startActivity(intent)
                        } else {
                            // Uses holder.amount here, not amountVlaue, as the receive amount.
                            val param = CheckoutOrderParams(
                                receiveAsset = activity.baseAsset,
                                payAsset = activity.paymentCurrency,
                                receiveAmount = holder.amount,
                                isSource = false
                            )
                            val intent = Intent(
                                activity,
                                BuyCoinWithBankCardActivity::class.java
                            )
                            intent.putExtra("checkoutOrderParams", param)
                            activity.startActivity(intent)
                        }
                    }
                }
                7 -> {
                    // The currency list is taken from the bank-card view model's current load
                    // result, without waiting for a load.
                    val list = (activity.buyCoinWithBankCardViewModel.currencyList
                        .value as LoadResult<*>?)
                        ?.data as List<*>?
                    // Picking a payment currency needs the loaded bank currencies; a null or empty
                    // list makes the click a no-op.
                    if (list.isNullOrEmpty()) return
                    val holder = activity.inputData ?: return
                    // Starts the currency picker with the current payment currency and the
                    // opportunity's asset.
                    activity.paymentCurrencyLauncher.launch(
                        SelectPayCurrency3rdPartyActivity.InputData(
                            activity.paymentCurrency,
                            holder.opportunityEntity.opportunityAsset.asset
                        )
                    )
                }
                8 -> {
                    // Read once here; when null the picker below opens with no balances or asset.
                    val cryptoAsset = activity.cryptoAsset
                    // Only called on the non-null branch, so the cryptoAsset!! inside cannot be
                    // reached with null.
                    fun checkBalance(): List<CashBalance> {
                        // With one-click conversion, candidates are other assets whose
                        // USD-formatted balance is at least the entered amount, e.g. amount 100
                        // keeps a balance formatted as 150 and drops one at 80. A missing asset
                        // list, or no one-click conversion, gives an empty list.
                        val balances = if (cryptoAsset!!.oneClickConversion) {
                            activity.buyAndSellViewModel.assetListLiveData
                                .value
                                ?.data
                                ?.filter {
                                    it.assetCode != cryptoAsset.assetCode
                                            && BuySellFormat.formatBalanceUsd(it).toBigDecimal() >= DecimalUtil.getSafeBigDecimal(
                                        activity.inputData?.amountVlaue
                                    )
                                }
                                ?.toMutableList() ?: mutableListOf()
                        } else {
                            mutableListOf()
                        }

                        // For USD, only non-crypto assets are kept; for a non-crypto asset all
                        // candidates stay; for a crypto asset USD is dropped.
                        return balances.filter {
                            if (cryptoAsset.assetCode == "USD") {
                                BuySellFormat.isNonCryptoAsset(it.assetCode)
                            } else {
                                BuySellFormat.isNonCryptoAsset(cryptoAsset.assetCode) || it.assetCode != "USD"
                            }
                        }
                    }
                    if (cryptoAsset == null) {
                        // The amount falls back to "0" without input data, and restrictedInfo is
                        // null until that live data holds data.
                        activity.paymentContractLauncher.launch(
                            EarnPaymentMethodActivity.InputData(
                                balances = null,
                                cryptoAsset = null,
                                amount = activity.inputData?.amountVlaue ?: "0",
                                paymentInfo = activity.paymentInfo,
                                restrictedInfo = activity.buyAndSellViewModel.restrictedInfoLiveData.value?.data
                            )
                        )
                    } else {
                        // Re-reads cryptoAsset from the activity rather than using the local
                        // captured above.
                        activity.paymentContractLauncher.launch(
                            EarnPaymentMethodActivity.InputData(
                                balances = checkBalance(),
                                cryptoAsset = activity.cryptoAsset!!,
                                amount = activity.inputData?.amountVlaue ?: "0",
                                paymentInfo = activity.paymentInfo,
                                restrictedInfo = activity.buyAndSellViewModel.restrictedInfoLiveData.value?.data
                            )
                        )
                    }
                }
                9 -> {
                    // Code 9 explains compound mode.
                    AboutExposureFragment.newInstance(
                        activity.getString(R.string.app_staking_compound_mode),
                        activity.getString(R.string.app_dashboard_earn_on_compound_mode)
                    ).show(activity.supportFragmentManager, "AboutExposureFragment")
                }
                else -> {
                    // Reached by every action code outside 0 to 9.
                    AboutExposureFragment.newInstance(
                        activity.getString(R.string.app_dashboard_earn_yield_generator),
                        activity.getString(R.string.app_dashboard_earn_yield_generator_explain)
                    ).show(activity.supportFragmentManager, "AboutExposureFragment")
                }
            }
        }
    }
}
