/*
 * Shows the Earn account summary: dollar totals for rewards and Earn balance, plus an overview
 * frame holding one of two child fragments. Three observers on the activity-scoped EarnViewModel
 * write these whenever its LiveData emit; this fragment only asks the view model to load. Sign-in
 * state, read in onResume or passed to onToggle, picks which of two view groups shows. onToggle
 * also starts loads on sign-in and drops the funded child on sign-out.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R

import earn.sort.BooleanCallback
import earn.sort.VoidCallback
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnHistoryRewardEntity
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FragmentEarnAccountAssetsBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import app.auth.session.UserSession
import toast.ToastUtils

import java.math.BigDecimal

class EarnAccountAssetsFragment : BaseFragment(), VoidCallback, BooleanCallback {

    
    lateinit var binding: FragmentEarnAccountAssetsBinding

    
    lateinit var earnViewModel: EarnViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = FragmentEarnAccountAssetsBinding.inflate(inflater,container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks on the rewards title go to EarnClickDispatcher with this fragment and code 1.
        binding.tvTotalRewardsTitle.setOnClickListener(EarnClickDispatcher(this, 1))

        initViewModel()
    }

    private fun initViewModel() {
        // Scoped to the activity, so EarnFundedFragment, asking the same activity, gets this same
        // instance.
        earnViewModel = ViewModelProvider(requireActivity())[EarnViewModel::class.java]
        earnViewModel.earnProfitLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // A null or empty list returns early and leaves the rewards text as it was.
                val rewardList = result.data as List<EarnHistoryRewardEntity>?
                if (rewardList.isNullOrEmpty()) {
                    return@observe
                }

                // The first entry's rewards run by day; the latest day's cumulative reward is the
                // total. An empty rewards list also returns early.
                val totalRewardSumInUSDT = rewardList[0].rewards.lastOrNull()?.cumRewardAmountInUSDT ?: return@observe
                val decimal = BigDecimal(totalRewardSumInUSDT)
                // Shown with a dollar sign and two decimals after BuySellFormat.divideByRateTwoDp.
                binding.tvTotalRewardsSub.text ="$" + DecimalUtil.formatValue(BuySellFormat.divideByRateTwoDp(decimal), 2)

            }
        }
        earnViewModel.totalEarningBalanceLiveData.observe(viewLifecycleOwner) { totalEarning ->
            binding.tvTotalEarnBalanceSub.text ="$" + DecimalUtil.formatValue(totalEarning, 2)
        }
        earnViewModel.earnAccountBalanceLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Read, not observed, so a change to the Earn total alone does not re-pick the
                // overview child.
                val earningBalance = earnViewModel.totalEarningBalanceLiveData.value
                // ASD counts both cash and margin, other assets only their available amount
                val sumAmountInAvailableAcc = (result.data as List<EarnAccountBalanceEntity>?)?.sumOf {
                    if(it.baseAsset.equals("ASD",true)){
                        DecimalUtil.add(it.availableCash, it.availableMargin).toDouble()
                    }else {
                        DecimalUtil.getSafeDouble(it.available)
                    }
                } ?: 0.0
                val totalBalance = DecimalUtil.add(earningBalance,sumAmountInAvailableAcc.toString())
                // A total of zero or less shows EarnNotFundFragment, anything above shows
                // EarnFundedFragment.
                if(totalBalance.toDouble() <= 0) {
                    childFragmentManager.beginTransaction().apply {
                        // With no tag or existence check, each emission at zero or below builds a
                        // fresh child; this replace also removes a funded child, so a later
                        // positive total adds it again.
                        replace(R.id.frame_overview,EarnNotFundFragment().apply { arguments = Bundle() })
                    }.commit()
                } else {
                    val tag = "EarnFundedFragment"
                    // The tag check keeps one funded child across repeated emissions, so its pager
                    // is not rebuilt.
                    if(childFragmentManager.findFragmentByTag(tag) == null) {
                        childFragmentManager.beginTransaction().apply {
                            replace(R.id.frame_overview,EarnFundedFragment().apply { arguments = Bundle() }, tag)
                        }.commit()
                    }
                }
            } else if(result.isError){
                ToastUtils.showShort(result.errorMessage)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so exactly one of the two groups shows, matching sign-in state.
        val isLogin = UserSession.instance.isLoggedIn
        if (isLogin) {
            UIUtils.makeGone(binding.groupPrelogin)
        } else {
            UIUtils.makeVisibility(binding.groupPrelogin)
        }
        if (isLogin) {
            UIUtils.makeVisibility(binding.groupLogin)
        } else {
            UIUtils.makeGone(binding.groupLogin)
        }
    }

    /**
     * Only the eligible balance reloads here; in this fragment, rewards and Earn assets load only
     * from onToggle.
     */
    override fun run() {
        if (UserSession.instance.isLoggedIn) {
            earnViewModel.loadEligibleAssetsBalance()
        }
    }

    override fun onToggle(isLogin: Boolean) {
        if (isLogin) {
            UIUtils.makeGone(binding.groupPrelogin)
            UIUtils.makeVisibility(binding.groupLogin)
            earnViewModel.loadEligibleAssetsBalance()
            earnViewModel.loadAllEarnMyAssetsData()
            earnViewModel.loadEarnProfitData()
        } else {
            UIUtils.makeGone(binding.groupLogin)
            UIUtils.makeVisibility(binding.groupPrelogin)
            val tag = "EarnFundedFragment"
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                return
            }
            // Sign-out removes only the funded child; a not-funded child stays in the frame.
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
