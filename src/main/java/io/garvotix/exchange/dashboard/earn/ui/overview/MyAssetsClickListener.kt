/*
 * Handles clicks on the earn "my assets" screen, with the action fixed by actionIndex at
 * construction. Most actions change state held on EarnMyAssetsFragment (sort field and order,
 * expand status, adapter display mode) and then call that fragment's refresh methods. The refresh
 * calls come after the state change so they read the new values. Other actions open the converter,
 * the filter screen or an information dialog.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.utils.ExpendStatus
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class MyAssetsClickListener(val fragment: EarnMyAssetsFragment, val actionIndex: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, "")
            }

            1 -> {
                ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, "")
            }

            2 -> {
                // Choosing a field does not reset the order. The current order keeps toggling
                // across both fields, so a NAME click after APY-DESC gives NAME-ASC.
                fragment.sortField = "NAME"
                // Any value other than "desc", compared without case and including null, becomes
                // "DESC", while "desc" becomes "ASC".
                fragment.sortOrder = if (!"desc".equals(fragment.sortOrder, true)) "DESC" else "ASC"
                fragment.updateSortIcons()
            }

            3 -> {
                // Uses the same shared toggle as the name sort, applied to the APY field.
                fragment.sortField = "APY"
                fragment.sortOrder = if (!"desc".equals(fragment.sortOrder, true)) "DESC" else "ASC"
                fragment.updateSortIcons()
            }

            4 -> {
                // The current filter result goes to the filter screen so it opens with the
                // existing selection.
                fragment.filterLauncher.launch(
                    MyAssetsFilterActivity.MyAssetsFilterArgs(
                        fragment.filterResult,
                        fragment.getString(R.string.app_balance_earn_tab)
                    )
                )
            }

            5 -> {
                // Collapsing shows at most the first five rows; minOf keeps subList in range for
                // short lists, so 3 rows give subList(0, 3).
                if (fragment.expendStatus == ExpendStatus.Expend) {
                    fragment.expendStatus = ExpendStatus.Collapse
                    fragment.myAssetsAdapter.setList(fragment.displayList.subList(0, minOf(fragment.displayList.size, 5)))
                } else {
                    fragment.expendStatus = ExpendStatus.Expend
                    fragment.myAssetsAdapter.setList(fragment.displayList)
                }
                // The button label and the parent layout are refreshed after setList, so they
                // match the rows now shown.
                fragment.updateExpendButton()
                fragment.updateParentLayout()
            }

            6 -> {
                val dialog = SampleDialogFragment.newInstance().apply {
                    content = fragment.getString(R.string.app_dashboard_earn_list_assets_earn)
                    cancelable = false
                    singleButton = true
                    val buttonText = fragment.getString(R.string.app_balance_dialog_lock_know)
                    confirmListener = SwitchDispatcher(3)
                    confirmText = buttonText
                }
                dialog.show(fragment.childFragmentManager, "SampleDialogFragment")
            }

            else -> {
                // Toggle to the other radio button and switch the adapter's display mode accordingly
                val checkId = fragment.binding.rgDisplayMode.checkedRadioButtonId
                // If neither radio button is checked, the mode stays the same but the rows are
                // still notified below.
                if (checkId == fragment.binding.rbUsd.id) {
                    fragment.binding.rbCrypto.isChecked = true
                    fragment.myAssetsAdapter.displayMode = 1
                } else if (checkId == fragment.binding.rbCrypto.id) {
                    fragment.binding.rbUsd.isChecked = true
                    fragment.myAssetsAdapter.displayMode = 0
                }

                // Passing a payload lets bound rows take the partial-update path rather than a
                // full rebind.
                fragment.myAssetsAdapter.notifyItemRangeChanged(0, fragment.myAssetsAdapter.data.size, 130)
            }
        }
    }
}
