/*
 * Shows a copy-trading screen: a list of traders from the activity-scoped TraderViewModel, topped
 * by a header that depends on whether the signed-in user is an active trader. Trader status is
 * read from MMKV when the view is created and replaced by the apply-status result. Header
 * rebuilds, the adapter's trader flag and the extra trader loads all follow isTraderActive. For
 * active traders, building the header starts a chain through the shared FuturesViewModel: a
 * position load, then a position-mode request, then a trader-switch request, each step observed
 * here and started 600 ms after the previous success. EventBus events for follow, vacancy-remind
 * and login changes update list rows or rebuild the header on the main thread.
 */
package io.garvotix.exchange.trading.ralvovo

import io.garvotix.exchange.base.entity.RhPageResult
import app.loadstate.FlagResult
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AppHelpers as b
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.mine.info.AccountInfoViewModel
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.base.ui.CustomBottomDialog
import io.garvotix.exchange.databinding.FragmentRalvoVoBinding
import io.garvotix.exchange.databinding.HeaderRalvoVoTraderBinding
import io.garvotix.exchange.databinding.HeaderRalvoVoUserBinding
import io.garvotix.exchange.databinding.HeaderCpTradeChooseBinding
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.ralvovo.adapter.CopyTraderListAdapter
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.event.CopyVacancyRemindChangeEvent
import io.garvotix.exchange.trading.ralvovo.helper.CpTraderSort
import io.garvotix.exchange.trading.ralvovo.helper.DialogRalvoVoHelpFragment
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ralvovo.trader.fans.TraderFansActivity
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderOrderActivity
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitActivity
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.EmptyLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.api.RalvoVoApi
import app.api.FuturesApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.popup2.PopMenuManager
import toast.ToastUtils
import events.LoginStateEvent

/**
 * Handles the header buttons in onClick; list, menu, refresh and sort callbacks go to
 * RalvoVoListener, RalvoVoClickListener and SortChipCallback, which take this fragment as an
 * argument. Each RalvoVoClickListener gets a distinct integer: 0 to 4 in the role headers, 5 on
 * the page menu icon, 6 and 7 on the chooser's sort and search icons.
 */
class RalvoVoFragment : BaseRhListFragment(), View.OnClickListener {
    /**
     * Slot 0 holds the role header; slot 1 first holds emptyLayout and later the chooser header.
     * Its isTrader flag is reset and redrawn wherever traderStatus changes.
     */
    lateinit var cpAdapter: CopyTraderListAdapter
    lateinit var binding: FragmentRalvoVoBinding
    lateinit var popupMenu: PopupMenu
    /**
     * Activity-scoped, so positionTab and positionResult are shared with anything else that gets
     * FuturesViewModel from the same activity; it is created on the first read of value.
     */
    val futuresViewModelLazy =
        lazy { ViewModelProvider(requireActivity())[FuturesViewModel::class.java] }
    lateinit var viewModel: TraderViewModel
    /**
     * Only "approved" and "active" count as active in isTraderActive; "initiated" is used when
     * MMKV has no "trader_status" entry and after logout.
     */
    var traderStatus = "initiated"
    /**
     * Non-null only once an active-trader header has been built; the profit, close-trader and
     * scroll handlers write through it and do nothing while it is null.
     */
    var traderHeaderBinding: HeaderRalvoVoTraderBinding? = null
    /**
     * Cleared in onDestroyView, so each new view builds its own chooser again.
     */
    var chooseHeaderBinding: HeaderCpTradeChooseBinding? = null
    /**
     * Passed to the adapter at creation and sent as sortType.v with every list load.
     */
    var sortType = CpTraderSort.HOT
    lateinit var emptyLayout: EmptyLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRalvoVoBinding.inflate(inflater, container, false)
        binding.buttons.tvMinePos.setOnClickListener(this)
        binding.buttons.tvStartTrading.setOnClickListener(this)
        binding.buttons.tvProfit.setOnClickListener(this)
        binding.buttons.tvMineFollow.setOnClickListener(this)
        // Activity scope keeps trader state in the ViewModel when this view is destroyed and
        // rebuilt.
        viewModel = ViewModelProvider(requireActivity()).get(TraderViewModel::class.java)
        val accountInfoViewModel = ViewModelProvider(this).get(
            AccountInfoViewModel::class.java
        )
        // Read before onViewCreated builds the adapter and the header, so both start from the
        // stored role.
        traderStatus = MMKV.defaultMMKV().decodeString("trader_status") ?: "initiated"
        // Paired with unregister in onDestroyView; EventBus refuses to register the same
        // subscriber twice, so moving either call breaks re-creating the view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        chooseHeaderBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Only group traders reload on resume; the other data reloads through
        // onRefreshEnabledChanged.
        if (isTraderActive()) {
            viewModel.loadGroupTraders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers use cpAdapter and emptyLayout, which are assigned further down. That
        // order works because LiveData delivers only once viewLifecycleOwner is started, after
        // this method returns.
        viewModel.traderListState.observe(viewLifecycleOwner) { result ->
            applyPageState(this, cpAdapter, emptyLayout, binding.smartRefresh, result as FlagResult<RhPageResult<TraderInfo>>)
            // The chooser header is built once per view, on the first successful refresh. Later refreshes
            // reuse it, so its listeners are attached only once.
            if (result.isSuccess() && result.flag) {
                if (chooseHeaderBinding == null) {
                    chooseHeaderBinding = HeaderCpTradeChooseBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )
                    // chooseHeaderBinding is a mutable property, so Kotlin cannot smart-cast it
                    // after the null check; the cast puts it in a non-null local.
                    val viewMap = chooseHeaderBinding as HeaderCpTradeChooseBinding
                    // Uses the same header slot 1 that emptyLayout is given later in this method.
                    cpAdapter.setHeaderView(viewMap.root, 1)
                    viewMap.cpGroup.setOnCheckedChangeListener(RalvoVoListener(this))
                    viewMap.ivSort
                        .setOnClickListener(
                            RalvoVoClickListener(
                                this,
                                6
                            )
                        )
                    viewMap.ivSearch
                        .setOnClickListener(
                            RalvoVoClickListener(
                                this,
                                7
                            )
                        )
                }
            }
        }
        viewModel.applyStatus.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // A successful apply-status result must carry data; the non-null assertion throws
                // otherwise.
                result.data!!.let {
                    // Acts only when the status changes, so refreshes that return the same status
                    // do not rebuild the header. For example, stored "initiated" followed by a
                    // server "approved" builds the trader header, marks the adapter as trader and
                    // loads profit and close-trader data.
                    if (traderStatus != it.status) {
                        traderStatus = it.status
                        addHeaderViews()
                        cpAdapter.isTrader = isTraderActive()
                        cpAdapter.notifyDataSetChanged()
                        if (isTraderActive()) {
                            viewModel.loadTraderProfit()
                            viewModel.loadCloseTrader()
                        }
                    }
                }
            }
        }
        viewModel.traderProfit.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // A profit result that arrives before any trader header exists is dropped.
                traderHeaderBinding?.apply {
                    val profitInfo = result.data!!
                    tvTotalPnl.text = DecimalUtil.beautifulDouble(profitInfo.totalProfit, 4)
                    tvLastDayPnl.text = DecimalUtil.beautifulDouble(profitInfo.yesterdayProfit, 4)
                }
            }
        }
        viewModel.closeTraderState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // Nickname and sign are shown only for active traders; the tv_mine_pos click in
                // onClick reads the same result's data.
                if (isTraderActive()) {
                    traderHeaderBinding?.let {
                        val detail = result.data!!
                        it.tvName.text = detail.nowNickName
                        traderHeaderBinding?.tvSing?.text = detail.sign
                    }
                }
            }
        }
        viewModel.groupTraders.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                result.data?.run {
                }
            }
        }
        viewModel.traderStatsState.observe(viewLifecycleOwner) { result ->
            if (!result.isLoading()) hideLoading()
            val success = result.isSuccess()
            val message = result.errorMessage
            if (success) {
                // The errorMessage field is toasted on success too, so the server message is shown
                // in both cases.
                ToastUtils.showShort(message)
                // Closes and forgets any open bottomDialog, then reloads the page through
                // onRefreshEnabledChanged(true).
                bottomDialog?.let {
                    it.dismiss()
                    bottomDialog = null
                }
                onRefreshEnabledChanged(true)
            } else if (result.isError()) {
                ToastUtils.showShort(message)
            }
        }
        viewModel.followerCountState.observe(viewLifecycleOwner) { result ->
            if (!result.isLoading()) hideLoading()
            val success = result.isSuccess()
            val message = result.errorMessage
            if (success) {
                ToastUtils.showShort(message)
                bottomDialog?.let {
                    it.dismiss()
                    bottomDialog = null
                }
                onRefreshEnabledChanged(true)
            } else if (result.isError()) {
                ToastUtils.showShort(message)
            }
        }
        viewModel.traderSettingsState.observe(viewLifecycleOwner) { result ->
            if (result.isError()) {
                ToastUtils.showShort(result.errorMessage)
                hideLoading()
            } else if (result.isSuccess()) {
                // Runs in the fragment's lifecycleScope, so the pending request is cancelled if
                // the fragment is destroyed during the 600 ms wait.
                lifecycleScope.launch {
                    delay(600)
                    // The outcome lands in traderStatsState, whose observer above toasts, closes
                    // bottomDialog and refreshes the page.
                    b.serviceWithLoading(viewModel.traderStatsState, RalvoVoApi::class.java)
                        .getOpenTraderSwitch(UserSession.getAccountGroupId())
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(viewModel.traderStatsState))
                }
            }
        }
        // First step of the chain. refreshPosition is called with TAB_INDEX from addHeaderViews when
        // the user is an active trader; only the positions that load brings start the chain.
        futuresViewModelLazy.value.positionResult.observe(viewLifecycleOwner) {
            // Only a load tagged with TAB_INDEX continues. Setting positionTab to 0 at once stops
            // later successful position loads from repeating the mode change until positionTab
            // equals TAB_INDEX again.
            if (it.isSuccess() && futuresViewModelLazy.value.positionTab == TAB_INDEX) {
                futuresViewModelLazy.value.positionTab = 0
                //再更新仓位模式
                lifecycleScope.launch {
                    delay(600)
                    // Asks for MULTI position mode on the BTC-PERP symbol; the result goes to
                    // traderSettingsState, observed above.
                    val positionParams = mutableMapOf<String, Any>().apply {
                        this["positionMode"] = FuturesMode.MULTI.v
                        this["symbol"] = "BTC-PERP"
                    }
                    b.serviceWithLoading(viewModel.traderSettingsState, FuturesApi::class.java)
                        .setPositionMode(UserSession.getAccountGroupId(), JsonRequestBody.jsonBodyFromMap(positionParams))
                        .compose(RxSchedulersHelper.ObsResultWithMain())
                        .subscribe(viewModel.createObserver(viewModel.traderSettingsState))
                }
            } else if (it.isError()) {
                // A failed position load stops here whatever positionTab holds.
                ToastUtils.showShort(it.errorMessage)
                hideLoading()
            }
        }
        futuresViewModelLazy.value.positionResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
            }
        }
        // Built after the observers but before addHeaderViews, which needs it to place the role
        // header; the trader flag comes from the status read in onCreateView.
        cpAdapter = CopyTraderListAdapter(isTraderActive(), sortType)
        cpAdapter.setOnItemChildClickListener(RalvoVoListener(this))
        cpAdapter.setOnItemClickListener(RalvoVoListener(this))
        binding.recyclerView.run {
            adapter = cpAdapter
            layoutManager = LinearLayoutManager(context)
        }
        addHeaderViews()
        // Shows loading until the first list result reaches applyPageState.
        emptyLayout = EmptyLayout(context)
        cpAdapter.setHeaderView(emptyLayout, 1)
        emptyLayout.showLoading()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Shows the compact trader bar once ivModule's window y drops to 0 or below, and
                // hides it once that y exceeds 153. Between the two limits nothing changes, so
                // scrolling back to y 80 keeps the current state. For non-traders the bar is
                // always hidden.
                if (isTraderActive() && traderHeaderBinding != null) {
                    val locations = IntArray(2)
                    traderHeaderBinding!!.ivModule.getLocationInWindow(locations)
                    val location = locations[1]
                    if (location <= 0 && binding.clTraderScroll.visibility == View.GONE
                        && isTraderActive()
                    ) {
                        UIUtils.makeVisibility(binding.clTraderScroll)
                    } else if (location > 153) {
                        if (binding.clTraderScroll.visibility == View.VISIBLE) {
                            UIUtils.makeGone(binding.clTraderScroll)
                        }
                    }
                } else {
                    UIUtils.makeGone(binding.clTraderScroll)
                }
            }
        })
        binding.ivMenu.setOnClickListener(
            RalvoVoClickListener(
                this,
                5
            )
        )
        //设置事件监听
        val copyListener = RalvoVoListener(this)
        // One RalvoVoListener serves pull-to-refresh and a second one serves load-more.
        with(binding.smartRefresh) {
            setOnRefreshListener(copyListener)
            setOnLoadMoreListener(RalvoVoListener(this@RalvoVoFragment))
        }
        //手动执行一次刷新
        onRefreshEnabledChanged(true)
        // launchWhenResumed waits until the fragment is resumed. The help dialog shows whenever
        // "has_Cp_Help" decodes as false, which is also what MMKV returns when the key is absent.
        lifecycleScope.launchWhenResumed {
            val hasHelp = MMKV.defaultMMKV().decodeBool("has_Cp_Help")
            if (!hasHelp) {
                val fragment = DialogRalvoVoHelpFragment()
                fragment.arguments = Bundle()
                fragment.show(childFragmentManager, "f-help")
            }
        }
    }

    /**
     * Rebuilds header slot 0 for the current role and inflates a new layout on every call. For
     * active traders it also starts the profit and close-trader loads and the tagged position load
     * that begins the position-mode chain. For others it hides the compact trader bar and wires
     * the user header's menu, md1 and md2.
     */
    fun addHeaderViews() {
        if (isTraderActive()) {//顶部交易员布局
            val view =
                LayoutInflater.from(context).inflate(R.layout.header_ralvo_vo_trader, null, false)
            traderHeaderBinding = HeaderRalvoVoTraderBinding.bind(view)
            traderHeaderBinding?.run {
                cpAdapter.setHeaderView(view, 0)
                ivMenu.setOnClickListener(RalvoVoClickListener(this@RalvoVoFragment, 0))
                buttons.run {
                    // The trader header repeats the page layout's four buttons; onClick switches
                    // on view id, so both copies behave the same.
                    tvMinePos.setOnClickListener(this@RalvoVoFragment)
                    tvStartTrading.setOnClickListener(this@RalvoVoFragment)
                    tvProfit.setOnClickListener(this@RalvoVoFragment)
                    tvMineFollow.setOnClickListener(this@RalvoVoFragment)
                }
                // A null user sets the name text to null, which a TextView shows as empty.
                val user = UserSession.instance.user
                tvName.let {
                    it.text = user?.username
                    it.setOnClickListener(
                        RalvoVoClickListener(
                            this@RalvoVoFragment,
                            1
                        )
                    )
                    // Passes TAB_INDEX so the positionResult observer in onViewCreated recognises
                    // this load and continues the chain.
                    futuresViewModelLazy.value.refreshPosition(true, RalvoVoFragment.TAB_INDEX)
                    viewModel.loadTraderProfit()
                    viewModel.loadCloseTrader()
                }

            }
        } else {
            UIUtils.makeGone(binding.clTraderScroll)
            //顶部用户布局
            val userView =
                LayoutInflater.from(context).inflate(R.layout.header_ralvo_vo_user, null, false)
            val userBinding = HeaderRalvoVoUserBinding.bind(userView)
            cpAdapter.setHeaderView(userView, 0)
            userBinding.apply {
                ivMenu.setOnClickListener(
                    RalvoVoClickListener(
                        this@RalvoVoFragment,
                        2
                    )
                )
                md1.setOnClickListener(
                    RalvoVoClickListener(
                        this@RalvoVoFragment,
                        3
                    )
                )
                md2.setOnClickListener(
                    RalvoVoClickListener(
                        this@RalvoVoFragment,
                        4
                    )
                )
            }
        }
    }

    /**
     * Needs both a logged-in session and a status of "approved" or "active"; a stored "active"
     * with a logged-out session still gives false.
     */
    fun isTraderActive() = UserSession.instance.isLoggedIn && (traderStatus == "approved" || traderStatus == "active")

    fun showPopupMenu(view: View, showConfig: Boolean) {
        val context = requireContext()
        val wrapper = ContextThemeWrapper(context, R.style.PopWindowStyle)
        // Builds a new PopupMenu, themed with PopWindowStyle, on every call; it replaces the
        // previous one held in popupMenu.
        popupMenu = PopupMenu(wrapper, view)
        UIUtils.setForceShowIcon(popupMenu)
        popupMenu.apply {

            setOnMenuItemClickListener(RalvoVoListener(this@RalvoVoFragment))
            inflate(R.menu.menu_copy_trading)
            // The trader-config item is removed only when showConfig is false and the inflated
            // menu has exactly three items.
            if (!showConfig && menu.size() == 3) {
                menu.removeItem(R.id.cp_menu_trader_config)
            }
            show()
        }
    }

    /**
     * EventBus matches subscribers by parameter type, so this method and the
     * CopyVacancyRemindChangeEvent overload below each get their own events despite sharing a
     * name. Only the first row whose accountId equals tradeId is updated; with no match nothing is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatusChange(statusChange: TradeChangeEvent) {
        (cpAdapter.data.find { b: TraderInfo? ->
            b?.accountId == statusChange.tradeId
        } as TraderInfo?)?.run {
            followStatus = statusChange.followStatus
            cpAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The list is requested on every call; the extra loads run only when refresh is true. For
     * example, a logged-in user with status "initiated" gets the list plus getApplyStatus, while
     * an active trader also gets profit, close-trader and group-trader loads. For TOTAL_ORDER and
     * TOTAL_FOLLOWER, the last two chips in popMenuManagerLazy, an existing chooser is scrolled to
     * x 2100.
     */
    override fun onRefreshEnabledChanged(refresh: Boolean) {
        viewModel.getTraderList(sortType.v, "", refresh)
        if (refresh && isTraderActive()) {
            viewModel.loadTraderProfit()
            viewModel.loadCloseTrader()
            viewModel.loadGroupTraders()
        }
        if (refresh && UserSession.instance.isLoggedIn) {
            viewModel.getApplyStatus()
        }
        if (sortType == CpTraderSort.TOTAL_ORDER || sortType == CpTraderSort.TOTAL_FOLLOWER)
            chooseHeaderBinding?.hzScroll?.scrollX = 2100
    }

    /**
     * The stats and follower-count observers dismiss and clear it after a success.
     */
    var bottomDialog: CustomBottomDialog? = null
    /**
     * Serves both copies of the four buttons, in the page layout and in the trader header, by view
     * id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_mine_follow -> {
                startActivity(Intent(requireContext(), TraderFansActivity::class.java))
            }
            R.id.tv_mine_pos -> {
                //明细
                viewModel.closeTraderState.value?.data?.run {
                    val context = requireContext()
                    val intent = Intent(context, MineTraderOrderActivity::class.java)
                    intent.putExtra("totalPnl", totalPnl)
                    if (accountFundBalance != null) {
                        intent.putExtra("accountFund", accountFundBalance)
                    }
                    context.startActivity(intent)
                }
            }
            R.id.tv_profit -> {
                startActivity(Intent(requireContext(), TraderProfitActivity::class.java))
            }
            R.id.tv_start_trading -> {
                // Opens trading on BTC-PERP with BUY and LEAD_ORDER.
                MainActivity.openTradeWithCoin(
                    requireActivity(),
                    CoinNameBean(
                        "BTC-PERP",
                        TradingType.BUY,
                        ExchangeType.LEAD_ORDER
                    )
                )
            }
        }
    }

    /**
     * Both login and logout rebuild the header and do a full refresh; the adapter's trader flag is
     * synced and redrawn at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        /**
         * 刷新用户头像注册按钮
         */
        addHeaderViews()
        if (statusChange.loggedIn) onRefreshEnabledChanged(true)
        else {
            // Logout resets the role, so a later login starts as non-trader until getApplyStatus
            // reports a status.
            traderStatus = "initiated"
            onRefreshEnabledChanged(true)
        }
        cpAdapter.isTrader = isTraderActive()
        cpAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatusChange(statusChange: CopyVacancyRemindChangeEvent) {
        (cpAdapter.data.find { b: TraderInfo? ->
            b?.accountId == statusChange.tradeId
        } as TraderInfo?)?.run {
            // Vacancy-remind events update remindSubscribeStateFlag on the first matching row, in
            // the same way.
            remindSubscribeStateFlag = statusChange.remindSubscribeStateFlag
            cpAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The same list of seven sorts goes to both PopMenuManager and SortChipCallback. It is built
     * on the first read of popMenuManager and calls requireContext then, so that first read must
     * happen while the fragment is attached.
     */
    val popMenuManagerLazy = lazy {
        val chipTitles = arrayListOf(
            CpTraderSort.HOT, CpTraderSort.ROR, CpTraderSort.HISTORY_PNL,
            CpTraderSort.TOTAL_TRADER_ACCOUNT_VALUE, CpTraderSort.TOTAL_ROR,
            CpTraderSort.TOTAL_ORDER, CpTraderSort.TOTAL_FOLLOWER
        )
        PopMenuManager(chipTitles).apply {
            createOrderPop(
                requireContext(), SortChipCallback(this@RalvoVoFragment, chipTitles), 208f
            )
        }
    }
    val popMenuManager by popMenuManagerLazy

    companion object {
        /**
         * Tags the position load started by addHeaderViews; the positionResult observer compares
         * it with positionTab.
         */
        const val TAB_INDEX = 1
    }
}
