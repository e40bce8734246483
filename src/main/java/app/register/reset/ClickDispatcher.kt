/*
 * Handles clicks for many screens through one listener class. type picks a branch, target is cast
 * to the screen, dialog, fragment or binding that branch needs, and the branch runs one action.
 * Most branches only finish an activity, dismiss a dialog or go back. Others open a popup or a
 * date picker, launch a screen with input built from view-model data, clear search history, paste
 * into a field or send a conversion request. A target that doesn't match its type's cast throws
 * ClassCastException at click time. Every type outside 0 to 28 falls to the last branch, which
 * finishes a ChooseStakingActivity.
 */
package app.register.reset

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.navigation.ui.PickListeners
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimeDialogFragment
import app.api.ConversionApi
import app.auth.session.UserSession
import app.datetime.DensityUtils2
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import app.electricity.ElectricityPopupDismissListener
import app.loadstate.LoadResult
import fee.schedule.callbacks.FeeAssetPopup
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment
import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentSuccessActivity
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferAssetTypeActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferTypeActivity
import io.garvotix.exchange.balance.ui.wallet.WalletKycVerificationTipsDialog
import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawMwcCoinFragment
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.EarnFragment
import io.garvotix.exchange.dashboard.buysell.alert.DialogCountryDisable
import io.garvotix.exchange.dashboard.buysell.alert.DialogDeleteBankCardConfirm
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError
import io.garvotix.exchange.dashboard.buysell.balance.SellBalanceSelectActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepOneFragment
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoLockedTipsDialog
import io.garvotix.exchange.dashboard.buysell.preview.share.ShareResultSheetFragment
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapPreviewFragment
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginConvertFragment
import io.garvotix.exchange.dashboard.earn.ChooseStakingActivity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.SimpleEarnTypeDetail
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.databinding.FragmentWithdrawMwcBinding
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * type is fixed at construction, so an instance always runs the same branch. target is held for as
 * long as the listener is attached to a view.
 */
class ClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as ResetPasswordFragment
                val default_code = ResetPasswordFragment.DEFAULT_CODE
                fragment.startVerification()
            }

            1 -> {
                val activity = target as BorrowListActivity
                val default_code = BorrowListActivity.DEFAULT_CODE
                activity.finish()
            }

            2 -> {
                val activity = target as ElectricityPaymentActivity
                val items = activity.items
                // The fee-asset popup opens only when the activity has a non-null, non-empty item
                // list. Otherwise the click does nothing and the busy flag is untouched.
                if (items != null && items.isNotEmpty()) {
                    val activityElectricityPaymentBinding = activity.binding
                    val layoutFee = activityElectricityPaymentBinding.layoutFee
                    val popupItems = activity.items
                    val displayName = activity.userSession.displayName
                    val root = activityElectricityPaymentBinding.clContent
                    val currencyPopup = FeeAssetPopup(activity, root, popupItems, displayName)
                    // The popup's host is a PickListeners built with code 7, the activity and the
                    // fee layout. Dismissal goes to an ElectricityPopupDismissListener with code
                    // 0.
                    currencyPopup.host = PickListeners(7, activity, layoutFee)
                    currencyPopup.popupWindow.setOnDismissListener(
                        ElectricityPopupDismissListener(activity, 0)
                    )
                    val width = activity.binding.layoutFee.width
                    // Right-align the popup with the fee layout
                    val xOffset = -(currencyPopup.measuredWidth - width - DensityUtils2.dpToPx(2.0f))
                    // The popup drops 8dp below the bottom of the fee layout.
                    val yOffset = DensityUtils2.dpToPx(8.0f)
                    currencyPopup.showAsDropDown(layoutFee, xOffset, yOffset)
                    // setBusy(true) runs only after showAsDropDown, so the flag is set only on the
                    // path where the popup was shown.
                    activity.setBusy(true)
                }
            }

            3 -> {
                val activity = target as ElectricityPaymentSuccessActivity
                val default_code = ElectricityPaymentSuccessActivity.DEFAULT_CODE
                activity.finish()
            }

            4 -> {
                val activity = target as DalnoZaHistoryListActivity
                val default_code = DalnoZaHistoryListActivity.DEFAULT_CODE
                activity.finish()
            }

            5 -> {
                val activity = target as TransactionCoinListActivity
                val default_code = TransactionCoinListActivity.DEFAULT_CODE
                // The soft keyboard is hidden before finish, while the activity is still running.
                Utils.hideKeyBoard(activity)
                activity.finish()
            }

            6 -> {
                val activity = target as TransactionFutureCoinListActivity
                val default_code = TransactionFutureCoinListActivity.DEFAULT_CODE
                Utils.hideKeyBoard(activity)
                activity.finish()
            }

            7 -> {
                val activity = target as TransferAssetTypeActivity
                val default_code = TransferAssetTypeActivity.DEFAULT_CODE
                activity.finish()
            }

            8 -> {
                val activity = target as TransferTypeActivity
                val default_code = TransferTypeActivity.DEFAULT_CODE
                activity.finish()
            }

            9 -> {
                val dialog = target as WalletKycVerificationTipsDialog
                val factory = WalletKycVerificationTipsDialog.FACTORY
                // KYC is launched from the dialog's host activity before the dialog is dismissed.
                // requireActivity throws IllegalStateException if the dialog is not attached.
                KYCActivity.launch(dialog.requireActivity())
                dialog.dismiss()
            }

            10 -> {
                val activity = target as MyErCodeActivity
                val default_code = MyErCodeActivity.DEFAULT_CODE
                activity.finish()
            }

            11 -> {
                val activity = target as WithdrawAddressManageActivity
                val default_code = WithdrawAddressManageActivity.DEFAULT_CODE
                // The parent asset code comes from the launch intent's "parent_asset_code" extra.
                // It is null when the extra is missing and is passed on as is, with the activity's
                // asset code and chain name.
                val name = activity.intent.getStringExtra("parent_asset_code")
                val assetCode = activity.assetCode
                val chainName = activity.chainName
                WithdrawAddressAddActivity.launch(activity, name, assetCode, chainName)
            }

            12 -> {
                val activity = target as CoinListActivity
                val default_code = CoinListActivity.DEFAULT_CODE
                val instance = SearchHistoryManger.getInstance()
                val fromPage = activity.fromPage
                val searchHistoryAction =
                    if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
                        SearchHistoryAction.DEPOSIT_SEARCH_HISTORY
                    } else {
                        SearchHistoryAction.WITHDRAW_SEARCH_HISTORY
                    }
                instance.removeAllSearchResult(searchHistoryAction)
                // The list is refreshed after clearing, so it shows the now-empty history.
                activity.refresh()
            }

            13 -> {
                val fragment = target as WithdrawCoinFragment
                val view = fragment.binding.rlDepositWithdrawTips
                // GONE removes the tips banner from layout, so the views below it move up into its
                // space.
                view.visibility = View.GONE
            }

            14 -> {
                val binding = target as FragmentWithdrawMwcBinding
                val companion = WithdrawMwcCoinFragment.Companion
                // The clipboard is read through the paste button's context. TextUtils.isEmpty is
                // true for both null and "", so an empty clipboard leaves the address field as it
                // was.
                val pasted = Utils.pasteFromClipboard(binding.tvPaste.context)
                if (!TextUtils.isEmpty(pasted)) {
                    binding.etWithdrawAddress.setText(pasted)
                }
            }

            15 -> {
                val activity = target as ActivityBuySellConvert
                val companion = ActivityBuySellConvert.Companion
                activity.finish()
            }

            16 -> {
                val fragment = target as EarnFragment
                val companion = EarnFragment.Companion
                val session = UserSession.instance
                // A logged-out user is only sent to SSO login. No asset data is read on that path.
                if (!session.isLoggedIn) {
                    SsoLoginActivity.launch(fragment.requireActivity())
                } else {
                    val earnViewModel = fragment.earnViewModel
                    // If the live data has no value, or its data is null, list is null and the
                    // click does nothing.
                    val value = earnViewModel.earnEligibleAssetsBalanceListLiveData.value as LoadResult<*>?
                    val list = value?.data as MutableList<EligibleAssetsAvgParams>?
                    if (list != null) {
                        if (TextUtils.isEmpty(fragment.asset)) {
                            // With no preset asset and nothing checked yet, check every asset
                            val noneChecked = list.none { it.product.isChecked }
                            // The flags are set on the product objects held by the live data's
                            // list, so the view model's data reflects them. With no preset asset,
                            // three products and none checked, all three become checked. If one is
                            // already checked, none are changed.
                            if (noneChecked) {
                                for (params in list) {
                                    params.product.isChecked = true
                                }
                            }
                        }
                        // asset is read again after the check-all step and may be empty.
                        // opportunityList is null when that live data has no value or no data.
                        val asset = fragment.asset
                        val viewModel = fragment.earnViewModel
                        val liveData = viewModel.opportunityListLiveData
                        val loadResult = liveData.value as LoadResult<*>?
                        val opportunityList = loadResult?.data as List<SimpleEarnTypeDetail>?
                        val chooseSubscribeOrRedeemInputData =
                            SelectAnAssetActivity.InputData(asset, list, opportunityList)
                        // The selection screen is started through the fragment's result launcher,
                        // which receives the screen's result.
                        fragment.assetSelectLauncher.launch(chooseSubscribeOrRedeemInputData)
                    }
                }
            }

            17 -> {
                val dialog = target as DialogCountryDisable
                val companion = DialogCountryDisable.Companion
                dialog.dismiss()
            }

            18 -> {
                val dialog = target as DialogDeleteBankCardConfirm
                val companion = DialogDeleteBankCardConfirm.Companion
                dialog.dismiss()
            }

            19 -> {
                val dialog = target as DialogMinMaxError
                val companion = DialogMinMaxError.Companion
                dialog.dismiss()
            }

            20 -> {
                val activity = target as SellBalanceSelectActivity
                val default_mode = SellBalanceSelectActivity.DEFAULT_MODE
                activity.finish()
            }

            21 -> {
                val activity = target as CardAddActivity
                val companion = CardAddActivity.Companion
                // onBackPressed is used rather than finish, so any back handling the activity
                // defines still runs.
                activity.onBackPressed()
            }

            22 -> {
                val fragment = target as CardAddStepOneFragment
                val companion = CardAddStepOneFragment.Companion
                // now becomes the picker's initial selection. The start bound
                // (customGregorianCalendar) is the current moment.
                val now = Calendar.getInstance()
                val customGregorianCalendar = Calendar.getInstance()
                val customGregorianCalendar2 = Calendar.getInstance()
                // MONTH is 0-based. This makes the end December 2099, keeping the current day and
                // time.
                customGregorianCalendar2.set(Calendar.YEAR, 2099)
                customGregorianCalendar2.set(Calendar.MONTH, Calendar.DECEMBER)
                val year = fragment.year
                // A year or month of 0 means none is stored yet, so the current value is kept.
                if (year != 0) {
                    now.set(Calendar.YEAR, year)
                }
                val month = fragment.month
                if (month != 0) {
                    // The day is clamped to the target month's length. For example, on 31 March
                    // with month 2: day is 31, the day is set to 1, the month becomes index 1
                    // (February), and the day is then set to min(31, 28) = 28. Setting day 1 first
                    // stops Calendar from rolling 31 February into March. The year is already set,
                    // so a leap February allows 29.
                    val day = now.get(Calendar.DAY_OF_MONTH)
                    now.set(Calendar.DAY_OF_MONTH, 1)
                    // fragment.month is 1-based (1 to 12), while Calendar.MONTH is 0-based.
                    now.set(Calendar.MONTH, month - 1)
                    now.set(Calendar.DAY_OF_MONTH, minOf(day, now.getActualMaximum(Calendar.DAY_OF_MONTH)))
                }
                val context = fragment.context
                // The chosen date is delivered to a PickListeners built with code 14, now and the
                // fragment.
                val dispatchListener = PickListeners(14, now, fragment)
                val pickerOptions = PickerOptions()
                pickerOptions.context = context
                pickerOptions.timeSelectListener = dispatchListener
                // Only the year and month wheels are shown. The six flags follow the order year,
                // month, day, hours, minutes, seconds.
                pickerOptions.type = booleanArrayOf(true, true, false, false, false, false)
                // Applied per wheel in the same order as type.
                pickerOptions.textGravity = intArrayOf(Gravity.CENTER, Gravity.CENTER, Gravity.LEFT, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER)
                pickerOptions.textContentCancel = fragment.getString(R.string.app_cancel)
                pickerOptions.textContentConfirm = fragment.getString(R.string.app_confirm)
                pickerOptions.textSizeContent = 18
                pickerOptions.textSizeTitle = 18
                // cyclic lets each wheel wrap around, so scrolling past month 12 continues at 1.
                pickerOptions.cyclic = true
                pickerOptions.textColorCenter =
                    fragment.requireContext().getColor(R.color.theme_title)
                pickerOptions.textColorTitle =
                    fragment.requireContext().getColor(R.color.theme_title)
                pickerOptions.textColorConfirm =
                    fragment.requireContext().getColor(R.color.theme_title)
                pickerOptions.textColorCancel =
                    fragment.requireContext().getColor(R.color.theme_title)
                pickerOptions.bgColorTitle =
                    fragment.requireContext().getColor(R.color.theme_color_bg)
                pickerOptions.bgColorWheel =
                    fragment.requireContext().getColor(R.color.theme_color_bg)
                pickerOptions.date = now
                pickerOptions.startDate = customGregorianCalendar
                pickerOptions.endDate = customGregorianCalendar2
                pickerOptions.label_year = fragment.getString(R.string.pickerview_year)
                pickerOptions.label_month = fragment.getString(R.string.pickerview_month)
                pickerOptions.label_day = fragment.getString(R.string.pickerview_day)
                pickerOptions.label_hours = fragment.getString(R.string.pickerview_hours)
                pickerOptions.label_minutes = fragment.getString(R.string.pickerview_minutes)
                pickerOptions.label_seconds = fragment.getString(R.string.pickerview_seconds)
                pickerOptions.isCenterLabel = false
                val bundle = Bundle()
                // The options go in as a parcelable argument, so they stay with the dialog
                // fragment if it is recreated.
                bundle.putParcelable("pickerOptions", pickerOptions)
                val timeDialogFragment = TimeDialogFragment()
                timeDialogFragment.setArguments(bundle)
                // The picker is shown on the child fragment manager under the tag "timepicker",
                // tying it to this fragment's lifecycle.
                timeDialogFragment.show(fragment.childFragmentManager, "timepicker")
            }

            23 -> {
                val activity = target as SelectPayCurrencyActivity
                val default_code3 = SelectPayCurrencyActivity.defaultResultCode
                activity.finish()
            }

            24 -> {
                val activity = target as TransactionPreviewActivity
                val companion = TransactionPreviewActivity.Companion
                activity.onBackPressed()
            }

            25 -> {
                val dialog = target as BuyCryptoLockedTipsDialog
                val companion = BuyCryptoLockedTipsDialog.Companion
                dialog.dismiss()
            }

            26 -> {
                val fragment = target as ShareResultSheetFragment
                // The share action is delegated to the static shareCardFirst, with the fragment
                // passed explicitly.
                ShareResultSheetFragment.shareCardFirst(fragment)
            }

            27 -> {
                val fragment = target as SwapPreviewFragment
                val companion = SwapPreviewFragment.Companion
                val convertViewModel = fragment.viewModel
                // The conversion request is sent only when a price result exists and its data is a
                // non-null quote. Otherwise the click does nothing.
                if (convertViewModel.convertPriceLiveData.value != null) {
                    val loadResult =
                        convertViewModel.convertPriceLiveData.value!! as LoadResult<*>
                    val convertPrice = loadResult.data as ConversionQuote?
                    if (convertPrice != null) {
                        val hashMap = HashMap<Any?, Any?>()
                        hashMap["receivingAsset"] = convertPrice.receivingAsset
                        hashMap["payingAsset"] = convertPrice.payingAsset
                        // The quantities are sent as strings from toString, so their text format
                        // follows the quantity type's toString.
                        hashMap["payingQty"] = convertPrice.payingQty.toString()
                        hashMap["receivingQty"] = convertPrice.receivingQty.toString()
                        hashMap["quoteId"] = convertPrice.quoteId
                        hashMap["quoteSource"] = convertPrice.quoteSource
                        // The request body is the quote map serialized to JSON. The response is
                        // held back one second, passed through ObsResultWithMain, and then fed to
                        // an observer bound to assetListLiveData. That is the same live data given
                        // to serviceWithLoading.
                        val mediatorLiveData = convertViewModel.assetListLiveData
                        (AppHelpers.serviceWithLoading(mediatorLiveData, ConversionApi::class.java) as ConversionApi)
                            .convertAssets(
                                JsonRequestBody.jsonBody(
                                    JsonUtils.toJson2(hashMap)
                                )
                            ).delay(1L, TimeUnit.SECONDS)
                            .compose(RxSchedulersHelper.ObsResultWithMain())
                            .subscribe(convertViewModel.createObserver(mediatorLiveData))
                    }
                }
            }

            28 -> {
                val fragment = target as UnLoginConvertFragment
                val quote = fragment.quoteAsset
                // quoteCode and baseCode are each null when the matching asset is null, and are
                // passed to the picker input that way.
                val quoteCode = quote?.assetCode
                val base = fragment.baseAsset
                val baseCode = if (base != null) {
                    base.assetCode
                } else {
                    null
                }
                val additionalQueryCurrencyInputData =
                    SelectCryptoContracts.InputData(quoteCode, false, true, baseCode)
                // The currency picker is started through the fragment's result launcher, with the
                // quote code first and the base code last.
                fragment.selectLauncher.launch(
                    additionalQueryCurrencyInputData
                )
            }

            else -> {
                // This is the catch-all branch, reached by every type outside 0 to 28.
                val activity = target as ChooseStakingActivity
                val default_code2 = ChooseStakingActivity.DEFAULT_CODE
                activity.finish()
            }
        }
    }
}
