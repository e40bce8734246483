/*
 * Shows a copy-trading balance header (followed fund total and total PNL in USDT, each with an
 * approximate fiat value) above a tabbed pager whose tabs depend on the trader status. The status
 * is first read from MMKV, then refreshed from traderViewModel.applyStatus on each resume, and the
 * pager is rebuilt when it changes. Logged-in users with status "approved" or "active" take their
 * figures from futuresViewModel.positionResult; everyone else takes them from
 * ralvoVoViewModel.positionRiskState and summaryState. Every observer ends in updateBalanceTexts,
 * which reads the current LiveData values rather than the emitted one, so the header comes out the
 * same whatever order results arrive in.
 */
package io.garvotix.exchange.balance.ui.balance.ralvovo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mmkv.MMKV
import app.auth.session.UserSession
import io.garvotix.exchange.balance.ui.balance.RalvoVoPagerAdapter
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.AppConfig
import io.garvotix.exchange.databinding.FmBalanceRalvoVoLayoutBinding
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import kotlinx.coroutines.CommonHelpers

class BalanceRalvoVoFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so ViewModelProvider returns the same instance to any other
     * fragment of that activity that asks for this class.
     */
    private val futuresViewModel by lazy {
        ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
    }
    private val ralvoVoViewModel by lazy {
        ViewModelProvider(requireActivity())[RalvoVoViewModel::class.java]
    }
    val balanceViewModel by lazy {
        ViewModelProvider(requireActivity())[BalanceViewModel::class.java]
    }
    private lateinit var binding: FmBalanceRalvoVoLayoutBinding
    /**
     * Scoped to this fragment, unlike the three above, so each new fragment instance gets its own
     * apply-status state.
     */
    val traderViewModel by lazy {
        ViewModelProvider(this)[TraderViewModel::class.java]
    }
    /**
     * Assigned at the start of onViewCreated; isTraderApproved reads it, so calling that earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var status: String
    private var tabMediator: TabLayoutMediator? = null
    /**
     * First entry of assetDetailResult, used for the fiat conversion; while it is null every fiat
     * line shows "--".
     */
    var rate: RateEntity? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FmBalanceRalvoVoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored value the status is "initiated", which is neither "approved" nor
        // "active", so the two-tab layout and the position-risk data path are used until the
        // server answers.
        status = MMKV.defaultMMKV().decodeString("trader_status") ?: "initiated"
        binding.viewHeaderFuture.tvFollowFundTotalTitle.text = getString(R.string.wallet_follow_fund) + "(USDT)"
        binding.viewHeaderFuture.tvPnlTitle.text = getString(R.string.app_futures_total_pnl) + "(USDT)"
        binding.viewHeaderFuture.tvPnlTitle.setOnClickListener {
            showExplainDialog(
                "Total PNL",
                "Shows your profit and loss across all active strategies, including both open and closed positions."
            )
        }
        binding.viewHeaderFuture.tvFollowFundTotalTitle.setOnClickListener {
            showExplainDialog(
                "Total Assets",
                "Shows the total assets available for copying trades on the trader’s behalf."
            )
        }
        setupViewPager()
        traderViewModel.applyStatus.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                it.data?.let {
                    // Compared ignoring case, so a cached "approved" and a server "APPROVED" do
                    // not rebuild the pager; a cached "initiated" against "approved" does, giving
                    // three tabs.
                    if (!status.equals(it.status, true)) {
                        status = it.status
                        setupViewPager()
                    }
                }
                // Requests the data source that matches the approval state; the result comes back
                // through the positionResult or positionRiskState observer below.
                if (isTraderApproved()) {
                    futuresViewModel.refreshPosition(true)
                } else {
                    ralvoVoViewModel.loadPositionRisk()
                }
            }
        }
        // A fresh assets detail triggers the same approval-dependent reload as a status update.
        balanceViewModel.assetsDetail.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                if (isTraderApproved()) {
                    futuresViewModel.refreshPosition(true)
                } else {
                    ralvoVoViewModel.loadPositionRisk()
                }
            }
        }
        balanceViewModel.loading.observe(viewLifecycleOwner) {
            updateBalanceTexts()
        }
        balanceViewModel.balanceVisible.observe(viewLifecycleOwner) {
            updateBalanceTexts()
        }
        // Only a successful, non-empty list sets the rate, and only its first element is used; an
        // empty or failed result keeps the previous rate.
        balanceViewModel.assetDetailResult.observe(viewLifecycleOwner) {
            if (it.isSuccess() && it.data?.isEmpty() == false) {
                rate = it.data[0]
                updateBalanceTexts()
            }
        }
        // Failed results are ignored, so the header keeps its last text instead of switching to
        // "--".
        ralvoVoViewModel.positionRiskState.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                updateBalanceTexts()
            }
        }
        // Redraws on every emission, including null or empty, which updateBalanceTexts shows as
        // "--".
        ralvoVoViewModel.summaryState.observe(viewLifecycleOwner) {
            updateBalanceTexts()
        }
        futuresViewModel.positionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                updateBalanceTexts()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Status is fetched again on every resume, so coming back to this screen can rebuild the
        // tabs and, through the applyStatus observer, reload positions.
        traderViewModel.getApplyStatus()
    }

    private fun setupViewPager() {
        // The old mediator is detached before a new adapter and mediator are installed; otherwise
        // two mediators would both be driving the same TabLayout.
        tabMediator?.detach()
        binding.viewPager.adapter = RalvoVoPagerAdapter(this, this)
        // The callback runs once per tab on attach, so each rebuild also calls loadPositionRisk
        // through tab 0; approved or active status names three tabs, any other names two, and any
        // further position gets empty text.
        tabMediator = TabLayoutMediator(
            binding.tabs,
            binding.viewPager
        ) { tab, position ->
            tab.text = when (status) {
                "approved", "active" -> when (position) {
                    0 -> {
                        ralvoVoViewModel.loadPositionRisk()
                        getString(R.string.wallet_actively_followed)
                    }
                    1 -> getString(R.string.wallet_history_followed)
                    2 -> getString(R.string.wallet_my_lead_trader)
                    else -> ""
                }
                else -> when (position) {
                    0 -> {
                        ralvoVoViewModel.loadPositionRisk()
                        getString(R.string.wallet_actively_followed)
                    }
                    1 -> getString(R.string.wallet_history_followed)
                    else -> ""
                }
            }
        }
        tabMediator?.attach()
        // Swiping is off, so pages change only when a tab is selected through the mediator.
        binding.viewPager.isUserInputEnabled = false
    }


    /**
     * Each header field is chosen by priority: loading shows the masked placeholder, missing data
     * shows "--", otherwise the two-decimal value, and its fiat line also needs a rate.
     */
    private fun updateBalanceTexts() {
        if (isTraderApproved()) {
            val loading = balanceViewModel.loading.value ?: false
            val resource = futuresViewModel.positionResult.value
            val positions = resource?.data
            // Loading wins over data: even with positions present, the masked string from Utils is
            // shown, with false for main values and true for fiat lines.
            if (loading) {
                binding.viewHeaderFuture.tvFollowFundTotal.text = Utils.getBalanceHideString(false)
                binding.viewHeaderFuture.tvFollowFundTotalCny.text = Utils.getBalanceHideString(true)
                binding.viewHeaderFuture.tvPnl.text = Utils.getBalanceHideString(false)
                binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
            } else if (positions == null) {
                binding.viewHeaderFuture.tvFollowFundTotal.text = "--"
                binding.viewHeaderFuture.tvFollowFundTotalCny.text = "--"
                binding.viewHeaderFuture.tvPnl.text = "--"
                binding.viewHeaderFuture.tvPnlCny.text = "--"
            } else {
                // Approved path: the fund total is the account total margin and PNL is the group
                // PNL at last price, both from the same positions object.
                binding.viewHeaderFuture.tvFollowFundTotal.text =
                    DecimalUtil.beautifulDouble(positions.getAccountTotalMargin(), 2)
                binding.viewHeaderFuture.tvPnl.text =
                    DecimalUtil.beautifulDouble(positions.getGroupPnlWithLastPrice(), 2)
                if (rate == null) {
                    binding.viewHeaderFuture.tvFollowFundTotalCny.text = "--"
                    binding.viewHeaderFuture.tvPnlCny.text = "--"
                } else {
                    // The currency flag picks both price and prefix: isNotUsd true uses
                    // rate.cnyPrice with "≈ ¥ ", false uses rate.usdPrice with "≈ $ ".
                    val isNotUsd = AppConfig.getInstance().isNotUsd
                    val usdPrice =
                        if (AppConfig.getInstance().isNotUsd) rate!!.cnyPrice else rate!!.usdPrice
                    binding.viewHeaderFuture.tvFollowFundTotalCny.text =
                        DecimalUtil.formatUSDT(
                            positions.getAccountTotalMargin(), usdPrice,
                            if (isNotUsd) "≈ ¥ " else "≈ $ ",
                            ""
                        )
                    binding.viewHeaderFuture.tvPnlCny.text =
                        DecimalUtil.formatUSDT(
                            positions.getGroupPnlWithLastPrice(), usdPrice,
                            if (isNotUsd) "≈ ¥ " else "≈ $ ",
                            "",
                        )
                }
            }
        } else {
            // Non-approved path handles fund and PNL in two independent blocks from different
            // sources, so one can show a value while the other shows "--".
            val loading = balanceViewModel.loading.value ?: false
            val state = ralvoVoViewModel.positionRiskState.value
            val infos = state?.data
            if (loading) {
                binding.viewHeaderFuture.tvFollowFundTotal.text = Utils.getBalanceHideString(false)
                binding.viewHeaderFuture.tvFollowFundTotalCny.text = Utils.getBalanceHideString(true)
            } else if (infos == null) {
                binding.viewHeaderFuture.tvFollowFundTotal.text = "--"
                binding.viewHeaderFuture.tvFollowFundTotalCny.text = "--"
            } else {
                binding.viewHeaderFuture.tvFollowFundTotal.text =
                    DecimalUtil.beautifulDouble(infos.totalAccountFund, 2)
                if (rate == null) {
                    binding.viewHeaderFuture.tvFollowFundTotalCny.text = "--"
                } else {
                    val isNotUsd = AppConfig.getInstance().isNotUsd
                    val usdPrice =
                        if (AppConfig.getInstance().isNotUsd) rate!!.cnyPrice else rate!!.usdPrice
                    binding.viewHeaderFuture.tvFollowFundTotalCny.text =
                        DecimalUtil.formatUSDT(
                            BigDecimalUtils.bigDecimal(infos.totalAccountFund).toDouble(), usdPrice,
                            if (isNotUsd) "≈ ¥ " else "≈ $ ",
                            ""
                        )
                }
            }
            // Loading is read again for the PNL block and decides it the same way as the fund
            // block.
            val loading2 = balanceViewModel.loading.value ?: false
            val summaryState = ralvoVoViewModel.summaryState.value
            if (loading2) {
                binding.viewHeaderFuture.tvPnl.text = Utils.getBalanceHideString(false)
                binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
            } else if (summaryState.isNullOrEmpty()) {
                binding.viewHeaderFuture.tvPnl.text = "--"
                binding.viewHeaderFuture.tvPnlCny.text = "--"
            } else {
                binding.viewHeaderFuture.tvPnl.text =
                    DecimalUtil.beautifulDouble(summaryState, 2)
                if (rate == null) {
                    binding.viewHeaderFuture.tvPnlCny.text = "--"
                } else {
                    val isNotUsd = AppConfig.getInstance().isNotUsd
                    val usdPrice =
                        if (AppConfig.getInstance().isNotUsd) rate!!.cnyPrice else rate!!.usdPrice
                    binding.viewHeaderFuture.tvPnlCny.text =
                        DecimalUtil.formatUSDT(
                            CommonHelpers.textToDecimal(summaryState).toDouble(),
                            usdPrice,
                            if (isNotUsd) "≈ ¥ " else "≈ $ ",
                            "",
                        )
                }
            }
        }
    }

    companion object {

        /**
         * Declared as an extension inside the companion, so it can read the private status field.
         * It requires a logged-in session and an exact, case-sensitive "approved" or "active"; a
         * logged-out user with a stored "approved" status gets the non-approved path.
         */
        fun BalanceRalvoVoFragment.isTraderApproved(): Boolean {
            return UserSession.instance.isLoggedIn && (status == "approved" || status == "active")
        }

    }

    /**
     * Opens a centered single-button explanation dialog in the child fragment manager, tagged with
     * the dialog class's simple name; the two header titles use it.
     */
    fun showExplainDialog(title: String, msg: String) {
        SampleDialogFragment.newInstance().apply {
            this.title = title
            content = msg
            gravity = Gravity.CENTER
            singleButton = true
            confirmText = getString(R.string.app_trade_iknow)
        }.show(childFragmentManager, SampleDialogFragment::class.java.simpleName)
    }
}
