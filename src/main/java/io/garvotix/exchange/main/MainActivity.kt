/*
 * Hosts the main screen: a ViewPager2 whose pages change only through setCurrentTab, with a tab
 * bar kept in step by a page callback. Every incoming intent, at creation and through onNewIntent,
 * goes to handleIntent. It either follows a VIEW deep link or reads a tab index and extras, posts
 * delayed tasks on the tab bar and then switches the page. A coin meant for the trade page waits
 * in pendingCoin until a resumed OnReceiveTradeListener fragment can take it; onPostResume retries
 * delivery. EventBus handlers, registered in onCreate and removed in onDestroy, react to login
 * expiry, login state and language changes.
 */
package io.garvotix.exchange.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import auth.LoginExpireEvent
import app.cache.ConfigCacheRegistry
import app.cache.PresenterLifecycle
import cn.jiguang.privates.push.api.JPushPrivatesApi
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import events.LanguageChangeEvent
import events.LoginStateEvent
import app.http.RetrofitFactory
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.notification.entity.TradingNoticeSwitchStatus
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.push.MyJPushReceiver
import io.garvotix.exchange.dashboard.p2p.FunctionObserverAdapter
import io.garvotix.exchange.databinding.ActivityMainBinding
import io.garvotix.exchange.home.ui.msg.PostRunnable
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.OnReceiveTradeListener
import io.garvotix.exchange.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dispatch.UiActionTask
import app.auth.session.UserSession
import toast.ToastUtils
import app.websocket.ApiHostProvider

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * Login state recorded at the previous onResume, so onResume can spot a change from logged out
     * to logged in.
     */
    private var wasLoggedIn: Boolean = false

    /**
     * Set only by the delayed block in handleIntent, and cleared only once at least one fragment
     * has received it.
     */
    private var pendingCoin: CoinNameBean? = null

    /**
     * Scoped to this activity and created lazily on first use; the first two are reached only when
     * the application reports itself initialized.
     */
    private val tradingViewModel by lazy { ViewModelProvider(this).get(TraderOrderListViewModel::class.java) }
    private val traderViewModel by lazy { ViewModelProvider(this).get(TraderViewModel::class.java) }
    private val notificationSettingViewModel by lazy { ViewModelProvider(this).get(NotificationSettingViewModel::class.java) }


    /**
     * Keeps the tab bar in step with the page and lets the drawer open only on page 0; on every
     * other page it is locked closed.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            checkTabButton(position)
            if (position == 0) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

        }
    }

    /**
     * Entry points for other screens; each delegates to MainNavigator.
     */
    companion object {
        @JvmStatic
        fun openTab(activity: Activity, position: Int) = MainNavigator.openTab(activity, position)

        @JvmStatic
        fun openTradeWithCoin(activity: Activity, coin: CoinNameBean?) = MainNavigator.openTradeWithCoin(activity, coin)

        @JvmStatic
        fun openFutures(activity: Context) = MainNavigator.openFutures(activity)

        @JvmStatic
        fun openMarket(activity: Activity, bundle: Bundle?) = MainNavigator.openMarket(activity, bundle)

        @JvmStatic
        fun openWalletSubPage(activity: Context, subPage: Int) = MainNavigator.openWalletSubPage(activity, subPage)

        @JvmStatic
        fun openEarnDashboard(activity: Activity, goAssetPage: Boolean) = MainNavigator.openEarnDashboard(activity, goAssetPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        binding.viewPager.adapter = MultiPageFragmentAdapter(this, this)
        // Swiping is off, so pages change only through setCurrentTab; keeping three offscreen
        // pages holds neighbouring pages alive instead of recreating them.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Reads the page saved by onSaveInstanceState; a missing key gives -1 and falls back to
        // page 0. On a fresh pager already at 0, setCurrentTab returns at once.
        if (savedInstanceState != null) {
            val index = savedInstanceState.getInt("index", -1)
            if (index != -1) {
                setCurrentTab(index)
            } else {
                setCurrentTab(0)
            }
        } else {
            setCurrentTab(0)
        }

        // The buy/sell icon and its label share one listener instance, and the four tab buttons
        // share another.
        val tradeClickListener = MainTabClickListener(this, 0)
        binding.ivBuySell.setOnClickListener(tradeClickListener)
        binding.tvBuyMore.setOnClickListener(tradeClickListener)

        val tabClickListener = MainTabClickListener(this, 1)
        binding.rbTabHome.setOnClickListener(tabClickListener)
        binding.rbTabMarket.setOnClickListener(tabClickListener)
        binding.rbTabWallet.setOnClickListener(tabClickListener)
        binding.rbTabFutures.setOnClickListener(tabClickListener)

        // Runs after the default or restored page is set, so a tab carried by the launching intent
        // replaces it.
        handleIntent(getIntent())

        // Only after application initialization: the API host is set up, every registered cache
        // that is a PresenterLifecycle gets onStop, then both view models send their requests.
        if (BMApplication.getApplication().isInitialized) {
            ApiHostProvider.getInstance().init()

            val caches = ConfigCacheRegistry.caches
            caches.keys.forEach {
                if (caches[it] is PresenterLifecycle) {
                    (caches[it] as PresenterLifecycle).onStop()
                }
            }

            traderViewModel.getApplyStatus()

            tradingViewModel.getFollowerConfig()
        }

        Utils.cacheAgentInviteCode()

        // Push tags follow login state. A logged-in user sets the "new_device_logined" flag, which
        // is never cleared here. A logged-out device with the flag gets logout tags. A device
        // without it gets "prelogin" added and "logout" and "postlogin" removed.
        if (UserSession.instance.isLoggedIn) {
            UserSession.getAccountStorage().encode("new_device_logined", true)
            MyJPushReceiver.updateAliasAndTags()
        } else {
            val logined = UserSession.getAccountStorage().decodeBool("new_device_logined", false)
            if (logined) {
                MyJPushReceiver.updateLogoutTags()
            } else {
                JPushPrivatesApi.addTag(BMApplication.getInstance(), 1040, "prelogin")
                JPushPrivatesApi.deleteTag(BMApplication.getInstance(), 1040, "logout", "postlogin")
            }
        }

        // When the loaded status shows initTradingNoticeSwitch false for a logged-in user, both
        // cash and futures notices are switched on; failed loads are ignored. The load is started
        // by userStateChange.
        notificationSettingViewModel.tradingNoticeSwitchStatus.observe(this, FunctionObserverAdapter(23, { value: Any? ->
            val result = value as LoadResult<*>
            if (result.isSuccess) {
                if (!(result.data as TradingNoticeSwitchStatus).initTradingNoticeSwitch && UserSession.instance.isLoggedIn) {
                    notificationSettingViewModel.setTradingNoticeSwitch("cash", true)
                    notificationSettingViewModel.setTradingNoticeSwitch("futures", true)
                }
            }

        }))

        // The welcome page opens over this screen until "see_over_welcome" is true in the default
        // MMKV store; this activity never sets that key.
        if (!MMKV.defaultMMKV().decodeBool("see_over_welcome", false)) {
            val intent = Intent(this, WelcomePageActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getIntent() still returns the old intent here, so the new one is passed straight in.
        handleIntent(intent)
    }

    private fun isAnyDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(
            GravityCompat.END
        )
    }

    /**
     * Closes one drawer at most; if both are open, only the start drawer closes.
     */
    fun closeDrawers() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "index", the key onCreate reads back.
        outState.putInt("index", binding.viewPager.currentItem)
    }

    /**
     * Fragments are resumed by this point, so the isResumed check in deliverPendingCoin can
     * succeed.
     */
    override fun onPostResume() {
        super.onPostResume()
        deliverPendingCoin()
    }

    /**
     * Searches only fragments attached directly to the activity's fragment manager. If none is a
     * resumed listener, the coin stays pending for the next call. Otherwise every such fragment
     * gets the same coin and it is dropped.
     */
    private fun deliverPendingCoin() {
        val coin = pendingCoin ?: return
        val listeners = supportFragmentManager.fragments.filter { it is OnReceiveTradeListener && it.isResumed }
            .map { it as OnReceiveTradeListener }
        if (listeners.isEmpty()) return
        pendingCoin = null
        listeners.forEach { it.onCoinSelected(coin) }
    }

    override fun onResume() {
        super.onResume()
        // Closes an open drawer once the user has become logged in since the last resume. Example:
        // wasLoggedIn false, now logged in, drawer open, so the drawer closes. On the first resume
        // wasLoggedIn is false, so a logged-in user's open drawer also closes.
        if (isAnyDrawerOpen() && !wasLoggedIn && UserSession.instance.isLoggedIn) {
            closeDrawers()
        }
        wasLoggedIn = UserSession.instance.isLoggedIn
    }

    /**
     * Pages 0, 1, 3 and 4 map to the home, market, futures and wallet buttons. Page 2 has no
     * button, so the group is cleared and the buy label is marked selected. Any other value leaves
     * the group as it is and unselects the label.
     */
    fun checkTabButton(position: Int) {
        when (position) {
            0 -> binding.rgTabX.check(R.id.rb_tab_home)
            1 -> binding.rgTabX.check(R.id.rb_tab_market)
            3 -> binding.rgTabX.check(R.id.rb_tab_futures)
            4 -> binding.rgTabX.check(R.id.rb_tab_wallet)
        }
        if (position == 2) {
            binding.rgTabX.clearCheck()
            binding.tvBuyMore.isSelected = true
        } else {
            binding.tvBuyMore.isSelected = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginExpire(expiresEvent: LoginExpireEvent) {
        // Shows the event's message, or the fallback string when it is null or empty, then opens
        // the SSO login screen.
        val message = expiresEvent.message

        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShort(resources.getString(R.string.auth_info_faild))
        } else {
            ToastUtils.showShort(message)
        }
        SsoLoginActivity.start(this)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        if (Intent.ACTION_VIEW == intent.action) {
            val url = intent.data
            val bundle = intent.extras
            // Extras alone pass this check but return at the null-URL test, so only the data URI
            // drives a deep link.
            if (url != null || bundle != null) {
                Log.e("MainActivity", "url: $url")
                if (url == null) return
                val path = url.path
                Log.e("MainActivity", "path:" + url.path)
                Log.e("MainActivity", "host:" + url.host)
                Log.e("MainActivity", "query:" + url.query)
                // Host "openPage" with no query opens page 0; with a query, it opens a bridge web
                // view.
                if (TextUtils.equals(url.host, "openPage")) {
                    if (url.query.isNullOrEmpty()) {
                        openTab(this, 0)
                    } else {
                        // The first four characters of the query are dropped and the rest is used
                        // as the address; a query of four or fewer characters leaves an empty
                        // string and opens nothing.
                        val realUrl: String = url.query!!.drop(4)
                        if (!TextUtils.isEmpty(realUrl)) {
                            BridgeWebViewActivity.start(this, realUrl, "", false)
                        }
                    }
                } else if (!TextUtils.isEmpty(path)) {
                    // Any other host whose path contains "futures" opens trading with an empty
                    // coin name, BUY and FUTURES; other paths are ignored.
                    if (path!!.contains("futures")) {
                        openTradeWithCoin(this, CoinNameBean("", TradingType.BUY, ExchangeType.FUTURES))
                    }
                }
            }
        } else {
            // A missing extra gives -1, which fails this range check like any value outside 0 to
            // 4, so no page is switched.
            val tab = intent.getIntExtra("main_tab_pos", -1)
            if (tab < 0 || tab > 4) return
            // The coin is delivered on the main thread after about 100 ms, by which time
            // setCurrentTab(2) at the end of this method has already run.
            if (tab == 2) {
                val bean: CoinNameBean? = intent.getParcelableExtra("main_coin")
                if (bean != null) {
                    val application = BMApplication.getApplication()
                    application.appScope.launch {
                        delay(100)
                        withContext(Dispatchers.Main) {
                            // Hand the coin to every resumed fragment that handles trade requests;
                            // if none is resumed yet, it is kept and handed on the next resume
                            pendingCoin = bean
                            deliverPendingCoin()
                        }
                    }
                }
            }

            // Posted on the tab bar 100 ms later, so it runs after the tab switch below.
            if (tab == 1 && intent.hasExtra("config")) {

                UiActionTask(
                    17,
                    this,
                    intent
                ).let { r ->
                    binding.rgTabX.postDelayed(r, 100)
                }

            }
            // Only for a logged-in user with a positive "sub_index"; the default 0 posts nothing,
            // and the task runs 300 ms after the switch.
            if (tab == 4) {
                val showMode = intent.getIntExtra("sub_index", 0)
                if (UserSession.instance.isLoggedIn) {
                    if (showMode > 0) {
                        binding.rgTabX.postDelayed(
                            androidx.core.content.res.WalletPageSwitchTask(
                                showMode,
                                3,
                                this
                            ), 300
                        )
                    }
                }
            }
            // Posted 100 ms later, so it runs after the switch to page 0.
            if (tab == 0 && intent.hasExtra("goMyAssetsModel")) {
                binding.rgTabX.postDelayed(PostRunnable(this, 6), 100)

            }
            // Runs synchronously, before any of the delayed tasks or the coroutine above.
            setCurrentTab(tab)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        // Only logins are handled. Alias and tags are updated, and the trading-notice status is
        // fetched only if the system allows this app's notifications; the observer in onCreate
        // handles the result.
        if (statusChange.isLoggedIn) {
            MyJPushReceiver.updateAliasAndTags()
            val areNotificationsEnabled =
                NotificationManagerCompat.from(BMApplication.getApplication()).areNotificationsEnabled()
            if (areNotificationsEnabled) {
                notificationSettingViewModel.getTradingNoticeSwitch()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChange(event: LanguageChangeEvent) {
        // Recreating the activity reloads resources and strings in the new language.
        recreate()
    }

    /**
     * Returns early on the current page, so neither the label nor the icon changes then. Going
     * from 0 to 2 selects the label and turns the icon to 90°. Going from 2 to 4 finds the label
     * selected, clears it and turns the icon back to 0°. The tab bar itself updates through
     * pageChangeCallback.
     */
    fun setCurrentTab(position: Int) {
        if (binding.viewPager.currentItem == position) return

        if (position == 2) {
            binding.tvBuyMore.isSelected = true
            binding.ivBuySell.animate()
                .rotation(90f)
                .setDuration(300)
                .start()

        } else {
            if (binding.tvBuyMore.isSelected) {
                binding.tvBuyMore.isSelected = false
                binding.ivBuySell.animate()
                    .rotation(0f)
                    .setDuration(300)
                    .start()
            }
        }

        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onBackPressed() {
        if (isAnyDrawerOpen()) {
            closeDrawers()
        } else {
            // A second back press within two seconds exits
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showShort(getString(R.string.app_exit_again))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // When a Retrofit client exists, a background thread starts with this runnable
                // before the default back handling finishes the activity.
                if (RetrofitFactory.client != null) {
                    Thread(com.google.android.datatransport.runtime.scheduling.jobscheduling.IdleConnectionEvictor(1)).start()
                }
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Detaches the page callback, the check listener and the adapter before the base teardown;
        // the EventBus unregister comes after it.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.rgTabX.setOnCheckedChangeListener(null)
        binding.viewPager.adapter = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
