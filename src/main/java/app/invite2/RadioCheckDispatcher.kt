/*
 * Routes a radio group's check changes to one of several screens, picking the screen by the
 * integer `screen` rather than by the group that fired. `target` is cast to the owner type that
 * matches that number, so the two constructor values must be paired correctly. Most branches first
 * write a field on the owner (a period, a day count or a reset type) and then call an owner method
 * that reads that field back. A few branches ignore `checkedId` and simply refresh the owner's
 * current state.
 */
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
import io.flutter.embedding.android.ScreenHelpers
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.PrincipalReward
import io.garvotix.exchange.dashboard.earn.entity.EarnHistoryRewardEntity

/**
 * Shared radio group listener; [screen] selects which owner [target] is and how it reacts.
 */
class RadioCheckDispatcher(
    @JvmField val target: Any,
    @JvmField val screen: Int
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Kotlin's `as` casts throw ClassCastException when `target` is not the type that `screen`
     * expects, so a mismatched pair fails on the first check change.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (screen) {
            0 -> {
                val fragment = target as InviteBrokerInfoFragment
                // An id that matches none of the four buttons, such as -1 when the group's check
                // is cleared, leaves `period` at its previous value, and the update below still
                // runs with it.
                when {
                    checkedId == fragment.binding.rbAll.getId() -> fragment.period = PeriodType.ALL.value
                    checkedId == fragment.binding.rbYesterday.getId() -> fragment.period = PeriodType.DAY.value
                    checkedId == fragment.binding.rbWeek.getId() -> fragment.period = PeriodType.WEEK.value
                    checkedId == fragment.binding.rbMonth.getId() -> fragment.period = PeriodType.MONTH.value
                }
                // This runs after the assignment so it reads the newly chosen period, together
                // with the fragment's own stored summary.
                fragment.updateByPeriod(fragment.period, fragment.summary)
            }
            1 -> {
                val fragment = target as InviteInfoFragment
                when {
                    checkedId == fragment.binding.rbAll.getId() -> fragment.periodType = PeriodType.ALL.value
                    checkedId == fragment.binding.rbYesterday.getId() -> fragment.periodType = PeriodType.DAY.value
                    checkedId == fragment.binding.rbWeek.getId() -> fragment.periodType = PeriodType.WEEK.value
                    checkedId == fragment.binding.rbMonth.getId() -> fragment.periodType = PeriodType.MONTH.value
                }
                // Only `periodType` changes here; `inviteType` is passed through unchanged.
                fragment.updateSummary(fragment.inviteType, fragment.periodType)
            }
            2 -> {
                val activity = target as LoginActivity
                // Any id other than `rb_phone`, including -1, falls through to the email login.
                if (checkedId == R.id.rb_phone) {
                    activity.showPhoneLogin()
                } else {
                    activity.showEmailLogin()
                }
            }
            3 -> {
                val activity = target as SsoLoginLinkAccountActivity
                val binding = activity.binding
                if (checkedId == binding.rbPhone.getId()) {
                    // An `ssoType` of 1 puts one provider name into the tip text, and any other
                    // value puts in the other.
                    if (activity.ssoType == 1) {
                        binding.tvLinkTips.setText(activity.getString(R.string.app_register_link_phone_tips, "Google"))
                    } else {
                        binding.tvLinkTips.setText(activity.getString(R.string.app_register_link_phone_tips, "Apple ID"))
                    }
                    // Showing the phone fragment and hiding the email fragment happen in one
                    // transaction, so both changes are committed together.
                    activity.supportFragmentManager.beginTransaction()
                        .show(activity.linkPhoneFragment)
                        .hide(activity.linkEmailFragment)
                        .commit()
                } else {
                    activity.showLinkEmail()
                }
            }
            4 -> {
                val activity = target as FindPasswordActivity
                // There is no else branch, so an id that matches neither button leaves the reset
                // type unchanged.
                when {
                    checkedId == activity.binding.rbPhone.getId() -> activity.switchResetType(RegisterContent.RegisterType.PHONE_RESET)
                    checkedId == activity.binding.rbEmail.getId() -> activity.switchResetType(RegisterContent.RegisterType.EMAIL_RESET)
                }
            }
            5 -> {
                val activity = target as RegisterActivity
                val vm = activity.registerViewModel
                // A loading state is posted to both live data objects before the form switches.
                ScreenHelpers.postLoading(vm.resetLiveData)
                ScreenHelpers.postLoading(vm.agreementLiveData)
                if (checkedId == R.id.rb_phone) {
                    activity.showPhoneRegister()
                } else {
                    activity.showEmailRegister()
                }
            }
            6 -> {
                val fragment = target as EarnOverViewFragment
                val binding = fragment.binding
                // `periodDays` must be set first because the reward slice and the asset `take`
                // below both depend on it. An unmatched id keeps the previous value and titles but
                // still recomputes.
                when (checkedId) {
                    binding.rb1Week.id -> {
                        fragment.periodDays = 7
                        binding.tvTitle.setText(fragment.getString(R.string.app_earn_last_days_rewards, "7"))
                        binding.tvTitleLabel.setText(fragment.getString(R.string.app_dashboard_earn_boost_next_7_earnings))
                    }
                    binding.rb3.id -> {
                        fragment.periodDays = 30
                        binding.tvTitle.setText(fragment.getString(R.string.app_earn_last_days_rewards, "30"))
                        binding.tvTitleLabel.setText(fragment.getString(R.string.app_dashboard_earn_boost_next_1_month_earnings))
                    }
                    binding.rb6.id -> {
                        fragment.periodDays = 90
                        binding.tvTitle.setText(fragment.getString(R.string.app_earn_last_days_rewards, "90"))
                        binding.tvTitleLabel.setText(fragment.getString(R.string.app_dashboard_earn_boost_next_3_month_earnings))
                    }
                    binding.rb9.id -> {
                        // The yearly case uses the year-based title string with "1" instead of a
                        // day count.
                        fragment.periodDays = 365
                        binding.tvTitle.setText(fragment.getString(R.string.app_earn_last_year_rewards, "1"))
                        binding.tvTitleLabel.setText(fragment.getString(R.string.app_dashboard_earn_boost_next_1_year_earnings))
                    }
                }
                // For 7, 30 and 90 days this takes one extra entry, so 7 yields the last 8
                // rewards, while 365 yields exactly 365. `takeLast` returns the whole list when it
                // is shorter. The result is null if the live data value, its data, or the list is
                // empty.
                val rewards = fragment.earnViewModel.earnProfitLiveData.value
                    ?.let { res ->
                        @Suppress("UNCHECKED_CAST")
                        val list = res.data as List<EarnHistoryRewardEntity>? ?: return@let null
                        (list.firstOrNull() ?: return@let null).rewards.takeLast(
                            if (fragment.periodDays == 365) fragment.periodDays else fragment.periodDays + 1
                        )
                    }
                // The reward history is redrawn only when reward data is already loaded; otherwise
                // it is left as it was.
                if (rewards != null) {
                    // The assets are cut from the front with `take`, whereas the rewards above are
                    // cut from the end, and both casts are unchecked.
                    fragment.updateRewardHistory(
                        fragment.assetList.take(fragment.periodDays) as List<PrincipalReward>,
                        rewards
                    )
                }
                // The invest total and the "earn up to" display are recomputed only when balance
                // data is present.
                val balances = fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data
                if (balances != null) {
                    fragment.computeTotalInvest(balances as List<EligibleAssetsAvgParams>)
                    fragment.showEarnUpTo(fragment.nowCheckItem)
                }
            }
            7 -> {
                val activity = target as RedemptionActivity
                // Neither refresh call reads `checkedId`; both work from the activity's own state
                // before the text is built.
                activity.refreshRedemptionType()
                activity.refreshInputState()
                val uAmount = activity.redemptionAavailable
                val assetsListEntity = activity.inputData
                val myAssetsEntity = assetsListEntity?.myAssetsEntity
                val uPrice = myAssetsEntity?.USD
                // `toPlainString` writes the product without exponent notation, so an amount of 2
                // at a price of 1.5 gives "$3.0" or "$3" depending on the scale of the result.
                val uPriceStr = "$" + DecimalUtil.mulForBigDecimal(uAmount, uPrice).toPlainString()
                val cur = myAssetsEntity?.baseAsset
                var text = "$uAmount $cur"
                // The USD estimate is appended only when the activity is showing USD values,
                // giving text such as "2 X ≈ $3".
                if (activity.isUsdValueShown()) {
                    text = "$text ≈ $uPriceStr"
                }
                activity.binding.tvAvailable.text = text
            }
            8 -> {
                val activity = target as AllStakingDetailActivity
                // The current staking value is re-rendered whatever button was checked, and that
                // value may be null.
                activity.renderStakingResult(activity.viewModel.stakingLiveData.value)
            }
            else -> {
                // Every `screen` value other than 0–8, including negative ones, lands in this
                // branch.
                val dialog = target as DialogChangeMargin
                if (checkedId == R.id.rb_add) {
                    // The amount is cleared on each toggle, in both branches, so a value typed in
                    // one margin mode is not carried over into the other.
                    dialog.binding.etAmount.setText("")
                    dialog.binding.llCanAdd.visibility = View.VISIBLE
                    dialog.binding.llCanRemove.visibility = View.GONE
                    dialog.updateMarginTypeUi(true)
                } else {
                    dialog.binding.etAmount.setText("")
                    dialog.binding.llCanAdd.visibility = View.GONE
                    dialog.binding.llCanRemove.visibility = View.VISIBLE
                    dialog.updateMarginTypeUi(false)
                }
            }
        }
    }
}
