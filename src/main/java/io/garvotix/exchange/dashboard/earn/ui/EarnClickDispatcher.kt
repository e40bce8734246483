/*
 * Serves as one View.OnClickListener for many unrelated screens: each instance pairs a target
 * object with an integer action code, and onClick picks a branch by that code, casts target to the
 * type the branch expects and runs a short handler. Most handlers close their screen by finishing
 * an activity or dismissing a dialog fragment. Others open a further screen or show an information
 * dialog. A few also touch shared state: the user session, the default MMKV store and the app-wide
 * market list view model.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetYieldGeneratorSelectActivity
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.earn.ui.dialog.TiredSettingMyAssetsFragment
import io.garvotix.exchange.dashboard.earn.ui.eligibility.YieldGeneratorSelectActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.SelectPayCurrency3rdPartyActivity
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.p2p.dialog.ChatImagePreviewDialogFragment
import io.garvotix.exchange.home.ui.bank.dialog.PriceQuestionIntroductionDialogFragment
import io.garvotix.exchange.home.ui.conversion.ConversionHistoryListActivity
import io.garvotix.exchange.home.ui.defi.DeFiProductActivity
import io.garvotix.exchange.home.ui.defi.fragment.DeFiProductListFragment
import io.garvotix.exchange.home.ui.earn.fragment.EarnFilterBottomDialogFragment
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraRedeemDailogFragment
import io.garvotix.exchange.home.ui.nup.RewardCenterActivity
import io.garvotix.exchange.home.ui.staking.fragment.StakingFilterDialogFragment
import io.garvotix.exchange.main.WelcomePageActivity
import io.garvotix.exchange.main.dialog.DoubleAppTipsDialog
import io.garvotix.exchange.main.dialog.RootDeviceDialog
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import io.garvotix.exchange.main.update.MaintenanceDialogFragment
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.MarketTabFragment
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.market.ui.dialog.AboutUSDTRDialogFragment
import io.garvotix.exchange.market.ui.etf.EtfMarketAssetActivity
import io.garvotix.exchange.market.ui.etf.about.EtfAboutActivity
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LanguageUtil
import app.websocket.ApiHostProvider
import app.analytics.AnalyticsTracker
import app.auth.session.UserSession

/** Shared click listener; [action] selects which screen's handler runs on [target]. */
class EarnClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; only action decides the branch. Each branch casts target with
     * `as`, so an action paired with a target of another type throws ClassCastException on click.
     * Any code outside 0 to 28 falls into the else branch.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as DashBoardEarnFragment
                fragment.requireActivity().finish()
            }
            1 -> {
                val fragment = target as EarnAccountAssetsFragment
                val dialogFragment = SampleDialogFragment.newInstance()
                // The dialog cannot be cancelled by back or outside taps and has a single button,
                // so it closes only through its confirm button. It is shown on the fragment's
                // child manager under the tag "total_rewards_tip".
                dialogFragment.title = fragment.getString(R.string.app_dashboard_earn_total_rewards)
                dialogFragment.content = fragment.getString(R.string.app_earn_total_rewards_dialog_tip)
                dialogFragment.cancelable = false
                dialogFragment.singleButton = true
                val confirm = fragment.getString(R.string.app_balance_dialog_lock_know)
                dialogFragment.confirmListener = SwitchDispatcher(2)
                dialogFragment.confirmText = confirm
                dialogFragment.show(fragment.childFragmentManager, "total_rewards_tip")
            }
            2 -> {
                val fragment = target as EarnNotFundFragment
                // Opens the buy/sell convert screen in EARN mode with an empty string argument;
                // branch 8 opens the same screen from the result activity.
                ActivityBuySellConvert.launch(fragment.requireActivity(), QuickTradeType.EARN, "")
            }
            3 -> {
                val activity = target as MyAssetYieldGeneratorSelectActivity
                activity.finish()
            }
            4 -> {
                val fragment = target as AboutTiredSettingFragment
                fragment.dismiss()
            }
            5 -> {
                val fragment = target as TiredSettingMyAssetsFragment
                fragment.dismiss()
            }
            6 -> {
                val activity = target as YieldGeneratorSelectActivity
                activity.finish()
            }
            7 -> {
                val activity = target as SelectPayCurrency3rdPartyActivity
                activity.finish()
            }
            8 -> {
                val activity = target as EarnResultActivity
                ActivityBuySellConvert.launch(activity, QuickTradeType.EARN, "")
            }
            9 -> {
                val fragment = target as ChatImagePreviewDialogFragment
                fragment.dismiss()
            }
            10 -> {
                val fragment = target as PriceQuestionIntroductionDialogFragment
                fragment.dismiss()
            }
            11 -> {
                val activity = target as ConversionHistoryListActivity
                activity.finish()
            }
            12 -> {
                val activity = target as DeFiProductActivity
                // A logged-in user goes to the financial records screen with arguments 0 and "";
                // anyone else is sent to the SSO login screen instead.
                if (UserSession.instance.isLoggedIn()) {
                    FinancialRecordsActivity.start(activity, 0, "")
                } else SsoLoginActivity.start(activity)
            }
            13 -> {
                val fragment = target as DeFiProductListFragment
                val mContext = fragment.getHostActivity()
                // The URL joins the current API host, the language code and a fixed
                // support-article path, so the page follows the user's language; the final false
                // is passed through to BridgeWebViewActivity.start.
                BridgeWebViewActivity.start(
                    mContext,
                    ApiHostProvider.getInstance().getHost() + LanguageUtil.getLanguageCode() + "/support/articles/36369-defi-yield-farming-guide",
                    mContext.resources.getString(R.string.defi_product_card_detail),
                    false
                )
            }
            14 -> {
                val fragment = target as EarnFilterBottomDialogFragment
                fragment.dismiss()
            }
            15 -> {
                val activity = target as BtmxEcologyActivity
                // Hides the soft keyboard before finishing so it does not stay up over the
                // previous screen.
                Utils.hideKeyBoard(activity)
                activity.finish()
            }
            16 -> {
                val activity = target as ZalvaraActivity
                activity.finish()
            }
            17 -> {
                val fragment = target as ZalvaraDepositDailogFragment
                fragment.dismiss()
            }
            18 -> {
                val fragment = target as ZalvaraRedeemDailogFragment
                fragment.dismiss()
            }
            19 -> {
                val activity = target as RewardCenterActivity
                activity.finish()
            }
            20 -> {
                val fragment = target as StakingFilterDialogFragment
                // The listener, when set, gets the dialog's current type, status and period before
                // the dialog closes; with no listener the dialog only dismisses.
                if (fragment.filterListener != null) {
                    fragment.filterListener!!.applyFilters(fragment.filterType, fragment.filterStatus, fragment.filterPeriod)
                }
                fragment.dismiss()
            }
            21 -> {
                val activity = target as WelcomePageActivity
                activity.finish()
            }
            22 -> {
                val dialog = target as DoubleAppTipsDialog
                // Saves the checkbox state under "no_tips_" in the default MMKV instance before
                // dismissing, so the choice is stored even though the dialog goes away.
                MMKV.defaultMMKV()
                    .putBoolean("no_tips_", dialog.binding.cbNoTips.isChecked)
                dialog.dismiss()
            }
            23 -> {
                val fragment = target as RootDeviceDialog
                fragment.dismiss()
            }
            24 -> {
                val activity = target as FingerVerifyDialogActivity
                // Logs out of the session first, then opens login, then finishes this activity, so
                // login starts with no active session.
                UserSession.instance.logout()
                SsoLoginActivity.start(activity)
                activity.finish()
            }
            25 -> {
                val fragment = target as MaintenanceDialogFragment
                // The dialog's info must already be set, or `!!` throws. A forced notice closes
                // both the dialog and its host activity; any other notice closes only the dialog.
                val maintenanceInfo = fragment.info!!
                if (maintenanceInfo.isForced) {
                    fragment.dismiss()
                    fragment.requireActivity().finish()
                } else {
                    fragment.dismiss()
                }
            }
            26 -> {
                val fragment = target as MarketFragment
                val allCoinList = BMApplication.getInstance().marketAllViewModel.marketListData.value
                // Search opens only once the shared market list holds at least one entry; while it
                // is null or empty the tap does nothing.
                if (allCoinList != null && !allCoinList.isEmpty()) {
                    val intent = Intent(fragment.getHostActivity(), CoinSearchActivity::class.java)
                    // isDefFutures is true on pager page 3. On page 0 it is taken from the
                    // favorites tab's own sub-index. For example, page 0 with sub-index 1 gives
                    // true, page 0 with sub-index 0 gives false, and page 2 gives false.
                    var isDefFutures = fragment.binding.navVp.currentItem == 3
                    if (!isDefFutures && fragment.binding.navVp.currentItem == 0) {
                        // Asks the pager adapter for the item at position 0 and casts it to
                        // FavoriteTabFragment; the safe call below yields false when that cast
                        // result is null.
                        val mFavoriteTabFragment = fragment.binding.navVp.adapter!!.instantiateItem(fragment.binding.navVp, 0) as FavoriteTabFragment?
                        isDefFutures = mFavoriteTabFragment?.currentIndex == 1
                    }
                    intent.putExtra("isDefFutures", isDefFutures)
                    // The search label tvSearch is shared with the new activity under the
                    // transition name "search", so it animates between the screens.
                    fragment.startActivity(
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getHostActivity(), fragment.binding.tvSearch, "search").toBundle()
                    )
                    // Logs a fixed event name with no extra bundle after the search screen has
                    // started.
                    AnalyticsTracker.logEventWithBundle(null, "\u5e02\u573a\u641c\u7d22\u6309\u94ae\u70b9\u51fb")
                }
            }
            27 -> {
                val fragment = target as MarketTabFragment
                // Shows the about-USD dialog on the tab fragment's child manager, with its text
                // taken from a string resource.
                AboutUSDDialogFragment.newInstance(fragment.getString(R.string.market_usd_about_content)).show(fragment.childFragmentManager, "usd_d")
            }
            28 -> {
                val fragment = target as AboutUSDTRDialogFragment
                fragment.dismiss()
            }
            else -> {
                // Runs for every action not listed above, opening the ETF about screen from the
                // ETF market asset activity.
                val activity = target as EtfMarketAssetActivity
                activity.startActivity(Intent(activity, EtfAboutActivity::class.java))
            }
        }
    }
}
