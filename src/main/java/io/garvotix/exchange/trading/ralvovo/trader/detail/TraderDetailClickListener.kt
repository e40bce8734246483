/*
 * Handles clicks on the trader detail screen, and the integer passed at construction picks one of
 * four behaviours. Code 0 opens the share page, code 1 runs the follow flow, code 2 opens the
 * vacancy reminder sheet, and any other code switches the futures position mode to multi. Each
 * branch reads its state from the hosting TraderDetailActivity and its view models, so it only
 * works with data those have already loaded. Codes 0 and 1 send a logged-out user to SSO login
 * first. The follow flow builds a second instance with code 3 to handle its confirm dialog.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ascendex.exchange.R

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMultiTips
import io.garvotix.exchange.trading.ui.futures.dialog.ModeChangeConfirmDialogs
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil

import app.auth.session.UserSession
import toast.ToastUtils

class TraderDetailClickListener(
    private val activity: TraderDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(activity)
                } else {
                    activity.run {

                        // Nothing happens unless both the result data and traderDetail are
                        // non-null. The share page then gets the avatar (an empty string when
                        // profilePic is null), the nickname, profitRate as a double, and the
                        // profit.
                        tradingViewModel.cancelResult.value?.data?.run {

                            traderDetail?.let { detail ->

                                val intent = Intent(activity, FollowTraderSharePagerActivity::class.java)
                                intent.putExtra("avatar", detail.profilePic ?: "")
                                intent.putExtra("nickName", detail.nowNickName)
                                intent.putExtra("pnl", DecimalUtil.getSafeDouble(profitRate))
                                intent.putExtra("totalProfit", profit)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
            1 -> {
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(activity)
                } else {
                    activity.run {
                        // Following requires the multi (cross) position mode
                        if (futuresViewModel.getPosition()?.isMulti() == false) {
                            // The !! calls cannot fail here, because isMulti() == false only holds
                            // when getPosition() returned non-null. The mode can only be changed
                            // with no open orders and no positions; otherwise a toast is shown.
                            if (!futuresViewModel.getPosition()!!.hasOrder() && !futuresViewModel.getPosition()!!.hasPos()) {
                                // An isolated position opens the isolated tips dialog with an
                                // empty argument bundle. Otherwise a confirm dialog asks the user
                                // to switch modes.
                                if (futuresViewModel.getPosition()?.hasIsoLatPos() == true) {
                                    val bundle = Bundle()
                                    val dialog = DialogChangeMultiTips()
                                    dialog.arguments = bundle
                                    dialog.show(supportFragmentManager, "isolate")
                                } else {
                                    ModeChangeConfirmDialogs.createModeChangeConfirm(
                                        getString(R.string.app_account_logout_tips),
                                        getString(R.string.app_follower_trade_multi_mode_warn_new),
                                        getString(R.string.app_confirm)
                                    ).apply {
                                        // Confirming goes through a new listener with code 3,
                                        // which falls into the else branch and calls
                                        // setPositionMode(FuturesMode.MULTI).
                                        clickListener =
                                            TraderDetailClickListener(this@TraderDetailClickListener.activity, 3)
                                        show(supportFragmentManager, "conf")
                                    }
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.app_follower_trade_multi_mode_warn))
                            }
                        } else {
                            // In multi mode, the stored follower config decides the next step. If
                            // the config is absent or the protocol isn't agreed, the protocol
                            // screen launches with traderId. The order setting screen opens only
                            // after agreement, and only when both traderDetail and traderId are
                            // non-null.
                            if (UserSession.getAccountStorage().decodeParcelable(
                                    "app_follower_config",
                                    FollowerConfigEntity::class.java
                                )
                                    ?.run { isAgreeFollowerProtocol() } != true
                            ) {
                                protocolLauncher.launch(traderId)
                            } else {
                                traderDetail?.let { detail ->
                                    traderId?.let { id ->
                                        orderSettingLauncher.launch(
                                            FollowerOrderSettingActivity.InputData(
                                                detail,
                                                id
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                activity.run {
                    // This only runs once trader info has loaded. isReminder is true for every
                    // flag value except 1: flag 1 gives false and flag 0 gives true. A null
                    // traderId is passed as an empty string.
                    tradingViewModel.traderInfo.value?.data
                        ?.let { traderInfoDetail ->
                            val isReminder =
                                traderInfoDetail.remindSubscribeStateFlag != 1
                            val bundle = Bundle()
                            bundle.putBoolean("isReminder", isReminder)
                            bundle.putString("traderId", traderId.orEmpty())
                            val fragment = FollowVacancyReminderFragment()
                            fragment.arguments = bundle
                            fragment.show(supportFragmentManager, "follow_vacancy_reminder")
                            fragment.onConfirmed = TraderDetailConfirmListener(activity)
                        }
                }
            }
            else -> {
                activity.futuresViewModel.setPositionMode(FuturesMode.MULTI)
            }
        }
    }
}
