package io.garvotix.exchange.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.alert.WindowDialogManager
import app.auth.session.UserSession
import app.datetime.ScreenUtils
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.dashboard.myassets.MyAssetsEmpty
import io.garvotix.exchange.dashboard.overview.OverViewViewModel
import io.garvotix.exchange.dashboard.overview.entity.TotalPortfolioValueHist
import io.garvotix.exchange.databinding.FragmentDashBoardBinding
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.utils.UIUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.LoginStateEvent

class DashBoardFragment : BaseHomeFragment() {
    var scrollOffset = 0
    lateinit var binding: FragmentDashBoardBinding
    lateinit var viewModel: OverViewViewModel
    lateinit var earnViewModel: EarnViewModel

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        if (statusChange.loggedIn) {
            // The user's data and KYC are reloaded on login only when no KYC data is held yet.
            if (UserSession.getUserKyc() == null) dashBoardViewModel.refresh()
        }
        with(UIUtils) {
            if (UserSession.instance.isSubuser) {
                binding.ivGift.makeGone()
            } else {
                binding.ivGift.makeVisibility()
            }
        }
        updateBannerVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashBoardBinding.inflate(inflater, container, false)
        // Registration happens here and is undone in onDestroyView, so subscribers that touch
        // binding only run while the view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OverViewViewModel::class.java)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        binding.ivMenu.setOnClickListener(DashBoardClickListener(this, 0))
        binding.ivAccount.setOnClickListener(DashBoardClickListener(this, 1))
        binding.mbtLogin.setOnClickListener(DashBoardClickListener(this, 2))
        binding.mbtSignUp.setOnClickListener(DashBoardClickListener(this, 3))
        binding.ivMsgCenter.setOnClickListener(DashBoardClickListener(this, 4))
        binding.ivGift.setOnClickListener(DashBoardClickListener(this, 5))

        // Set before the scroll listener is attached.
        scrollOffset = ScreenUtils.dp2px(requireContext(), 253)
        binding.content.nestedScrollView.setOnScrollChangeListener(DashBoardScrollListener(this))
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        dashBoardViewModel.unreadMessageCount.observe(viewLifecycleOwner) {
            // A failed result or a count of zero or less hides the dot; the data must be an Int or
            // the cast throws.
            if (it.isSuccess && it.data as Int > 0) {
                binding.ivMsgRedDot.visibility = View.VISIBLE
                // Counts above 10 are capped for display, e.g. 11 shows "10+" and 7 shows "7".
                val unreadCount = if (it.data as Int > 10){
                    "10+"
                }else it.data.toString()
                binding.ivMsgRedDot.text = unreadCount
            } else {
                binding.ivMsgRedDot.visibility = View.GONE
            }
        }

        dashBoardViewModel.updateLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                (it.data as UpdateEntity?)?.let { updateEntity ->
                    binding.ivRedDot.visibility = if (updateEntity.hasUpdate()) View.VISIBLE else View.GONE
                }
            }
        }
        dashBoardViewModel.updateLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                (it.data as UpdateEntity?)?.let { updateEntity ->
                    binding.ivRedDot.visibility = if (updateEntity.hasUpdate()) View.VISIBLE else View.GONE
                }
            }
        }
        earnViewModel.loadMultipleAssetsRatio("KAVA-USDX")
        viewModel.totalPortfolioValueHistLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess&& UserSession.instance.isLoggedIn) {
                // The result wraps a BaseHttpResult whose data is the history; either cast throws
                // if the types differ.
                val totalPortfolioValueHist = (it.data as BaseHttpResult<*>).data as TotalPortfolioValueHist
                with(UIUtils) {
                    // Exactly one of the two reward containers is shown, and only while logged in.
                    if (totalPortfolioValueHist.isNotFunds()) {
                        binding.content.fcvBtcReward.makeVisibility()
                        binding.content.fcvBtcReward2.makeGone()
                    } else {
                        binding.content.fcvBtcReward.makeGone()
                        binding.content.fcvBtcReward2.makeVisibility()
                    }
                }
            }
        }
        BMApplication.getApplication().marketAllViewModel.loadMarketAllData(false)
        updateBannerVisibility()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myAssetListCloseChange(change: MyAssetsEmpty) {
        binding.content.nestedScrollView.post {
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserSession.instance.isLoggedIn) {
            dashBoardViewModel.loadMessageList()
        } else {
            binding.ivMsgRedDot.visibility = View.VISIBLE
        }
        // Subusers never see the gift icon; this is rechecked here and on each login state change.
        with(UIUtils) {
            if (UserSession.instance.isSubuser) {
                binding.ivGift.makeGone()
            } else {
                binding.ivGift.makeVisibility()
            }
        }
        val alertViewModel = BMApplication.getApplication().alertViewModel
        val activity = requireActivity()
        WindowDialogManager.currentUserId = "DashBoardFragment"
        alertViewModel.showAlerts(activity, false)
    }

    override fun onPause() {
        super.onPause()
        // Alerts shown in onResume are cleared when leaving, so they do not carry over to other
        // pages.
        BMApplication.getApplication().alertViewModel.detach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Logging out also hides both reward containers, since the portfolio observer only updates
     * them while logged in.
     */
    fun updateBannerVisibility() {
        with(UIUtils) {
            if (UserSession.instance.isLoggedIn) {
                binding.content.fcvBanner2.makeVisibility()
            } else {
                binding.content.fcvBanner2.makeGone()
                binding.content.fcvBtcReward.makeGone()
                binding.content.fcvBtcReward2.makeGone()
            }
        }
    }

    companion object
}
