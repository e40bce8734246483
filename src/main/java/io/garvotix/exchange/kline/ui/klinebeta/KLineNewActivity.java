/*
 * Runs the portrait K-line screen. It covers the header with symbol, favorite and price-alert
 * buttons, the tab pager with ETF-only tabs, the listing countdown, sharing and the full-screen
 * toggle. findViews, bindListeners and updateHeader act on the portrait widgets only when
 * isLandscape is false; in landscape, tabLayout and viewPager may stay null. The selected symbol
 * lives in futuresTradeViewModel.symbolData and the selected tab in currentLabelLiveDate, so a
 * rebuilt layout can restore both. Buy and sell hand off to the trade screen and close this one.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.analytics.AnalyticsTracker;
import app.api.EtfApi;
import app.auth.session.UserSession;
import app.cache.ConfigCacheRegistry;
import app.callback.SwitchCallback;
import app.datetime.FileUtils;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.pricenoti.NotificationDetailActivity;
import io.garvotix.exchange.kline.ui.pricenoti.NotificationDetailNavigator;
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotificationActivity;
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotificationLauncher;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFactory;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButtonHelper;
import io.garvotix.library.widget.StickyScrollView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KLineNewActivity extends BaseLandNewKlineActivity implements DrawerLayout.DrawerListener, TabLayout.OnTabSelectedListener {

    /**
     * The symbol is upper-cased before it is stored, so it must not be null; exchangeType is sent
     * as a Serializable and read back in BaseKlineActivity.onCreate.
     */
    public static void start(Activity activity, String symbol, ExchangeType exchangeType) {
        Intent intent = new Intent(activity, KLineNewActivity.class);
        intent.putExtra("symbol", symbol.toUpperCase());
        intent.putExtra("exchangeType", exchangeType);
        activity.startActivity(intent);
    }

    public final void onTradeClick(View v) {
        // Margin availability is checked per symbol against the spot config.
        boolean isMarginEnabled = androidx.room.AppHelpers.getSpotConfig().isMarginTradable(futuresTradeViewModel.symbolData.getValue());
        // The fallback reassigns the activity's exchangeType field itself, so it stays CASH for
        // the rest of the activity's life.
        if (exchangeType == ExchangeType.MARGIN && !isMarginEnabled) {
            exchangeType = ExchangeType.CASH;
        }
        CoinNameBean coinNameBean = new CoinNameBean(futuresTradeViewModel.symbolData.getValue(),
                v.getId() == com.ascendex.exchange.R.id.btn_buy ? TradingType.BUY : TradingType.SELL, exchangeType);
        MainActivity.Companion.getClass();
        MainNavigator.openTradeWithCoin(this, coinNameBean);
    }

    public Button buyButton;
    public Button sellButton;
    public View countDownView;
    public TextView dayText;
    public TextView hourText;
    public TextView minuteText;
    public ImageView backButton;
    public ImageView favoriteButton;
    public ImageView addNotiButton;
    public TextView titleText;
    public MultiPageFragmentAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Holds the favorite state last read from the favorite button's tag in onClick.
     */
    public boolean fav = false;
    /**
     * Created once, on the first ETF symbol, so etfNavData gets a single observer even though
     * updateEtfTabs runs on every header update.
     */
    private KLineNewObserver etfNavObserver;

    public final void updateEtfTabs() {
        // Concatenating with "" turns a null symbol into the string "null" instead of throwing, so
        // the lookup just returns no product.
        Product symbol = androidx.room.AppHelpers.getSpotConfig().getProduct(
                "" + futuresTradeViewModel.symbolData.getValue());
        if (symbol != null && symbol.isEtf()) {
            symbolText.setText(SpannableStringUtil.etfSymbolColor(futuresTradeViewModel.symbolData.getValue(), false));
            if (etfNavObserver == null) {
                etfNavObserver = new KLineNewObserver(this, 3);
                futuresTradeViewModel.etfNavData.observe(this, etfNavObserver);
            }
            navAboutLayout.setVisibility(View.VISIBLE);
            navAboutText.setVisibility(View.VISIBLE);
            // The terms check runs only for logged-in users; its observer wraps the same object
            // BaseKlineActivity.onCreate observes, so the result reaches that observer.
            if (UserSession.instance.isLoggedIn()) {
                ((EtfApi) androidx.room.AppHelpers.serviceWithLoading(etfAssetViewModel.termsSigned.getValue(), EtfApi.class)).checkEtfTermsSigned()
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(etfAssetViewModel.createObserver(etfAssetViewModel.termsSigned.getValue()));
            }
            // tabLayout is assigned only by findViews in portrait, so it is null when the screen
            // has only been laid out in landscape.
            if (tabLayout != null) {
                if (tabLayout.getTabAt(4) != null) {
                    tabLayout.getTabAt(4).view.setVisibility(View.VISIBLE);
                }
                if (tabLayout.getTabAt(3) != null) {
                    tabLayout.getTabAt(3).view.setVisibility(View.VISIBLE);
                }

                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            navAboutLayout.setVisibility(View.GONE);
            navAboutText.setVisibility(View.GONE);

            if (tabLayout != null) {
                // Tab 0 is selected before tabs are hidden so the pager is never left showing a
                // hidden tab.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                if (tabLayout.getTabAt(4) != null) {
                    tabLayout.getTabAt(4).view.setVisibility(View.GONE);
                }
                if (tabLayout.getTabAt(3) != null) {
                    tabLayout.getTabAt(3).view.setVisibility(View.GONE);
                }

                // Tab 2 is hidden only for futures; for example, a non-ETF CASH symbol keeps tabs
                // 0 to 2 and loses 3 and 4.
                if (exchangeType.isFutures() && tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onScreenModeChanged(int oldMode, int mode) {
        super.onScreenModeChanged(oldMode, mode);
        // The viewPager null check makes a repeated mode-2 call do nothing; tabLayout is
        // dereferenced safely because findViews assigns it together with viewPager.
        if (mode == 2) {
            if (viewPager != null) {
                viewPager.setAdapter(null);
                drawerLayout.removeDrawerListener(this);
                tabLayout.removeOnTabSelectedListener(this);
                drawerLayout.removeAllViews();
                viewPager = null;
                drawerLayout = null;
            }
        }
    }

    @Override
    public final void findViews(boolean isLandscape) {
        super.findViews(isLandscape);
        // Every widget here exists only in the portrait layout, so nothing is looked up in
        // landscape.
        if (!isLandscape) {
            backButton = findViewById(com.ascendex.exchange.R.id.iv_back);
            StickyScrollView stickyScrollView = findViewById(com.ascendex.exchange.R.id.sticky_scroll_view);
            buyButton = findViewById(com.ascendex.exchange.R.id.btn_buy);
            sellButton = findViewById(com.ascendex.exchange.R.id.btn_sell);

            drawerLayout = findViewById(com.ascendex.exchange.R.id.draw);
            tabLayout = findViewById(com.ascendex.exchange.R.id.tab_layout);
            viewPager = findViewById(com.ascendex.exchange.R.id.viewpager);
            favoriteButton = findViewById(com.ascendex.exchange.R.id.iv_fav);
            addNotiButton = findViewById(com.ascendex.exchange.R.id.iv_add_noti);
            titleText = findViewById(com.ascendex.exchange.R.id.tv_coin_title);
            dayText = findViewById(com.ascendex.exchange.R.id.tv_day);
            hourText = findViewById(com.ascendex.exchange.R.id.tv_hour);
            minuteText = findViewById(com.ascendex.exchange.R.id.tv_minute);
            countDownView = findViewById(com.ascendex.exchange.R.id.view_count_down);
        }
    }

    @Override
    public final void bindListeners(boolean isLandscape) {
        super.bindListeners(isLandscape);
        if (!isLandscape) {
            buyButton.setOnClickListener(this);
            sellButton.setOnClickListener(this);
            addNotiButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            symbolText.setOnClickListener(this);
            favoriteButton.setOnClickListener(this);
            // The adapter is built once and reused when listeners are bound again after a layout
            // change.
            if (pagerAdapter == null) {
                pagerAdapter = new MultiPageFragmentAdapter(this, this, MultiPageFragmentAdapter.TYPE_KLINE_TAB);
            }
            viewPager.setAdapter(pagerAdapter);
            // Swiping is turned off so pages change only through tab selection, which keeps
            // currentLabelLiveDate in step.
            viewPager.setUserInputEnabled(false);
            tabLayout.addOnTabSelectedListener(this);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("DrawCoinSelectorFragment_Kline");
            if (fragment != null) {
                // commitNow removes the coin-selector fragment synchronously, so it is gone before
                // the landscape layout goes on.
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitNow();
            }
        }
    }

    @Override
    public final void updateHeader(boolean isLandscape) {

        super.updateHeader(isLandscape);
        if (!isLandscape) {
            String symbol = futuresTradeViewModel.symbolData.getValue();
            // On first launch the view model has no symbol yet, so the intent's "symbol" extra is
            // used.
            onSymbolSelected(TextUtils.isEmpty(symbol) ? getIntent().getStringExtra("symbol") : symbol);
            onSymbolSubscribed(TextUtils.isEmpty(symbol) ? getIntent().getStringExtra("symbol") : symbol);
            Integer currentPosition = futuresTradeViewModel.currentLabelLiveDate.getValue();
            // Position 0 is the pager's default, so only a saved position above 0 is restored,
            // without animation.
            if (currentPosition != null && currentPosition > 0) {
                viewPager.setCurrentItem(currentPosition, false);
                tabLayout.setScrollPosition(currentPosition, 0.0F, true);
            }
        }
        // Runs in both orientations; it null-checks tabLayout and uses the symbolText and navAbout
        // views that the parent class provides.
        updateEtfTabs();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 returns from a price-alert screen; a successful result re-queries whether an
        // alert is set.
        if (requestCode == 10
                && resultCode == RESULT_OK) {
            futuresTradeViewModel.refreshPriceNotification();
        } else if (requestCode == 15 && resultCode == RESULT_OK) {
            if (data != null) {
                String sName = data.getStringExtra("selectedList");
                if (!TextUtils.isEmpty(sName)) {
                    try {

                        // A TypeToken is needed because List<KLineTime> loses its element type at
                        // runtime, so plain fromJson with List.class would not yield KLineTime
                        // items.
                        Type data_new = TypeToken.getParameterized(List.class, KLineTime.class).getType();
                        Gson gson = new Gson();
                        List<KLineTime> list = gson.fromJson(sName, data_new);
                        updateSelectedPeriods(list);
                    } catch (JsonSyntaxException e) {
                    }
                }
            }
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        // super runs first for ids the parent class handles; ids it also handles here get both
        // behaviors.
        super.onClick(v);

        switch (v.getId()) {
            case com.ascendex.exchange.R.id.tv_nav_about:
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = getResources().getString(com.ascendex.exchange.R.string.app_etf_nav);
                dialog.content = getResources().getString(com.ascendex.exchange.R.string.app_etf_nav_des);
                dialog.singleButton = true;
                dialog.cancelText = null;
                dialog.confirmText = getResources().getString(com.ascendex.exchange.R.string.app_balance_dialog_lock_know);
                dialog.show(getSupportFragmentManager(), "nav");
                break;
            case com.ascendex.exchange.R.id.btn_buy:
            case com.ascendex.exchange.R.id.btn_sell: {
                AnalyticsTracker.logSimpleEvent("K线页买入卖出点击");
                onTradeClick(v);
                // The screen closes right after handing off to the trade screen.
                finish();
                break;
            }
            case com.ascendex.exchange.R.id.iv_back:
                finish();
                break;
            case com.ascendex.exchange.R.id.iv_add_noti:
                // A logged-out user is sent to login and nothing else happens.
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.Companion.getClass();
                    LoginNavigator.start(this, 0);
                    return;
                }
                // The cached query result is used only when it is non-null and successful;
                // otherwise a fresh query runs and SwitchCallback receives its result.
                if (futuresTradeViewModel.isSetPriceNotification.getValue() != null
                        && futuresTradeViewModel.isSetPriceNotification.getValue().isSuccess()) {
                    // An existing alert opens its detail screen; with none, the create-alert
                    // screen opens instead.
                    if (futuresTradeViewModel.isSetPriceNotification.getValue().data.data) {
                        NotificationDetailNavigator notificationDetailNavigator = NotificationDetailNavigator.INSTANCE;
                        String symbolData = futuresTradeViewModel.symbolData.getValue();
                        notificationDetailNavigator.getClass();
                        NotificationDetailNavigator.start(this, symbolData);
                    } else {
                        PriceNotificationLauncher priceNotificationActivity = PriceNotificationLauncher.INSTANCE;
                        String symbolData = futuresTradeViewModel.symbolData.getValue();
                        priceNotificationActivity.getClass();
                        PriceNotificationLauncher.start(this, symbolData, true);
                    }
                } else {
                    futuresTradeViewModel.queryPriceNotification().subscribe(
                            new SwitchCallback(this, 21));
                }
                break;
            case com.ascendex.exchange.R.id.iv_fav:
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.Companion.getClass();
                    LoginNavigator.start(this, -1);
                    return;
                }

                Bundle bundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("category", "kline");
                AnalyticsTracker.INSTANCE.getClass();
                AnalyticsTracker.logEventWithBundle(bundle, "收藏按钮点击");
                // The tag holds the current state as "true" or "false"; "true" removes the
                // favorite and anything else adds it. With no tag, nothing happens.
                if (v.getTag() != null) {
                    fav = Boolean.parseBoolean(v.getTag().toString());
                    FavoriteAction action = fav ? FavoriteAction.REMOVE : FavoriteAction.ADD;
                    FavoriteHelper.INSTANCE.changeFavorite(futuresTradeViewModel.symbolData.getValue(), action)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(createObserver(new KLineFavoriteCallback(this, 0), true, true));
                }
                break;
            case com.ascendex.exchange.R.id.tv_symbol:
                DrawType drawType;
                // Any type not listed, such as KLINE, falls to the default and opens the cash
                // market search.
                switch (exchangeType) {
                    case MARGIN:
                        drawType = DrawType.KLine_MARGIN;
                        break;
                    case CASH:
                    default:
                        drawType = DrawType.KLine_CASH;
                        break;
                    case FUTURES:
                        drawType = DrawType.KLine_Futures;
                        break;
                    case LEAD_ORDER:
                        drawType = DrawType.KLine_Lead_Order;
                        break;
                }
                MarketSearchDialogFactory.INSTANCE.newInstance(drawType, futuresTradeViewModel.symbolData.getValue())
                        .show(getSupportFragmentManager(), "MarketSearchDialogFragment");
                break;
            case com.ascendex.exchange.R.id.iv_share:
                AnalyticsTracker.logSimpleEvent("K线页分享按钮点击");
                // A null capture makes compress throw inside the try; the catch absorbs it, so
                // path stays null and the sizes below are 0.
                Bitmap bitmap = BitmapUtil.captureScreenNoNavigationBar(this);
                // The same cache file is reused and overwritten on every share.
                File imagePath = new File(getCacheDir(), "kline_share_paper.jpg");
                if (!FileUtils.isFileExists(imagePath)) {
                    FileUtils.createFileIfNeeded(imagePath);
                }
                String path = null;
                try {
                    // try-with-resources closes the stream even when compress throws.
                    try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    }
                    path = imagePath.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int imageWidth = bitmap == null ? 0 : bitmap.getWidth();
                int imageHeight = bitmap == null ? 0 : bitmap.getHeight();
                Intent intent = new Intent(KLineNewActivity.this, KLineSharePagerActivity.class);
                intent.putExtra("imagePath", path);
                intent.putExtra("imageWidth", imageWidth);
                intent.putExtra("imageHeight", imageHeight);
                startActivity(intent);
                break;
            case com.ascendex.exchange.R.id.iv_full_screen:
                // Only landscape and portrait are toggled; any other orientation value leaves the
                // request unchanged.
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // super.onCreate assigns the view models and runs onLayoutChanged, so the observers below
        // attach to objects that already exist.
        super.onCreate(savedInstanceState);

        countDownViewModel.remainingTime.observe(this, new KLineNewObserver(this, 0));
        futuresTradeViewModel.isSetPriceNotification.observe(this, new KLineNewObserver(this, 1));
        marketSearchViewModel.recentSearches.observe(this, new KLineNewObserver(this, 2));
        // Called again here so ETF tabs and the nav observer reflect the symbol once the view
        // models exist.
        updateEtfTabs();
        DragFloatButtonHelper.INSTANCE.attach(this, KLineNewActivity.this, new KLineNewClickCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so a later onScreenModeChanged or drawer callback sees no drawer from the
        // destroyed layout.
        drawerLayout = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.logActivityScreen(this, "K线页");
        // Runs on every resume, so an alert added or removed on another screen shows up even
        // without a result code.
        futuresTradeViewModel.refreshPriceNotification();
    }

    // Does not call super, so no instance state is saved.
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Unlike the one-argument variant, this one still forwards to super.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public final void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Locked open so a swipe cannot close the drawer; the keyboard is hidden because the
        // drawer takes focus from any open input.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        Utils.hideKeyBoard(this);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Unlocking restores normal swipe-to-open and swipe-to-close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Acts only when the pager has drifted from the tab, for example after updateHeader moved
        // the indicator without changing the page.
        if (viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition(), false);
            futuresTradeViewModel.currentLabelLiveDate.setValue(tab.getPosition());
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), false);
        // The stored position is what updateHeader restores after the layout is rebuilt.
        futuresTradeViewModel.currentLabelLiveDate.setValue(tab.getPosition());
    }

    @Override
    public final void onSymbolSelected(String symbolData) {
        // Only portrait has the countdown and title views, so landscape ignores symbol changes
        // here.
        if (!isLandscape()) {
            if (isListed(symbolData)) {
                Disposable disposable = countDownViewModel.countDownDisposable;
                // Stops a running countdown from an earlier unlisted symbol so it no longer
                // updates the hidden countdown view.
                if (disposable != null && !disposable.isDisposed()) {
                    countDownViewModel.countDownDisposable.dispose();
                }
                fullScreenIcon.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.GONE);
            } else {
                // Seconds left until listing; for example, a start time of 5,000,000 ms and
                // startTime of 4,880,000 ms gives 120,000 / 1000 = 120 seconds.
                countDownViewModel.startCountDown((getStartTime(symbolData) - startTime) / 1000L);
                if (exchangeType.isFutures()) {
                    ConfigCacheRegistry.getInstance();
                    titleText.setText(String.format(getString(com.ascendex.exchange.R.string.app_trade_count_down), ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbolData)));
                } else {
                    titleText.setText(String.format(getString(com.ascendex.exchange.R.string.app_trade_count_down), futuresTradeViewModel.getDisplaySymbol()));
                }
                fullScreenIcon.setVisibility(View.GONE);
                // An unlisted symbol has no prices yet, so price views are reset and the chart
                // gets an empty list.
                resetPriceViews();
                updateChartData(new ArrayList<>());
            }
        }
    }

    @Override
    public final void onSymbolSubscribed(String symbol) {
        // Skipped when logged out or when favoriteButton is null, which is the case in landscape.
        if (UserSession.instance.isLoggedIn() && favoriteButton != null) {
            // The button stays disabled while the online check runs; KLineFavoriteCallback with
            // flag 1 receives the result on the main thread.
            favoriteButton.setEnabled(false);
            FavoriteHelper.INSTANCE.isFavoriteOnline(symbol).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createObserver(new KLineFavoriteCallback(this, 1)));
        }
    }
}
