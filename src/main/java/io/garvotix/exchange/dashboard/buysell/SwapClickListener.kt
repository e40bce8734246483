/*
 * Handles every click on the swap screen, choosing the behaviour from the action code given at
 * construction. 0 opens conversion history after a login check, 1 and 2 open the sell-asset and
 * crypto pickers through the fragment's result launchers, and 3 validates both amounts before
 * launching the transaction preview. 4 and the default case fill the sell field with a share of
 * the pay asset through fillMaxAmount, and 5 puts the minimum quantity into the sell field. Each
 * case reads state from the fragment, such as paymentInfo, cryptoAsset, the two amount inputs and
 * the view model, and case 3 also stores the sell quantity in paymentInfo.payQty.
 */
package io.garvotix.exchange.dashboard.buysell

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth.session.UserSession
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.buysell.alert.DialogLowBalance
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError
import io.garvotix.exchange.dashboard.buysell.alert.MinMaxErrorDialogFactory
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.home.ui.conversion.ConversionHistoryListActivity
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Each clickable element gets its own instance, and the action code never changes after
 * construction.
 */
class SwapClickListener(@JvmField val fragment: SwapFragment, @JvmField val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // conversion history, login first if needed
            0 -> {
                // When the user is not logged in, this click starts SSO login and stops there,
                // without opening the history screen.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(fragment.requireActivity())
                    return
                }

                val activity = fragment.requireActivity()
                activity.startActivity(
                    Intent(activity, ConversionHistoryListActivity::class.java)
                )
            }
            // choose the asset to sell
            1 -> {
                // The sell-asset picker opens only after the asset list has loaded successfully;
                // otherwise the tap calls loadSpotBalance instead.
                if (fragment.viewModel.assetListLiveData.value!!.isSuccess()) {
                    // The current sell input is valued with the pay asset. If that gives exactly
                    // 0.0, the receive input is valued with the crypto asset instead. A null
                    // result, for example when there is no pay asset, skips this fallback and is
                    // passed on as 0.0.
                    var myAmount = fragment.paymentInfo?.payAsset?.getAmountWithQty(
                        fragment.binding.xEditedSell.edContent ?: "0"
                    )
                    if (myAmount == 0.0) {
                        myAmount = fragment.cryptoAsset?.getAmountWithQty(
                            fragment.binding.xEditedFor.edContent ?: "0"
                        )
                    }
                    // The picker gets the current pay asset code, the loaded assets that have a
                    // non-null code (or an empty list if there is no data), the amount worked out
                    // above, and the current crypto asset code.
                    val selfTransferInputData = SelectedSellAssetContracts.InputData(
                        fragment.paymentInfo?.payAsset?.assetCode,
                        fragment.viewModel.assetListLiveData?.value?.data
                            ?.filterTo(ArrayList()) { it.assetCode != null } ?: arrayListOf(),
                        myAmount ?: 0.0,
                        fragment.cryptoAsset?.assetCode
                    )
                    fragment.selectedSellAssetLauncher.launch(selfTransferInputData)
                    return
                }

                fragment.viewModel.loadSpotBalance()
            }
            // choose the crypto to receive
            2 -> {
                // The picker gets the current crypto code, whether the pay asset is USD, whether
                // the pay asset counts as crypto according to BuySellFormat, and the pay asset
                // code.
                fragment.selectCryptoLauncher.launch(
                    SelectCryptoContracts.InputData(
                        fragment.cryptoAsset?.assetCode,
                        fragment.paymentInfo?.payAsset?.assetCode == "USD",
                        !BuySellFormat.isNonCryptoAsset(fragment.paymentInfo?.payAsset?.assetCode),
                        fragment.paymentInfo?.payAsset?.assetCode
                    )
                )
            }
            // validate the inputs and open the preview
            3 -> {
                // The checks run in a fixed order, and each one that fails returns early. A
                // min/max highlight comes first, with the sell field checked before the receive
                // field, then the low-balance error on the sell field, then the check for two zero
                // quantities.
                if (fragment.binding.xEditedSell.errorHighlighted ||
                    fragment.binding.xEditedFor.errorHighlighted
                ) {
                    if (fragment.binding.xEditedSell.errorHighlighted) {
                        fragment.binding.xEditedSell.shake()
                        fragment.paymentInfo?.payAsset?.let {
                            MinMaxErrorDialogFactory.create(
                                fragment.binding.xEditedSell.getErrorMessage(
                                    it.assetCode
                                )
                            ).show(
                                fragment.childFragmentManager,
                                "qtw_m"
                            )
                        }
                    } else {
                        fragment.binding.xEditedFor.shake()
                        fragment.cryptoAsset?.let {
                            MinMaxErrorDialogFactory.create(
                                fragment.binding.xEditedFor.getErrorMessage(
                                    it.assetCode
                                )
                            ).show(
                                fragment.childFragmentManager,
                                "qtw_m_i"
                            )
                        }
                    }
                    return
                }
                // The low-balance dialog receives the pay asset under "cash" and the raw sell text
                // under "need".
                if (fragment.binding.xEditedSell.errorShown) {
                    fragment.binding.xEditedSell.shake()
                    fragment.paymentInfo?.payAsset?.let {
                        DialogLowBalance().run {
                            arguments = Bundle().apply {
                                putParcelable("cash", it)
                                putString(
                                    "need",
                                    "${fragment.binding.xEditedSell.edContent}"
                                )
                            }
                            show(
                                fragment.childFragmentManager,
                                "dlb"
                            )
                        }
                    }
                    return
                }
                val makeMeQty =
                    DecimalUtil.getSafeDouble(fragment.binding.xEditedSell.binding.edContent.text?.toString())
                val takerContent = "${fragment.binding.xEditedFor.binding.edContent.text}"
                val takerQty = DecimalUtil.getSafeDouble(takerContent)
                // The preview is skipped only when both quantities are zero or below. An empty
                // sell field with a receive value of 0.5 still goes on, with makeMeQty at 0.0.
                if (takerQty <= 0.0 &&
                    makeMeQty <= 0.0
                ) {
                    return
                }
                fragment.paymentInfo?.let { pi ->
                    pi.payQty = "$makeMeQty"
                    fragment.transactionPreviewLauncher.launch(
                        TransactionPreviewContracts.TransactionPreviewInput(
                            pi,
                            fragment.cryptoAsset!!,
                            takerContent,
                            ConvertType.QuoteSell,
                            QuickTradeType.SWAP
                        )
                    )
                }
            }
            // percentage buttons
            4 -> {
                val source = fragment.paymentInfo?.payAsset
                if (source != null) {
                    // Each percentage button maps to a share of the balance: 0.25, 0.50, 0.75 or
                    // 1.00. Any other view id, or a null pay asset, does nothing.
                    when (view.id) {
                        R.id.rb_25 -> {
                            fragment.fillMaxAmount(source, 0.25)
                        }
                        R.id.rb_50 -> {
                            fragment.fillMaxAmount(source, 0.50)
                        }
                        R.id.rb_75 -> {
                            fragment.fillMaxAmount(source, 0.75)
                        }
                        R.id.rb_max -> {
                            fragment.fillMaxAmount(source, 1.00)
                        }
                    }
                }
            }
            // min view
            5 -> {
                // The sell field takes its minimum quantity.
                fragment.binding.xEditedSell.run {
                    // Focus moves to the sell field first, so the sell watcher, which checks
                    // isFocused, also fills the receive field from the minimum quantity.
                    binding.edContent.requestFocus()
                    binding.edContent.setText(formatQty("", true))
                    // The cursor goes to the end of the new text so that further typing adds to
                    // the value.
                    moveCursorToEnd()
                }
            }
            // max view
            else -> {
                // This does the same as the Max percentage button, but here paymentInfo and its
                // payAsset must not be null.
                val source = fragment.paymentInfo!!.payAsset!!
                fragment.fillMaxAmount(source, 1.00)
            }
        }
    }
}
