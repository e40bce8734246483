/*
 * Shows the user's reward points, the points expiring this month, either the first unfinished task
 * or an invite panel, and a registration link built from the user's invite code.
 * RewardPointsViewModel reloads the summary and task records on every resume, and observers
 * registered in onViewCreated render the results. The invite code comes from UserSession when it
 * is cached. Otherwise, for a logged-in non-sub user, InviteViewModel fetches it; brokers fall
 * back to their invite-code list, and the chosen code is saved back to UserSession. A
 * LoginStateEvent on EventBus hides the whole view for logged-out or sub users, and reloads the
 * data for everyone else.
 */
package io.garvotix.exchange.dashboard.pointsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.pointsystem.entity.RewardPointsEntity
import io.garvotix.exchange.databinding.FmRewardBtcTaskBinding
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import app.auth.session.UserSession
import toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.LoginStateEvent
import java.math.BigDecimal
import app.loadstate.LoadResult
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult

class RewardPointsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmRewardBtcTaskBinding

    /**
     * Scoped to this fragment, so every resume and observer uses the same view model instance.
     */
    val rewardPointsViewModel by lazy {
        ViewModelProvider(this).get(RewardPointsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmRewardBtcTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Both loads run on every resume; their results reach the observers set up in
        // onViewCreated.
        rewardPointsViewModel.loadRewardSummary()
        rewardPointsViewModel.loadRewardRecords()
        // get inviting code
        val userSession = UserSession.instance
        val inviteCode = UserSession.getInviteCode()
        // A cached code is used directly, and no request is made.
        if(inviteCode.isNullOrEmpty()) {
            if (userSession.isLoggedIn && !userSession.isSubuser) {
                val inviteViewModel = ViewModelProvider(this).get(InviteViewModel::class.java)
                inviteViewModel.inviteCodeData.observe(getViewLifecycleOwner()) { result ->
                    if (result.isSuccess) {
                        val entity = result.data
                        if (entity != null) {
                            val isBroker = entity.broker!!;
                            // Broker responses are not used for the link; the code is taken from
                            // the broker invite list instead.
                            if (isBroker) {
                                //Broker user
                                inviteViewModel.loadInviteList()
                            } else {
                                //non broker user
                                UserSession.saveInviteCode(entity.inviteCode)
                                binding.tvInviteLink.text = WebLinks.getRegisterUrl(entity.inviteCode)
                            }
                        }
                    } else if (result.isError) {
                        ToastUtil.show(result.errorMessage)
                    }
                }
                inviteViewModel.inviteListData.observe(viewLifecycleOwner) { value ->
                    val result = value as LoadResult<List<BrokerInviteCodeListResult>>
                    if (result.isSuccess) {
                        val inviteList = result.data
                        if (!inviteList.isNullOrEmpty()) {
                            // The first entry wins; with three codes returned, the one at index 0
                            // is saved and shown.
                            val selectCode = inviteList[0].inviteCode
                            UserSession.saveInviteCode(selectCode)
                            binding.tvInviteLink.text = WebLinks.getRegisterUrl(selectCode)
                        }
                    }
                }
                inviteViewModel.loadInviteCode()
            }
        }else{
            binding.tvInviteLink.text = WebLinks.getRegisterUrl(inviteCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated can run again on a retained fragment while registration lasts until
        // onDestroy, and EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Each listener gets this fragment and an index that tells the actions apart.
        binding.tvReward.setOnClickListener(RewardClickListener(this, 0))
        binding.tvPointsMall.setOnClickListener(RewardClickListener(this, 1))
        binding.tvViewTaskAll.setOnClickListener(RewardClickListener(this, 2))


        rewardPointsViewModel.rewardSummary.observe(viewLifecycleOwner) { result->
            if (result.isSuccess) {
                val data: RewardPointsEntity = result.data
                // availablePoint is turned into a BigDecimal and formatted with grouping
                // separators.
                val point = DecimalUtil.useGroup(BigDecimalUtils.bigDecimal(data.availablePoint))
                binding.tvMyPoints.text = point
                // Builds the label text followed by the expiring count, with the count tinted in
                // the theme color.
                binding.tvPointsExpiredMonthCurrent.buildSpannableString {
                    addText(getString(R.string.points_system_expired_point_in_month))
                    addText(DecimalUtil.useGroup(BigDecimalUtils.bigDecimal(data.expiredPointInMonth))) {
                        setColor(requireContext().getColor(R.color.x_theme_color_200))
                    }
                }
            }else if (result.isError) {
                ToastUtil.show(result.errorMessage)
            }
        }

        rewardPointsViewModel.rewardRecords.observe(viewLifecycleOwner) {record->
            if (record.isSuccess) {
                UIUtils.makeVisibility(binding.clTask)
                val records = record.data
                /**
                 * Only records whose isCompleted equals false qualify, and the first such record
                 * is shown.
                 */
                val task = records.firstOrNull { it.isCompleted == false }
                /**
                 * With every task finished, the task card gives way to the invite panel and its
                 * copy button.
                 */
                if (task == null) {
                    UIUtils.makeGone(binding.clTask)
                    UIUtils.makeVisibility(binding.layoutInvite)
                    binding.mbtCopy.setOnClickListener(RewardClickListener(this, 3))
                }else{
                    UIUtils.makeVisibility(binding.clTask)
                    UIUtils.makeGone(binding.layoutInvite)
                    // taskTypeMap pairs each type with a name and a tip; an unmapped type sets
                    // both texts to null.
                    binding.tvTaskName.text = task.taskTypeMap[task.taskType]?.first
                    binding.tvTaskSubTips.text = task.taskTypeMap[task.taskType]?.second
                    // Shows the points of the first bonus item, or zero when the list is null or
                    // empty.
                    binding.tvPointsNum.text = DecimalUtil.useGroup(task.pointBonusItems?.firstOrNull()?.points ?: BigDecimal.ZERO)
                    binding.mbtStart.text = getString(R.string.nup_start_task)
                    // "Start" opens the page where the task is done, by its type.
                    binding.mbtStart.setOnClickListener(com.chad.library.adapter.base.SharedClickListener(17, task, this))
                }
            }else{
                // Any result that is not a success, including errors, hides the task card.
                binding.clTask.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        val userSession = UserSession.instance
        // Uses the same rule as the invite-code fetch in onResume: logged-out users and sub users
        // see nothing.
        var hide = !userSession.isLoggedIn ||  userSession.isSubuser
        if(hide) {
            UIUtils.makeGone(binding.root)
        }else {
            UIUtils.makeVisibility(binding.root)
            rewardPointsViewModel.loadRewardSummary()
            rewardPointsViewModel.loadRewardRecords()
        }
    }
}
