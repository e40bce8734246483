package app.invite2

import android.view.View
import android.widget.RadioGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.account.ui.invite.entity.PeriodType
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.account.ui.regist.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment
import io.garvotix.exchange.dashboard.earn.ui.redemption.RedemptionActivity
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.garvotix.exchange.utils.DecimalUtil
import io.flutter.embedding.android.b_2
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.PrincipalReward
import io.garvotix.exchange.dashboard.earn.entity.EarnHistoryRewardEntity

/**
 * Shared radio group listener; [screen] selects which owner [target] is and how it reacts.
 */
class RadioCheckDispatcher(
    @JvmField val target: Any,
    @JvmField val screen: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Each screen value fixes the type that target is cast to, so a screen that doesn't match
        // the target's type throws ClassCastException here.
        when (screen) {
            0 -> {
                val f = target as InviteBrokerInfoFragment
                // No else branch: an unmatched id keeps the previous period, yet the refresh below
                // still runs with it.
                when {
                    checkedId == f.binding.rbAll.getId() -> f.period = PeriodType.ALL.value
                    checkedId == f.binding.rbYesterday.getId() -> f.period = PeriodType.DAY.value
                    checkedId == f.binding.rbWeek.getId() -> f.period = PeriodType.WEEK.value
                    checkedId == f.binding.rbMonth.getId() -> f.period = PeriodType.MONTH.value
                }
                f.updateByPeriod(f.period, f.summary)
            }
            1 -> {
                val f = target as InviteInfoFragment
                // An unmatched id keeps the previous periodType; the summary is still refreshed.
                when {
                    checkedId == f.binding.rbAll.getId() -> f.periodType = PeriodType.ALL.value
                    checkedId == f.binding.rbYesterday.getId() -> f.periodType = PeriodType.DAY.value
                    checkedId == f.binding.rbWeek.getId() -> f.periodType = PeriodType.WEEK.value
                    checkedId == f.binding.rbMonth.getId() -> f.periodType = PeriodType.MONTH.value
                }
                f.updateSummary(f.inviteType, f.periodType)
            }
            2 -> {
                val a = target as LoginActivity
                // Any id other than rb_phone shows email login, including -1 when the group's
                // check is cleared.
                if (checkedId == R.id.rb_phone) {
                    a.showPhoneLogin()
                } else {
                    a.showEmailLogin()
                }
            }
            3 -> {
                val a = target as SsoLoginLinkAccountActivity
                val b = a.binding
                if (checkedId == b.rbPhone.getId()) {
                    // ssoType 1 names Google in the tip; every other value names Apple ID.
                    if (a.ssoType == 1) {
                        b.tvLinkTips.setText(a.getString(R.string.app_register_link_phone_tips, "Google"))
                    } else {
                        b.tvLinkTips.setText(a.getString(R.string.app_register_link_phone_tips, "Apple ID"))
                    }
                    // Show and hide go in one transaction so the phone and email fragments change
                    // visibility together.
                    a.supportFragmentManager.beginTransaction()
                        .show(a.linkPhoneFragment)
                        .hide(a.linkEmailFragment)
                        .commit()
                } else {
                    a.showLinkEmail()
                }
            }
            4 -> {
                val a = target as FindPasswordActivity
                // An id matching neither button leaves the reset type unchanged.
                when {
                    checkedId == a.binding.rbPhone.getId() -> a.switchResetType(RegisterContent.RegisterType.PHONE_RESET)
                    checkedId == a.binding.rbEmail.getId() -> a.switchResetType(RegisterContent.RegisterType.EMAIL_RESET)
                }
            }
            5 -> {
                val a = target as RegisterActivity
                val vm = a.registerViewModel
                b_2.h(vm.resetLiveData)
                b_2.h(vm.agreementLiveData)
                // Any id other than rb_phone shows the email form.
                if (checkedId == R.id.rb_phone) {
                    a.showPhoneRegister()
                } else {
                    a.showEmailRegister()
                }
            }
            6 -> {
                val f = target as EarnOverViewFragment
                val b = f.binding
                // An id that matches no button keeps the previous periodDays and titles, but
                // rewards and balances below are still recomputed.
                when (checkedId) {
                    b.rb1Week.id -> {
                        f.periodDays = 7
                        b.tvTitle.setText(f.getString(R.string.app_earn_last_days_rewards, "7"))
                        b.tvTitleLabel.setText(f.getString(R.string.app_dashboard_earn_boost_next_7_earnings))
                    }
                    b.rb3.id -> {
                        f.periodDays = 30
                        b.tvTitle.setText(f.getString(R.string.app_earn_last_days_rewards, "30"))
                        b.tvTitleLabel.setText(f.getString(R.string.app_dashboard_earn_boost_next_1_month_earnings))
                    }
                    b.rb6.id -> {
                        f.periodDays = 90
                        b.tvTitle.setText(f.getString(R.string.app_earn_last_days_rewards, "90"))
                        b.tvTitleLabel.setText(f.getString(R.string.app_dashboard_earn_boost_next_3_month_earnings))
                    }
                    b.rb9.id -> {
                        f.periodDays = 365
                        b.tvTitle.setText(f.getString(R.string.app_earn_last_year_rewards, "1"))
                        b.tvTitleLabel.setText(f.getString(R.string.app_dashboard_earn_boost_next_1_year_earnings))
                    }
                }
                val rewards = f.earnViewModel.earnProfitLiveData.value
                    ?.let { res ->
                        @Suppress("UNCHECKED_CAST")
                        val list = res.data as List<EarnHistoryRewardEntity>? ?: return@let null
                        // Days passed: periodDays + 1, except 365, which stays as is (7 gives 8,
                        // 30 gives 31, 90 gives 91, 365 gives 365).
                        (list.firstOrNull() ?: return@let null).rewards.takeLast(
                            if (f.periodDays == 365) f.periodDays else f.periodDays + 1
                        )
                    }
                if (rewards != null) {
                    f.updateRewardHistory(
                        f.assetList.take(f.periodDays) as List<PrincipalReward>,
                        rewards
                    )
                }
                val balances = f.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data
                // Totals and the earn-up-to figure only refresh once eligible balances have
                // loaded; until then the previous values stay shown.
                if (balances != null) {
                    f.computeTotalInvest(balances as List<EligibleAssetsAvgParams>)
                    f.showEarnUpTo(f.nowCheckItem)
                }
            }
            7 -> {
                val a = target as RedemptionActivity
                a.refreshRedemptionType()
                a.refreshInputState()
                val uAmount = a.redemptionAavailable
                val assetsListEntity = a.inputData
                val myAssetsEntity = assetsListEntity?.myAssetsEntity
                val uPrice = myAssetsEntity?.USD
                val uPriceStr = "$" + DecimalUtil.mulForBigDecimal(uAmount, uPrice).toPlainString()
                val cur = myAssetsEntity?.baseAsset
                // For example, 2 available and base asset BTC gives "2 BTC", followed by " ≈ $"
                // and 2 × USD price only when the USD value is shown.
                var text = "$uAmount $cur"
                if (a.isUsdValueShown()) {
                    text = "$text ≈ $uPriceStr"
                }
                a.binding.tvAvailable.text = text
            }
            8 -> {
                val a = target as AllStakingDetailActivity
                a.renderStakingResult(a.viewModel.stakingLiveData.value)
            }
            else -> {
                // Every screen value outside 0–8 lands here.
                val d = target as DialogChangeMargin
                if (checkedId == R.id.rb_add) {
                    // The margin input is cleared in both modes, so an amount typed for adding
                    // never carries into removing, or the reverse.
                    d.binding.etAmount.setText("")
                    d.binding.llCanAdd.visibility = View.VISIBLE
                    d.binding.llCanRemove.visibility = View.GONE
                    d.updateMarginTypeUi(true)
                } else {
                    d.binding.etAmount.setText("")
                    d.binding.llCanAdd.visibility = View.GONE
                    d.binding.llCanRemove.visibility = View.VISIBLE
                    d.updateMarginTypeUi(false)
                }
            }
        }
    }
}
