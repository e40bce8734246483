/*
 * Routes UI, result and reactive callbacks from many interfaces to screen- or view-model-specific
 * code. One class implements every listener type; the integer kind picks the branch inside methods
 * that handle more than one case, and target is cast to the type that branch expects. Methods with
 * a single case (index, method-call, tab, completion and menu callbacks, and the five-argument
 * apply) ignore kind. In each when, the else branch takes every kind value not listed, so a kind
 * paired with the wrong target fails with a ClassCastException at the cast. The only state is the
 * immutable pair of target and kind; all effects land on the target's fields, adapters, view
 * models or LiveData.
 */
package app.callback2

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import app.balance.model.AssetRate
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.core.MultiTypeHandler
import dialog.listeners.ButtonClickCallback
import messaging.MethodCallHandler
import flutter.BackgroundMode
import app.websocket.ApiHostProvider
import io.garvotix.exchange.balance.entity.BmxAssetResponse
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionBtmxpFragment
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawMwcCoinFragment
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.base.ui.verify.AuthVerifyInstructionFragment
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.dashboard.DashBoardFragment
import io.garvotix.exchange.dashboard.buysell.EarnFragment
import io.garvotix.exchange.dashboard.buysell.buy.googlepay.GooglePayDemoActivity
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginConvertFragment
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginSellFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.Generator
import io.garvotix.exchange.dashboard.earn.ui.DashBoardEarnFragment
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment
import io.garvotix.exchange.dashboard.earn.ui.OpportunityAssetsFilterActivity
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment
import io.garvotix.exchange.dashboard.earn.ui.passiveincome.SelectCreditCardActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.DepositAllEligibleAssetsActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.SelectPayCurrency3rdPartyActivity
import io.garvotix.exchange.dashboard.earn.ui.redemption.RedemptionActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.p2p.P2PAdvParams
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPaymentFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pCurrencyDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pDigitalDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment
import io.garvotix.exchange.home.ui.card.BuyBoosterCardActivity
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.IndexSelectListener
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import java.io.Serializable
import app.loadstate.LoadResult
import margin.AvailableMargin
import refresh.listeners.OnLayoutListener

/**
 * Shared callback implementation; [kind] selects which handler of [target] runs.
 */
public class DelegatingCallback(
    public val target: Any,
    public val kind: Int,
) : OnLayoutListener,
    BiFunction<Any, Any, Any>,
    ButtonClickCallback,
    Function3<Any, Any, Any, Boolean>,
    MethodCallHandler,
    PopupMenu.OnMenuItemClickListener,
    ActivityResultCallback<Any?>,
    OnCompleteListener<Boolean>,
    Function5<Any, Any, Any, Any, Any, Boolean>,
    OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnItemChildClickListener,
    IndexSelectListener {

    /**
     * Refresh-layout callback. Kind 0 reloads one history list through the fragment's view model;
     * every other kind triggers a full data refresh of the earn dashboard fragment.
     */
    override fun onLayout(layout: SmartRefreshLayout) {
        when (kind) {
            0 -> {
                val fragment = target as TransactionBtmxpFragment

                // The history is fetched for the fixed literal "ASDP", not for a value read from
                // the fragment.
                fragment.viewModel.fetchHistory("ASDP")
            }
            else -> {
                val fragment = target as DashBoardEarnFragment

                DashBoardEarnFragment.refreshData(fragment)
            }
        }
    }

    /**
     * The target must itself be a five-argument function. The call's arguments and Boolean result
     * pass through unchanged, so this class adds only the interface adaptation.
     */
    override fun apply(o: Any, o1: Any, o2: Any, o3: Any, o4: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any, Any, Any, Any, Any) -> Boolean
        return function.invoke(o, o1, o2, o3, o4)
    }

    /**
     * Passes the selected index straight to the activity so it can recompute its total text.
     */
    override fun onIndexSelected(index: Int) {
        val activity = target as BuyBoosterCardActivity

        activity.updateTotalText(index)
    }

    /**
     * Forwards both handler arguments, in order, to the activity's static method-call handler,
     * with the activity as receiver.
     */
    override fun onMethodCall(first: MultiTypeHandler, second: MultiTypeHandler) {
        MainFlutterActivity.handleMethodCall(target as MainFlutterActivity, first, second)
    }

    /**
     * Activity-result callback. Every branch casts result to a nullable type and does nothing when
     * it is null, which covers a cancelled or empty result.
     */
    public override fun onActivityResult(result: Any?) {
        when (kind) {
            9 -> {
                val fragment = target as EarnFragment

                val inputData = result as SelectAnAssetActivity.InputData?
                if (inputData != null) {
                    fragment.asset = inputData.currentAsset
                    // Publishes the returned balance list to the view model's LiveData before
                    // choosing what to show, so observers see the list even when only the
                    // opportunity view is displayed.
                    fragment.earnViewModel.earnEligibleAssetsBalanceListLiveData.value = LoadResult<MutableList<EligibleAssetsAvgParams>>(inputData.balanceList)

                    val allAssetsEligibleEntities = inputData.balanceList

                    // Keeps only the entries whose product is checked. This is null when the
                    // returned list is null.
                    val yourAssetEligibleEntities: ArrayList<EligibleAssetsAvgParams>? = allAssetsEligibleEntities?.filterTo(ArrayList()) { it.product.isChecked }

                    // The assets view is shown only when no asset is set and the checked list is
                    // not known to be empty. For example, with an empty asset and two checked
                    // entries, showAllAssets receives those two. With a set asset, or with zero
                    // checked entries, showOpportunity(null) runs. With an empty asset and a null
                    // list, neither view is shown.
                    if (fragment.asset.isNullOrEmpty() && (yourAssetEligibleEntities != null && yourAssetEligibleEntities.isEmpty()).not()) {
                        if (yourAssetEligibleEntities != null) fragment.showAllAssets(yourAssetEligibleEntities)
                    } else {
                        fragment.showOpportunity(null)
                    }
                }
            }
            13 -> {
                val fragment: UnLoginSellFragment = target as UnLoginConvertFragment

                // Only a non-null CryptoAsset result updates the quote asset. Otherwise the
                // current quote is left as it was.
                val addData = result as CryptoAsset?
                if (addData != null) fragment.setQuoteAsset(addData)
            }
            18 -> {
                val activity = target as SelectCreditCardActivity

                val checkData = result as CheckoutCardInfo?
                if (checkData != null) {
                    // The checkout card is converted to the bank-card form before selection. The
                    // second argument is passed as true.
                    activity.selectCard(checkData.toCheckoutBankCardInfo(), true)
                }
            }
            21 -> {
                val activity = target as EarnPreviewActivity

                val eligibleAssetsAvgParams = result as EditEligibleAssetsActivity.InputData?
                if (eligibleAssetsAvgParams != null) {
                    // If the activity has no inputData, the new list is dropped, yet
                    // refreshBalanceList still runs.
                    activity.inputData?.balanceList = eligibleAssetsAvgParams.data
                    activity.refreshBalanceList()
                }
            }
            else -> {
                val activity = target as RedemptionActivity

                val inputData = result as EarnOpportunityListEntity?
                if (inputData != null) {
                    activity.inputData?.opportunityListEntity = inputData
                    // Stores the first checked product as the current one. This requires at least
                    // one checked product, because indexing an empty filtered list throws.
                    activity.inputData?.opportunityProduct = inputData.products.filter { it.isChecked }[0]
                    activity.showProduct(activity.inputData?.opportunityProduct)
                }
            }
        }
    }

    /**
     * Confirm-button callback. Kind 2 starts a transfer; any other kind clears the withdraw form.
     */
    public override fun onButtonClick() {
        when (kind) {
            2 -> {
                val activity = target as TransferFundActivity

                // The amount is passed as the raw text of the input field. Parsing and validation
                // are left to the view model.
                activity.viewModel.transfer(activity.fromAccount, activity.asset, activity.binding.amountInput.text.toString())
            }
            else -> {
                val fragment = target as WithdrawMwcCoinFragment

                // Both the address and the amount fields are reset to empty text, with no other
                // state change.
                fragment.binding.etWithdrawAddress.setText("")
                fragment.binding.etAmount.setText("")
            }
        }
    }

    /**
     * Completion listener for the readiness check. A successful task enables or disables the
     * second button according to its Boolean result.
     */
    override fun onComplete(task: Task<Boolean>) {
        val activity = target as GooglePayDemoActivity

        try {
            // getResult with ApiException::class.java rethrows a task failure of that type, so a
            // failed check goes to the toast. In that case the button state is left unchanged.
            val result = task.getResult(ApiException::class.java)
            activity.binding.secondButton.isEnabled = result
        } catch (exception: ApiException) {
            Toast.makeText(activity, "Google Pay isReadyToPay failed", Toast.LENGTH_LONG).show()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as EarnFundedFragment

        // Only positions 0 and 1 get titles. Any other position leaves the tab text as the
        // mediator created it.
        when (position) {
            0 -> tab.text = fragment.getString(R.string.app_dashboard_overview)
            1 -> tab.text = fragment.getString(R.string.app_dashboard_earn_my_assets)
        }
    }

    /**
     * Kind 27 forwards child-view clicks to the buy fragment's handler; every other kind goes to
     * the sell fragment's handler. Both receive the same adapter, view and position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            27 -> {
                P2pBuyFragment.onAdvItemChildClick(target as P2pBuyFragment, adapter, view, position)
            }
            else -> {
                P2pSellFragment.onChildClick(target as P2pSellFragment, adapter, view, position)
            }
        }
    }

    /**
     * Item-click callback. Every branch reads the tapped row by position from the target's adapter
     * or list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            12 -> {
                val activity = target as SelectPayCurrencyActivity

                // The previously selected currency is unchecked before the tapped row is checked,
                // so at most these two rows change state.
                activity.selectedCurrency?.isCheck = false
                activity.paymentCurrencyAdapter.data[position].isCheck = true
                activity.paymentCurrencyAdapter.notifyDataSetChanged()
                val intent = Intent()
                // Returns the tapped row under the key "checkData" as a Serializable, then closes
                // with RESULT_OK so the caller's result callback receives it.
                intent.putExtra("checkData", activity.paymentCurrencyAdapter.data[position] as Serializable)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            16 -> {
                val activity = target as OpportunityAssetsFilterActivity

                activity.checkedGenerator?.checked = false
                activity.adapter.data[position].checked = true
                // The tapped row becomes the new single checked generator. Its category and name
                // are copied into the filter result, which must be non-null here or the !! throws.
                activity.checkedGenerator = activity.adapter.data[position] as Generator

                activity.filterResult!!.generator = activity.checkedGenerator?.category
                activity.filterResult!!.name = activity.checkedGenerator?.name
                val generatorsAdapter = activity.adapter
                // Refreshes every row with payload -1, so the adapter can rebind only the check
                // state instead of the whole row.
                generatorsAdapter.notifyItemRangeChanged(0, generatorsAdapter.data.size, -1)
            }
            17 -> {
                val fragment = target as EarnOverViewFragment

                // Single selection: the first checked product is cleared and the tapped row
                // becomes both the checked item and nowCheckItem, which then drives showEarnUpTo.
                fragment.eligibleAssetsAdapter.data.firstOrNull { it.product.isChecked }?.product?.isChecked = false
                (fragment.eligibleAssetsAdapter.data[position] as EligibleAssetsAvgParams).also {
                    fragment.nowCheckItem = it
                }.product.isChecked = true
                fragment.eligibleAssetsAdapter.notifyDataSetChanged()
                fragment.showEarnUpTo(fragment.nowCheckItem)
            }
            19 -> {
                val activity = target as DepositAllEligibleAssetsActivity

                activity.assetList?.let {
                    val eligibleData = it[position]
                    // Multi-selection that never leaves zero rows checked. Tapping an unchecked
                    // row checks it. A checked row is unchecked only while more than one row is
                    // checked. For example, with two checked rows, tapping one leaves one checked;
                    // tapping that last one again does nothing.
                    if (!eligibleData.product.isChecked) {
                        eligibleData.product.isChecked = true
                    } else {
                        if (it.filter { item -> item.product.isChecked }.size > 1 && eligibleData.product.isChecked) {
                            eligibleData.product.isChecked = false
                        }
                    }
                    // Payload 1 asks the adapter for a partial rebind of the tapped row only.
                    activity.editEligibleAssetsAdapter.notifyItemChanged(position, 1)
                }
            }
            20 -> {
                val activity = target as EditEligibleAssetsActivity

                activity.inputData?.apply {
                    val eligibleData = data[position]
                    // When fewer than two rows are checked, a tap can only check a row, so the
                    // last checked row cannot be cleared. With two or more checked, a tap toggles.
                    // For example, with rows A and B checked, tapping A leaves only B, and tapping
                    // B then has no effect.
                    if (data.filter { it.product.isChecked }.size < 2) {
                        if (!eligibleData.product.isChecked) {
                            eligibleData.product.isChecked = true
                        }
                    } else {
                        eligibleData.product.isChecked = !eligibleData.product.isChecked
                    }
                    activity.editEligibleAssetAdapter.notifyItemChanged(position, 1)
                    // The counter shows the checked count and the total. For example, 2 of 5 rows
                    // checked formats the string with 2 and 5.
                    activity.binding.selectNumText.text = String.format(
                        activity.getString(R.string.app_qew_elligible_select_num),
                        data.filter { it.product.isChecked }.size,
                        data.size
                    )
                    // Passes a fresh list of the checked rows, computed after the toggle, so it
                    // reflects the new selection.
                    activity.updateSelectedAssets(data.filter { it.product.isChecked }.toList())
                }
            }
            22 -> {
                val activity = target as SelectPayCurrency3rdPartyActivity

                activity.selectedEntity?.isCheck = false
                activity.paymentCurrencyAdapter.data[position].isCheck = true
                activity.paymentCurrencyAdapter.notifyDataSetChanged()
                val intent = Intent()
                // Same result contract as the other currency picker, but the row is put as a
                // Parcelable under "checkData".
                intent.putExtra("checkData", activity.paymentCurrencyAdapter.data[position] as Parcelable)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            24 -> {
                val fragment = target as P2PPaymentFragment

                // A caller-supplied listener takes precedence. Only without one is the shared ad
                // parameter state rewritten.
                val listener = fragment.onPaymentSelected
                if (listener != null) {
                    listener.invoke(fragment.getAdapter().data[position])
                } else {
                    val viewModel = fragment.viewModel
                    val params = viewModel.adsState.value
                    if (params != null) {
                        // Builds a new parameter object that replaces only the payment method and
                        // copies the other four fields, so observers of adsState see a fresh
                        // value. If adsState holds null, nothing is written.
                        viewModel.adsState.value = P2PAdvParams(
                            params.fiat,
                            params.crypto,
                            fragment.getAdapter().data[position] as PaymethodInfoList,
                            params.buyAmount,
                            params.sellAmount
                        )
                    }
                }
                // The dialog is dismissed in both cases, even when neither the listener nor the
                // state was updated.
                fragment.dismiss()
            }
            25 -> {
                val fragment = target as P2pCurrencyDialogFragment

                val viewModel = fragment.viewModel
                val params = viewModel.adsState.value
                val listener = fragment.listener
                if (listener != null) {
                    // The listener receives the raw adapter row. When it is absent and adsState
                    // holds a value, only the fiat field is replaced.
                    listener.invoke(fragment.adapter.data[position])
                } else if (params != null) {
                    viewModel.adsState.value = P2PAdvParams(fragment.adapter.data[position] as FiatListEntity, params.crypto, params.paymethod, params.buyAmount, params.sellAmount)
                }
                fragment.dismiss()
            }
            else -> {
                // This branch has no listener path: the tapped crypto always replaces only the
                // crypto field of the existing parameters, and it is skipped when there are none.
                val fragment = target as P2pDigitalDialogFragment

                val viewModel = fragment.viewModel
                val params = viewModel.adsState.value
                if (params != null) {
                    viewModel.adsState.value = P2PAdvParams(params.fiat, fragment.adapter.data[position] as CryptoListEntity, params.paymethod, params.buyAmount, params.sellAmount)
                }
                fragment.dismiss()
            }
        }
    }

    /**
     * Always returns true, so the popup treats every item as handled, including ids that match no
     * branch.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DashBoardFragment

        when (item.itemId) {
            R.id.menu_reward_center -> {
                // The current background mode is read when the item is tapped and passed to the
                // Flutter activity with the route. The engine is asked to be destroyed together
                // with that activity.
                val background = BackgroundMode.background
                fragment.startActivity(
                    Intent(fragment.requireContext(), MainFlutterActivity::class.java)
                        .putExtra("route", "welfare_center")
                        .putExtra("background_mode", background)
                        .putExtra("destroy_engine_with_activity", true),
                )
            }

            R.id.menu_free_gold -> {
                val activity = fragment.requireActivity()
                // The page URL is built as the web host, then the language code, then the path.
                // For example, a host ending in "/" and language "en" give host + "en/gold". The
                // final false is passed through to the web view start call.
                BridgeWebViewActivity.start(
                    activity,
                    ApiHostProvider.getInstance().getWebUrl() + LanguageUtil.getLanguageCode() + "/gold",
                    activity.resources.getString(R.string.app_home_free_gold),
                    false,
                )
            }
            R.id.menu_futures_bonus -> {
                WebLinks.openFuturesBonusTasks(fragment.requireActivity())
            }
            R.id.menu_trading_competition -> {
                val activity = fragment.requireActivity()
                BridgeWebViewActivity.start(
                    activity,
                    ApiHostProvider.getInstance().getWebUrl() + LanguageUtil.getLanguageCode() + "/events/trading-competition",
                    activity.resources.getString(R.string.app_home_trading_competition),
                    false,
                )
            }
        }
        return true
    }

    /**
     * Two-argument combiner. Kind 1 merges two HTTP results into one value; every other kind
     * merges futures positions into the transferable asset list.
     */
    override fun apply(o: Any, o1: Any): Any {
        when (kind) {
            1 -> {
                // This cast only checks the target's type; the view model itself is not used in
                // this branch.
                target as BalanceHistoryViewModel

                val result = o as BaseHttpResult<*>
                val result1 = o1 as BaseHttpResult<*>
                if (result.isSuccess() && result1.isSuccess()) {
                    // Pairs the asset response with the first entry of the rate list. This
                    // requires the rate list to be non-empty.
                    return AssetRate(result.data as BmxAssetResponse, (result1.data as List<*>)[0] as RateEntity)
                } else {
                    // When either result fails, the first result's error is reported first. If
                    // both fail, the exception carries the first result's code and message.
                    throw if (result.isSuccess()) ServerException(result1.code, result1.message) else ServerException(result.code, result.message)
                }
            }
            else -> {
                val model = target as TransferFutureViewModel

                val allFuturePosition = o as FuturesAllPosition
                @Suppress("UNCHECKED_CAST")
                val userFuturesAssetList = o1 as List<Collateral2>
                // The new list holds the same Collateral2 objects, so the writes below also change
                // the elements of the input list.
                val withdrawTransfer = userFuturesAssetList.toMutableList()
                withdrawTransfer.forEach { asset: Collateral2 ->
                    asset.apply {
                        // Each asset starts at "0" for all three amounts, so an asset with no
                        // matching collateral reports zero instead of a stale value.
                        maxTransferable = "0"
                        referencePrice = "0"
                        balance = "0"
                    }
                    allFuturePosition.collaterals.forEach { collateral ->
                        if (TextUtils.equals(collateral.asset, "USDTR")) {
                            // The "USDTR" collateral balance is posted once for every asset in the
                            // list, always with the same value.
                            model.balanceLiveData.postValue(DecimalUtil.getSafeDouble(collateral.balance))
                        }
                        // Matching ignores case. A blank maximum withdrawal keeps maxTransferable
                        // at "0", while balance and reference price are still copied.
                        if (collateral.asset.equals(asset.asset, true)) {
                            asset.balance = collateral.balance
                            val maxWithdrawal = AvailableMargin.maxWithdrawal(allFuturePosition, collateral)
                            if (!TextUtils.isEmpty(maxWithdrawal)) {
                                asset.maxTransferable = maxWithdrawal
                            }

                            asset.referencePrice = collateral.referencePrice
                        }
                    }
                }
                // "USDTR" entries are removed only after matching, so they are never returned even
                // though their balance was posted.
                withdrawTransfer.removeIf { TextUtils.equals(it.asset, "USDTR") }
                // The warning flag is raised only for a strictly positive loss-deduction total.
                model.showBtnWarning.postValue(allFuturePosition.totalLossDeductions() > 0.0)
                model.isHasCoupon.postValue(allFuturePosition.hasMatchCoupon())
                return withdrawTransfer
            }
        }
    }

    /**
     * Three-flag combiner used by both verification screens. High-verification mode requires all
     * three flags to be true; otherwise any one true flag is enough. For example, true, false and
     * false give false in high mode and true otherwise.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Boolean {
        when (kind) {
            5 -> {
                val fragment = target as AuthVerifyDialogFragment

                val first = o as Boolean
                val second = o1 as Boolean
                val third = o2 as Boolean
                if (fragment.isHighVerify) {
                    return first && second && third
                }
                return first || second || third
            }
            else -> {
                val fragment = target as AuthVerifyInstructionFragment

                val first = o as Boolean
                val second = o1 as Boolean
                val third = o2 as Boolean
                // Same rule as the dialog branch, but the mode is read from the fragment's
                // verifyInstruction rather than from a field of the fragment.
                if (fragment.verifyInstruction.isHighVerify()) {
                    return first && second && third
                }
                return first || second || third
            }
        }
    }
}
