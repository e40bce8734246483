/*
 * Runs the futures trading home screen: a toolbar with the symbol, mode, margin type and leverage
 * controls, an account margin summary, and two child fragments for trade entry and order lists.
 * onCreateView gets the activity-scoped FuturesViewModel, restores the last symbol for this page
 * type, and wires LiveData observers that redraw the screen as the view model publishes results. A
 * change to symbolData saves the symbol, restarts the socket subscription and refreshes the red
 * dot and leverage text. onResume triggers refreshAll, and onDestroyView clears one-shot results
 * so a recreated view does not replay them. HomeTraderTradingFragment reuses all of this through
 * isTraderTradingFragment and the open factory methods.
 */
package io.garvotix.exchange.trading.ui.futures

import app.analytics.AnalyticsTracker
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.FuturesApi
import app.cache.ConfigCacheRegistry
import drawer.SymbolChangeListener
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mmkv.MMKV
import events.LoginStateEvent
import app.http.RetrofitFactory
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.ActFuturesLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.ui.dialog.AboutUSDTRDialogFragment
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.OnReceiveTradeListener
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesCallback
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButtonHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.auth.session.UserSession
import app.state.StateListener
import toast.ToastUtil

open class HomeFuturesFragment : BaseFragment(), SymbolChangeListener, OnReceiveTradeListener {

    /**
     * Set in onCreateView, so any use before the view is created throws because the property is
     * uninitialized.
     */
    lateinit var binding: ActFuturesLayoutBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    lateinit var futuresViewModel: FuturesViewModel

    /**
     * Open so a subclass can put a different fragment into trading_list_container. Each call
     * returns a new instance with an empty argument bundle.
     */
    open fun createFuturePageFragment(): Fragment {
        val fragment = FuturePageFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    /**
     * Factory for the fragment placed in trading_info_container. A subclass can override it, as
     * with createFuturePageFragment.
     */
    open fun createTradeInfoFragment(): FuturesTradeInfoNewFragment {
        val fragment = FuturesTradeInfoNewFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    /**
     * Opens the K-line screen for the current symbol. The exchange type and the analytics label
     * both depend on whether this is the trader page.
     */
    fun openKLine() {
        //进入K线页
        requireActivity().let {
            //合约导航进入k线
            //跟单合约进入k线
            val ty = if (this.isTraderTradingFragment()) ExchangeType.LEAD_ORDER else ExchangeType.FUTURES
            // Throws if symbolData has no value yet.
            KLineNewActivity.start(it, futuresViewModel.symbolData.value!!, ty)
            AnalyticsTracker.logKLineButtonClick(if (this.isTraderTradingFragment()) "lead_order" else "futures")
        }
    }

    /**
     * Despite its name, it only sets the leverage button text from the view model.
     */
    fun updateSymbolName() {
        binding.mbtLeverage.text = futuresViewModel.getLeverageText()
    }

    /**
     * Elvis binds tighter than &&, so this reads (showRedDot ?: true) && hasRewardForSymbol(). For
     * example, showRedDot null with a matching reward gives true, and showRedDot false gives false
     * even when a reward exists.
     */
    fun shouldShowRedDot(): Boolean {
        return futuresViewModel.showRedDot.value ?: true && hasRewardForSymbol()
    }

    // 检查当前symbol是否有奖励保证金
    fun hasRewardForSymbol(): Boolean {
        // A null reward list or no entry matching the current symbol gives false.
        val rewardList = futuresViewModel.rewardCollateral.value
        // Compares each entry's symbol with the current symbolData value by equality.
        return rewardList?.any { it.symbol == futuresViewModel.symbolData.value } == true
    }

    /**
     * Reacts only to futures coins with a non-empty name, and upper-cases the name before use; for
     * example "btc-perp" becomes "BTC-PERP".
     */
    override fun onCoinSelected(bean: CoinNameBean) {
        if (bean.isFutures) {
            if (!bean.coinName.isNullOrEmpty()) {
                val symbol = bean.coinName!!.uppercase()
                //更新symbol
                futuresViewModel.updateSymbol(symbol)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding has to exist before the observers below run, because every one of them
        // writes into it.
        binding = ActFuturesLayoutBinding.inflate(inflater, container, false)

        // Scoped to the activity rather than the fragment, so the view model outlives this view
        // and keeps its LiveData values across view recreation.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        // Registers the view model as an observer of this fragment's lifecycle.
        lifecycle.addObserver(futuresViewModel)

        // The red dot depends on both rewardCollateral and showRedDot, so a change to either one
        // re-evaluates it.
        futuresViewModel.rewardCollateral.observe(viewLifecycleOwner, Observer {
            updateRedDot()
        })

        //获取合约奖励保证金活动的信息
        RetrofitFactory.createService(FuturesApi::class.java)
            .rewardCollateral
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(FuturesCallback(futuresViewModel, 3))

        //监听红点状态变化
        futuresViewModel.showRedDot.observe(viewLifecycleOwner, Observer {
            updateRedDot()
        })


        //先从缓存获取上次的合约币对
        val symbol = BaseSocketViewModel.getLastSymbol(if (this.isTraderTradingFragment()) ExchangeType.LEAD_ORDER else ExchangeType.FUTURES)
        // Throws if no last symbol is cached for this exchange type.
        val displayName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol!!)
        binding.navTv.text = displayName
        // Because LiveData delivers its latest value to observers registered later, the symbolData
        // observer below still sees a value set here.
        futuresViewModel.updateSymbol(symbol)

        // Calls loadBtcPerpData on the view model.
        futuresViewModel.loadBtcPerpData()

        //持仓信息，保证金信息，保证金类型
        futuresViewModel.positionResult.observe(viewLifecycleOwner, Observer { response ->
            this.updateLoading(response, true)
            if (response.isSuccess()) {
                response.data!!.let { data ->
                    //查询全部持仓，获取当前合约的全仓和逐仓类型
                    data.getContracts(futuresViewModel.getCurrentSymbol())?.let { contracts ->
                        //获取当前的持仓模式
                        val currMode = contracts.positionMode
                        if (!currMode.isNullOrEmpty()) {
                            // Assigns only when the value differs, so the marginMode observer and
                            // its dialog dismissal do not fire on every position refresh.
                            if (currMode.isNotEmpty() && contracts.futuresMode != futuresViewModel.marginMode.value) {
                                futuresViewModel.marginMode.value = contracts.futuresMode
                            }
                        }
                        //全仓和逐仓类型
                        val marginTypeStr= if (contracts.marginTypeEnum == MarginType.CROSSED) {
                            resources.getString(R.string.app_futures_cross)
                        } else resources.getString(R.string.app_futures_isolated)
                        binding.mbtMarginType.text = marginTypeStr
                    }
                    //总保证金数量
                    val totalMargeStr = DecimalUtil.beautifulDouble(data.getAccountTotalMargin(), 2) + " USDT"
                    binding.tvTotalMargin.text = totalMargeStr
                    //总未实现盈亏
                    val groupPnlStr = DecimalUtil.beautifulDouble(data.getGroupPnlWithLastPrice(), 2) + " USDT"
                    binding.tvTotalPnl.text = groupPnlStr

                    //更新币对的杠杆信息
                    updateSymbolName()
                }
            } else if (response.isLoading()) {
                // 加载中
            }

            // The refresh spinner stops on both success and failure; it keeps spinning only while
            // loading.
            if (!response.isLoading()) {
                binding.smartRefresh.finishRefresh(true)
            }
        })

        // Runs for every symbol change, whether it comes from the coin picker, the drawer or the
        // cached restore.
        futuresViewModel.symbolData.observe(viewLifecycleOwner, Observer {
            val displayName2 = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(it!!)
            binding.navTv.text = displayName2
            // Persisted per exchange type, so the futures page and the trader page each remember
            // their own last symbol.
            BaseSocketViewModel.saveLastSymbol(if (this.isTraderTradingFragment()) ExchangeType.LEAD_ORDER else ExchangeType.FUTURES, it)
            // The old socket is stopped before subscribing, so two symbols are never streamed at
            // once.
            futuresViewModel.stopSocket()
            futuresViewModel.subscribe2(it, false)
            updateRedDot()
            updateSymbolName()
        })


        //币对名称和图标
        futuresViewModel.productFutures.observe(viewLifecycleOwner, Observer {
            // A null product leaves the name and logo unchanged.
            it ?: return@Observer
            binding.navTv.text = it.displayName

            Glide.with(this)
                .load( ( androidx.room.AppHelpers.getSpotConfig().getAssetLogoUrl(it.baseAsset)))
                .into(binding.ivAssetLogo)
        })

        //切换保证金类型的结果
        futuresViewModel.changeMarginTypeResult.observe(viewLifecycleOwner, Observer {
            // Null values are ignored. onDestroyView resets this result to EMPTY, which is neither
            // success nor loading.
            if (it != null) {
                this.updateLoading(it, true)
                if (it.isSuccess()) {
                    ToastUtil.show(resources.getString(R.string.app_futures_change_group_success))
                    (childFragmentManager.findFragmentByTag("_change_margin") as DialogFragment?)?.dismiss()
                }
            }
        })

        //调整杠杆的结果
        futuresViewModel.orderConfigResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                this.updateLoading(it, true)
                if (it.isSuccess()) {

                    ToastUtil.show(resources.getString(R.string.app_futures_change_leverage_sucess))
                    (childFragmentManager.findFragmentByTag("adjust_leverage") as DialogFragment?)?.dismiss()
                }
            }
        })
        // Only the loading indicator is updated for price results.
        futuresViewModel.priceResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                this.updateLoading(it, true)
            }
        })
        // The order book's position button scrolls the page down to the positions list.
        futuresViewModel.showPosition.observe(viewLifecycleOwner, Observer {
            // Null marks the event as consumed; onDestroyView sets it so a new view does not
            // scroll again.
            it ?: return@Observer
            // A single-value ofInt animates from the current scrollY to the top of the positions
            // list over 300 ms.
            ObjectAnimator.ofInt(binding.nestedScrollView, "scrollY", binding.root.findViewById<View>(R.id.trading_list_container).top).setDuration(300L).start()
        })


        //多仓的模式，就是单边持仓还是双向持仓
        futuresViewModel.marginMode.observe(viewLifecycleOwner, Observer { marginMode ->
            if (this.isTraderTradingFragment()) {
                // On the trader page the mode is fixed to the multi label and cannot be changed;
                // its arrow is removed to show that.
                binding.mbtMode.text = getString(R.string.app_futures_multi_mode)
                binding.mbtMode.isEnabled = false
                binding.mbtMode.setTextColor(resources.getColor(R.color.neutrals_500))
                binding.mbtMode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

                // On the trader page the calculator and margin-type selector stay available
                // whatever the margin mode is.
                UIUtils.makeVisibility(binding.ivCalculator)
                binding.mbtMarginType.isEnabled = true
                binding.mbtMarginType.setTextColor(resources.getColor(R.color.x_text_color_1))
                val drawableRight = resources.getDrawable(R.drawable.svg_arrow_down_new)
                binding.mbtMarginType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null)
            } else {
                // Outside the trader page the calculator is hidden only in one-way mode.
                binding.mbtMode.text = marginMode.getName(requireContext())
                if (marginMode.isOneWay) {
                    UIUtils.makeGone(binding.ivCalculator)
                } else {
                    UIUtils.makeVisibility(binding.ivCalculator)
                }
                if (marginMode.isMulti) {
                    // 在"多仓（折叠）"模式下，逐仓功能不可用，设置为灰色/不可用状态
                    binding.mbtMarginType.isEnabled = false
                    binding.mbtMarginType.setTextColor(resources.getColor(R.color.neutrals_500))
                    binding.mbtMarginType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    // 其他模式下恢复正常状态
                    binding.mbtMarginType.isEnabled = true
                    binding.mbtMarginType.setTextColor(resources.getColor(R.color.x_text_color_1))
                    val drawableRight = resources.getDrawable(R.drawable.svg_arrow_down_new)
                    binding.mbtMarginType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null)
                }

                // Closes the mode dialog once a mode value arrives, including the value LiveData
                // replays when the view is recreated.
                val changeModeDialog = childFragmentManager.findFragmentByTag("change_mode") as DialogFragment?
                changeModeDialog?.dismiss()
            }
        })
        // Paired with the unregister in onDestroyView, so each view holds exactly one EventBus
        // registration; registering twice would make EventBus throw.
        EventBus.getDefault().register(this)
        //添加默认fragment

        childFragmentManager
            .beginTransaction()
            .replace(R.id.trading_info_container, createTradeInfoFragment())
            .commitAllowingStateLoss()

        // Both child fragments are replaced each time the view is created; commitAllowingStateLoss
        // still commits if the state has already been saved.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.trading_list_container, createFuturePageFragment())
            .commitAllowingStateLoss()

        // The view returned is the binding root that every observer above writes into.
        return binding.root

    }

    /**
     * 更新小红点显示状态
     */
    private fun updateRedDot() {
        // Shown only when shouldShowRedDot is true; otherwise GONE, so it takes no layout space.
        binding.ivRedDot.visibility = if (shouldShowRedDot()) View.VISIBLE else View.GONE
    }

    /**
     * 判断是否是跟单交易页面
     */
    private fun isTraderTradingFragment(): Boolean {
        // True only for the HomeTraderTradingFragment subclass. Exchange type, transfer direction,
        // mode controls and the bonus menu item all branch on it.
        return this is HomeTraderTradingFragment
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to a new observer. Resetting changeMarginTypeResult to EMPTY stops a
        // recreated view from showing the success toast again and dismissing "_change_margin"
        // again.
        futuresViewModel.changeMarginTypeResult.value = LoadResult(DataStatus.EMPTY, null)
        // Nor does a recreated view scroll to the positions for an earlier tap.
        futuresViewModel.showPosition.value = null
        // Unregistered with the view, so login events never reach a destroyed binding.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        // Paired with onPageResume in onResume.
        super.onPause()
        //页面消失的时候
        BMApplication.getInstance().alertViewModel.onPagePause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the view model's data on each resume, passing whether this is the trader page.
        futuresViewModel.refreshAll(this.isTraderTradingFragment())
        //更新币对的杠杆信息
        updateSymbolName()


        //当前页面需要统计
        AnalyticsTracker.logActivityScreen(requireActivity(), "合约交易页")

        // Reports the page name and activity to the shared alert view model while the page is
        // visible.
        BMApplication.getInstance().alertViewModel.onPageResume(
            "HomeFuturesFragment",
            requireActivity()
        )

        // Login can change while the page is hidden, so the margin summary visibility is checked
        // again on every resume.
        val isAdd = UserSession.instance.isLoggedIn()
        binding.clAccountMargin.visibility = if (isAdd) View.VISIBLE else View.GONE


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged-out users get the cross label by default; logged-in users get the real type from
        // positionResult.
        if (!UserSession.instance.isLoggedIn()) {
            //用户没有登录
            val marginTypeStr = resources.getString(R.string.app_futures_cross)
            binding.mbtMarginType.text = marginTypeStr
        }

        // Each control gets a FuturesClickListener2 bound to this fragment and its own index, from
        // 0 to 7.
        binding.navTv.setOnClickListener(FuturesClickListener2(this@HomeFuturesFragment, 0))

        binding.klineImg.setOnClickListener(FuturesClickListener2(this, 1))

        binding.layoutMore.setOnClickListener(FuturesClickListener2(this, 2))

        binding.ivCalculator.setOnClickListener(FuturesClickListener2(this, 3))

        // The refresh layout is used only for pull-to-refresh; load-more is turned off.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener(FuturesPositionActionListener(this))

        // The total PnL text and the arrow next to it share one listener, so tapping either does
        // the same thing.
        val totalPnlClickListener = FuturesClickListener2(this, 4)
        binding.tvTotalPnl.setOnClickListener(totalPnlClickListener)
        binding.ivMarginArrowDown.setOnClickListener(totalPnlClickListener)

        //全仓和逐仓
        binding.mbtMarginType.setOnClickListener(FuturesClickListener2(this, 5))

        binding.mbtLeverage.setOnClickListener(FuturesClickListener2(this, 6))

        binding.mbtMode.setOnClickListener(FuturesClickListener2(this, 7))

        // Attaches a draggable floating button to the host activity that opens the K-line screen.
        DragFloatButtonHelper.attach(getHostActivity(), this@HomeFuturesFragment) { openKLine() }

    }

    /**
     * 接收抽屉中选择的币对
     */
    override fun onDrawSymbolSelected(
        symbol: String?,
        drawType: DrawType,
        tradingType: TradingType
    ) {
        // Ignores drawer selections of other types and null symbols.
        if (drawType == DrawType.Futures || drawType == DrawType.Lead_Order) {
            if (symbol != null) {
                futuresViewModel.updateSymbol(symbol)
            }
        }
    }


    /**
     * Delivered on the main thread, so child fragments and the binding can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        // Child fragments that implement StateListener learn the new login state. Fragments that
        // are not added are skipped.
        val fragments = childFragmentManager.fragments
        for (frag in fragments) {
            if (frag != null && frag.isAdded) {
                if (frag is StateListener) {
                    // Each child's exception is caught on its own, so one failing listener does
                    // not stop the rest from being notified.
                    try {
                        frag.onStateChanged(
                            UserSession.instance.isLoggedIn()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        val isAdd = UserSession.instance.isLoggedIn()
        binding.clAccountMargin.visibility = if (isAdd) View.VISIBLE else View.GONE
    }

    /**
     * Builds and shows the settings popup below the given view. The favorite state is read first
     * because it decides the favorite item's icon.
     */
    suspend fun showFutureSettingMenu(view: View) {
        val context = view.context
        val isFavorite = FavoriteHelper.isFavorite(futuresViewModel.getCurrentSymbol())
        //是否是合约大师交易页面
        val  isRalvoVoFuturesPage = this.isTraderTradingFragment()

        val popupView = LayoutInflater.from(context).inflate(R.layout.menu_futures_seetting, null)
        // The popup wraps its content. Focusable and outside-touchable let a tap outside dismiss
        // it.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val menuAdapter: BaseQuickAdapter<FutureSettingItem, BaseViewHolder> =
            object :
                BaseQuickAdapter<FutureSettingItem, BaseViewHolder>(R.layout.item_menu_future) {

                // Binds one menu row. The tip icon is hidden when noteIcon is 0, and the dot
                // follows hasDot.
                override fun convert(helper: BaseViewHolder, item: FutureSettingItem) {
                    helper.setImageResource(R.id.iv_menu_icon, item.icon)
                    helper.setText(R.id.tv_menu_title, item.title)

                    //小小图标，会弹出文字
                    helper.setImageResource(R.id.iv_menu_tips, item.noteIcon)
                    helper.setVisible(R.id.iv_menu_tips, item.noteIcon != 0)

                    //小红点
                    helper.setVisible(R.id.iv_menu_dot, item.hasDot)
                    // Tapping the tip area runs only the note action and leaves the popup open;
                    // the note action dismisses the popup itself if needed.
                    helper.getView<View>(R.id.rl_menu_tips)
                        .setOnClickListener { item.noteClickListener?.invoke() }

                    // Tapping a row runs its action and then always closes the popup.
                    helper.itemView.setOnClickListener {
                        item.clickListener?.invoke()
                        popupWindow.dismiss()
                    }
                }

            }

        val menuList = popupView.findViewById<RecyclerView?>(R.id.rv_futures_menu)
        menuList?.adapter = menuAdapter

        // Four items are always shown: account, transfer, contract details and favorite. The bonus
        // item is added below only outside the trader page.
        val list: MutableList<FutureSettingItem> = mutableListOf(
                FutureSettingItem(
                    getString(R.string.app_futures_account),
                    R.drawable.svg_menu_futures_wallet,
                    clickListener = {
                        if (!UserSession.instance.isLoggedIn()) {
                            // Logged-out users are sent to login instead of the wallet.
                            SsoLoginActivity.startLogin(requireActivity(), -1)
                        } else {
                            MainActivity.openWalletSubPage(requireContext(), 2)
                        }
                    }),
                FutureSettingItem(
                    getString(R.string.app_transfer),
                    R.drawable.svg_menu_fund_transfer,
                    clickListener = {
                        if (!UserSession.instance.isLoggedIn()) {
                            SsoLoginActivity.startLogin(requireActivity(), -1)
                        } else {

                            // The transfer direction depends on the page: futures to cash on the
                            // trader page, cash to futures otherwise.
                            val transferType = if(this.isTraderTradingFragment())
                                TransferType.FUTURE_TO_CASH
                            else TransferType.CASH_TO_FUTURE

                            TransferFundActivity.start(
                                requireActivity(),
                                "USDT",
                                transferType
                            )
                        }
                    }),
                FutureSettingItem(
                    getString(R.string.app_futures_contract_details),
                    R.drawable.svg_menu_futures_info,
                    clickListener = {
                        TransferFundsRecordActivity.start(
                            requireActivity(),
                            TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS,
                            futuresViewModel.symbolData.value as String?
                        )
                    }),
                FutureSettingItem(
                    getString(R.string.app_market_fav_add),
                    if (isFavorite!!) R.drawable.svg_favorite_sel2 else R.drawable.svg_favorite_nor2,
                    clickListener = {
                        if (!UserSession.instance.isLoggedIn()) {
                            SsoLoginActivity.startLoginPage(requireActivity())
                        } else {
                            //去进行服务器修改收藏
                            FavoriteHelper.chaneFavorite(futuresViewModel.getCurrentSymbol())
                                .observeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createObserver(FuturesPositionActionListener(this), true, true))
                        }
                    })
        )
        // Computed once when the menu is built, so the bonus icon and tip icon reflect the reward
        // state at that moment.
        if (!isRalvoVoFuturesPage) {
            val hasReward = this.hasRewardForSymbol()
            list.add(
                FutureSettingItem(
                    getString(R.string.app_futures_bonus),
                    if(hasReward) R.mipmap.ic_future_bonus else R.drawable.svg_futures_bonus,
                    if (hasReward) R.drawable.app_question_tooltip else 0,
                    noteClickListener = {
                        // 如果有奖励保证金，需要清除红点
                        if (hasRewardForSymbol()) {
                            // 清除红点
                            futuresViewModel.showRedDot.value = false
                            // 持久化存储红点状态
                            MMKV.defaultMMKV().encode(futuresViewModel.showRedDotKey, false)
                            //直接弹出dialog
                            AboutUSDTRDialogFragment.newInstance(
                                "${getString(R.string.app_card_futures_bonus)} (USDTR)",
                                getString(R.string.app_balance_support_usdtr_coin)
                            ).show(childFragmentManager, "AboutUSDTRDialogFragment")
                            // The note action checks hasRewardForSymbol again when tapped. Setting
                            // showRedDot to false triggers the observer that hides the toolbar
                            // dot, and the MMKV write under showRedDotKey keeps the dot cleared.
                            popupWindow.dismiss()
                        }
                    },
                    hasDot = this.shouldShowRedDot(),
                    clickListener = {
                        WebLinks.openFuturesBonusTasks(requireActivity())

                    }
                )
            )
        }
        // Rows are bound only after the list is complete, so the bonus item appears in the first
        // draw.
        menuAdapter.setList(list)

        // Shown directly below the anchor view with no offset.
        popupWindow.showAsDropDown(view, 0, 0)
    }


    /**
     * Holds a static helper that other code can call with a HomeFuturesFragment instance.
     */
    companion object {
        /**
         * 滚动到顶部的动画
         */
        @JvmStatic
        fun animateScrollToTop(fragment: HomeFuturesFragment) {
            // The animation starts from 300 rather than the current offset, so the view first
            // jumps to scrollY 300 and then animates to 0 over 300 ms. The fragment's binding must
            // already be initialized.
            val animator = ObjectAnimator.ofInt(fragment.binding.nestedScrollView, "scrollY", 300, 0).setDuration(300L)
            animator.start()
        }

    }
}
