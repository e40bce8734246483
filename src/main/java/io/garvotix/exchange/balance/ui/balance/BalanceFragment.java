/*
 * Shows the user's balance page: a header with the total balance in USDT or BTC plus a CNY or USD
 * estimate, action buttons for deposit, withdrawal, transfer and transfer records, and a tab bar
 * over a ViewPager2 of account pages. refreshUserBalance sends two independent wallet requests
 * whose results land in the activity-scoped BalanceViewModel's LiveData, and the observers
 * registered in onViewCreated react to them. EventBus subscriptions last from onCreate to
 * onDestroy, longer than the view, so login and currency events may arrive while binding is null.
 * A login only marks the tabs for rebuilding; setupTabs then runs again on the next onResume.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.LoginStateEvent;
import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import currency.CurrencyChangedEvent;
import app.datetime.ScreenUtils;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferecord.TrasferListActivity;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.BalanceFragmentMainBinding;
import io.garvotix.exchange.databinding.BalanceLayoutTopViewBinding;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreateView and set to null in onDestroyView; code that can run without a view,
     * such as the login event handler, must check it for null first.
     */
    public BalanceFragmentMainBinding binding;
    /**
     * Set by a login event and consumed in onResume, which rebuilds the tabs once and clears it,
     * so the page count follows the newly logged-in account.
     */
    public boolean rebuildTabsOnResume = false;
    public static final int DEFAULT_TAB = 0;
    /**
     * Kept so the previous mediator can be detached before setupTabs attaches a new one, and again
     * when the view is destroyed.
     */
    public TabLayoutMediator tabMediator;
    /**
     * Obtained in onViewCreated from the host activity's ViewModelProvider, so the same instance
     * is returned to anything else in that activity asking for BalanceViewModel;
     * refreshUserBalance and onCheckedChanged need it assigned.
     */
    public BalanceViewModel vm;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        // Only cb_hide_coin registers this fragment as its listener (cb_usdt_btc has its own), so
        // it is the hide-balance check state that goes into vm.loading, where the observer with
        // index 3 picks it up.
        vm.loading.setValue(check);
    }

    //重新请求余额
    public final void refreshUserBalance() {
        // Without a session no request is sent and the LiveData keep their previous values.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        // Two unchained requests: the full balance of the account group into assetsDetail, then
        // the rates for Constants.CHARGE_UNIT into assetDetailResult. Each reply goes through
        // vm.createObserver into its own LiveData, so they can arrive in either order;
        // displayTotalBalance leaves the totals unchanged until both are present, unless the
        // balance is hidden.
        MutableLiveData assetsDetail = vm.assetsDetail;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(assetsDetail, WalletApi.class))
                .getAllBalance(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(vm.createObserver(assetsDetail));
        MutableLiveData rates = vm.assetDetailResult;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(rates, WalletApi.class))
                .getRatesForAssets(Constants.CHARGE_UNIT)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(vm.createObserver(rates));
    }
    
    /**
     * Rebuilds adapter, titles and tab mediator from the current session; it reads only the
     * session and binding, which is why onViewCreated can call it before vm is assigned.
     */
    public final void setupTabs() {
        UserSession session = UserSession.instance;
        if (!session.isLoggedIn()) return;
        
        // 确定页面数量
        int extra = 0;
        // Mining is tested first, so a mining user who is also a subuser gets +1, not -1. Pages
        // are 5 + extra + options: regular user 5+0+1 = 6, mining user 5+1+1 = 7, mining subuser
        // 5+1+0 = 6, other subuser 5-1+0 = 4.
        if (session.isLoggedIn() && session.getUser().chainDreamMiningUser) extra = 1;
        else if (session.isSubuser()) extra = -1;
        
        // Subusers have no options account (the transfer screen offers it to others only); everyone
        // else gets its page last.
        boolean withOptions = !session.isSubuser();

        // 配置页面适配器
        BalancePagerAdapter pagerAdapter = new BalancePagerAdapter(this, 5 + extra + (withOptions ? 1 : 0), withOptions);
        // A new adapter is made on each call, which is how a changed account type reaches the
        // pager.
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps up to three pages on each side of the current one alive, so nearby account pages
        // are not recreated when switching.
        binding.viewPager.setOffscreenPageLimit(3);
        
        // 动态标签标题
        String[] tabTitles;
        // Title order must line up with the adapter's page positions, since the mediator asks the
        // strategy for a title once per position.
        if (session.getUser().chainDreamMiningUser) {
            tabTitles = new String[]{
                getString(R.string.app_cash),
                getString(R.string.app_margin),
                getString(R.string.tab_futures),
                getString(R.string.app_follow_order),
                getString(R.string.app_tab_earn),
                getString(R.string.app_balance_mining_account)
            };
        } else {
            tabTitles = new String[]{
                getString(R.string.app_cash),
                getString(R.string.app_margin),
                getString(R.string.tab_futures),
                getString(R.string.app_follow_order),
                getString(R.string.app_tab_earn)
            };
        }
        if (withOptions) {
            // The options title goes last, one slot past the base titles: 5 + 1 = 6 titles for a
            // regular user, 6 + 1 = 7 for a mining user.
            tabTitles = java.util.Arrays.copyOf(tabTitles, tabTitles.length + 1);
            tabTitles[tabTitles.length - 1] = getString(R.string.treasure);
        }
        
        // 重新创建标签关联
        binding.tabs.removeAllTabs();
        // The old mediator is detached so its callbacks stop acting on this pager and tab layout
        // alongside the new one.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        // Clearing must come before the new mediator attaches, because attach adds the mediator's
        // own tab-selected listener, which this call would otherwise remove; it also drops the
        // previous BalanceTabListener so repeated rebuilds don't stack copies.
        binding.tabs.clearOnTabSelectedListeners();
        // autoRefresh is false, so tabs are not repopulated when the adapter's data changes; a
        // full setupTabs call is the way to change them. smoothScroll is true.
        tabMediator = new TabLayoutMediator(binding.tabs, binding.viewPager, false, true, new TabTitleStrategy(tabTitles));
        tabMediator.attach();
        
        // Added after attach, so it sits beside the mediator's listener instead of being cleared.
        binding.tabs.addOnTabSelectedListener(new BalanceTabListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registering here rather than in onViewCreated means
        // events are received even while no view exists.
        EventBus.getDefault().register(this);
    }

    //展示顶部的总额
    public final void displayTotalBalance(LoadResult allBalance, boolean hide) {
        // Hiding takes priority and needs neither balance nor rates.
        if (hide) {
            binding.layoutTopView.tvBalanceCountCny.setText(Utils.getBalanceHideString(true));
            binding.layoutTopView.tvBalanceCount.setText(Utils.getBalanceHideString(false));
        } else if (allBalance != null && allBalance.data != null) {
            RateEntity rateEntity = null;
            // Rates are read from assetDetailResult, not passed in; with no rate entry the method
            // returns and the header keeps its old text. Only the first entry of the rate list is
            // used.
            if (
                vm.assetDetailResult.getValue() != null &&
                ((LoadResult) vm.assetDetailResult.getValue()).data != null &&
                !((List) ((LoadResult) vm.assetDetailResult.getValue()).data).isEmpty()
            ) {
                rateEntity = (RateEntity) ((List) ((LoadResult) vm.assetDetailResult.getValue()).data).get(0);
            } else {
                return;
            }
            
            AllBalanceEntity balanceData = (AllBalanceEntity) allBalance.data;
            final String totalBalanceUsdt = balanceData.getTotalBalanceInUSDT();

            // USDT mode shows the total with 2 decimals; otherwise the USDT total and the first
            // entry's BTC price, turned into a string, go to DecimalUtil.mul2Str with 9 digits and
            // the result is shown with 9 decimals.
            if (AppConfig.getInstance().isUsdtAsset()) {
                binding.layoutTopView.tvBalanceCount.setText(DecimalUtil.formatValue(totalBalanceUsdt, 2));
                binding.layoutTopView.cbHideCoin.setText(
                    String.format(getString(R.string.balance_total_assets), "USDT")
                );
            } else {
                final String totalBalanceBtc = DecimalUtil.mul2Str(
                    totalBalanceUsdt, rateEntity.getBtcPrice() + "", 9
                );
                binding.layoutTopView.tvBalanceCount.setText(
                    DecimalUtil.formatValue(totalBalanceBtc, 9)
                );
                binding.layoutTopView.cbHideCoin.setText(
                    String.format(getString(R.string.balance_total_assets), "BTC")
                );
            }

            // The fiat line is always based on the USDT total, whichever unit the main figure
            // uses, with the CNY or USD price from the same rate entry.
            final double totalBalanceUsdVal = DecimalUtil.getSafeDouble(totalBalanceUsdt);
            //显示CNY或USD
            String usdPrint;
            // Anything but USD means the CNY price with a ¥ prefix; the USD branch uses a $
            // prefix.
            if (!AppConfig.getInstance().isUsd()) {
                usdPrint = DecimalUtil.formatUSDT(
                        totalBalanceUsdVal, rateEntity.getCnyPrice(),
                        "≈ ¥ ", ""
                );
            } else {
                usdPrint = DecimalUtil.formatUSDT(
                        totalBalanceUsdVal, rateEntity.getUsdPrice(),
                        "≈ $ ","");
            }
            binding.layoutTopView.tvBalanceCountCny.setText(usdPrint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currencyChange(CurrencyChangedEvent event) {
       // Only refetches balance and rates into the LiveData and never touches the view, so it
       // works without a binding as long as vm has been assigned.
       refreshUserBalance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // Binds the layout by hand: each required view is looked up in turn, and missingId or
        // topMissingId holds the id being looked up, so the exception names the first one that is
        // absent.
        View view = inflater.inflate(R.layout.balance_fragment_main, container, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.layout_top_view;
            View topView = ViewBindings.findChildViewById(view, R.id.layout_top_view);
            if (topView != null) {
                // topMissingId tracks views inside layout_top_view, which are searched under
                // topView rather than under the root.
                int topMissingId = R.id.cb_hide_coin;
                AppCompatCheckBox cbHideCoin = ViewBindings.findChildViewById(topView, R.id.cb_hide_coin);
                if (cbHideCoin != null) {
                    topMissingId = R.id.cb_usdt_btc;
                    CheckBox cbUsdtBtc = ViewBindings.findChildViewById(topView, R.id.cb_usdt_btc);
                    if (cbUsdtBtc != null) {
                        topMissingId = R.id.progress_bar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(topView, R.id.progress_bar);
                        if (progressBar != null) {
                            topMissingId = R.id.tv_balance_count;
                            TextView tvBalanceCount = ViewBindings.findChildViewById(topView, R.id.tv_balance_count);
                            if (tvBalanceCount != null) {
                                topMissingId = R.id.tv_balance_count_cny;
                                TextView tvBalanceCountCny = ViewBindings.findChildViewById(topView, R.id.tv_balance_count_cny);
                                if (tvBalanceCountCny != null) {
                                    topMissingId = R.id.tv_capital_transfer;
                                    TextView tvCapitalTransfer = ViewBindings.findChildViewById(topView, R.id.tv_capital_transfer);
                                    if (tvCapitalTransfer != null) {
                                        topMissingId = R.id.tv_coin_deposit;
                                        TextView tvCoinDeposit = ViewBindings.findChildViewById(topView, R.id.tv_coin_deposit);
                                        if (tvCoinDeposit != null) {
                                            topMissingId = R.id.tv_coin_withdraw;
                                            TextView tvCoinWithdraw = ViewBindings.findChildViewById(topView, R.id.tv_coin_withdraw);
                                            if (tvCoinWithdraw != null) {
                                                topMissingId = R.id.tv_small_exchange;
                                                // The tv_small_exchange view is bound as tvDalnoZa;
                                                // onClick handles it under that id to open
                                                // TrasferListActivity.
                                                AppCompatTextView tvDalnoZa = ViewBindings.findChildViewById(topView, R.id.tv_small_exchange);
                                                if (tvDalnoZa != null) {
                                                    BalanceLayoutTopViewBinding topBinding = new BalanceLayoutTopViewBinding(
                                                            (LinearLayout) topView, cbHideCoin, cbUsdtBtc, progressBar,
                                                            tvBalanceCount, tvBalanceCountCny, tvCapitalTransfer,
                                                            tvCoinDeposit, tvCoinWithdraw, tvDalnoZa);
                                                    // The root is the SmartRefreshLayout; it is passed
                                                    // both as the binding root and as its refreshLayout
                                                    // field.
                                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view;
                                                    missingId = R.id.tabs;
                                                    TabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
                                                    if (tabs != null) {
                                                        missingId = R.id.view_pager;
                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                                        if (viewPager != null) {
                                                            binding = new BalanceFragmentMainBinding(refreshLayout, topBinding,
                                                                    refreshLayout, tabs, viewPager);
                                                            // Returned only when every required view was found;
                                                            // every other path ends in a NullPointerException.
                                                            return refreshLayout;
                                                        }
                                                    }
                                                    // Reached when tabs or view_pager is absent.
                                                    String resourceName = view.getResources().getResourceName(missingId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any view inside layout_top_view is absent.
                String resourceName = topView.getResources().getResourceName(topMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when app_bar or layout_top_view itself is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved unit is applied before cb_usdt_btc gets its listener, so restoring it does not
        // fire BalanceHideToggleListener.
        binding.layoutTopView.cbUsdtBtc.setChecked(
            AppConfig.getInstance().isUsdtAsset()
        );

        binding.layoutTopView.tvCoinDeposit.setOnClickListener(this);
        binding.layoutTopView.tvCoinWithdraw.setOnClickListener(this);
        binding.layoutTopView.tvCapitalTransfer.setOnClickListener(this);

        // Subtracts four 16dp gaps from the screen width and splits the rest among the three
        // buttons. Example: a 1080px screen at 3x density gives 16dp = 48px, so (1080 - 4*48) / 3
        // = 296px each. The widths are set before the view's first layout pass.
        int w = (ScreenUtils.getScreenWidth(getContext()) - 4 * ScreenUtils.dpToPx(getContext(), 16)) / 3;
        binding.layoutTopView.tvCoinDeposit.getLayoutParams().width = w;
        binding.layoutTopView.tvCoinWithdraw.getLayoutParams().width = w;
        binding.layoutTopView.tvCapitalTransfer.getLayoutParams().width = w;

        // 动态标签页设置
        setupTabs();
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));

        binding.layoutTopView.cbHideCoin.setOnCheckedChangeListener(this);
        binding.layoutTopView.tvCapitalTransfer.setOnClickListener(this);
        binding.layoutTopView.tvCoinDeposit.setOnClickListener(this);
        binding.layoutTopView.tvCoinWithdraw.setOnClickListener(this);
        binding.layoutTopView.tvDalnoZa.setOnClickListener(this);

        binding.layoutTopView.cbUsdtBtc.setOnCheckedChangeListener(new BalanceHideToggleListener(this, 0));

        // Only pull-to-refresh stays; the bottom load-more gesture is switched off.
        binding.refreshLayout.setEnableLoadMore(false);

        // vm is first assigned here; the code above only wires listeners and sizes.
        vm = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        // One observer class serves all four LiveData, told apart by the index 0 to 3. They are
        // bound to the view lifecycle, so they stop receiving updates once the view is destroyed
        // and binding is null.
        vm.assetsDetail.observe(getViewLifecycleOwner(), new BalanceDataObserver(this, 0));

        vm.assetDetailResult.observe(getViewLifecycleOwner(), new BalanceDataObserver(this, 1));

        vm.balanceVisible.observe(getViewLifecycleOwner(), new BalanceDataObserver(this, 2));

        vm.loading.observe(getViewLifecycleOwner(), new BalanceDataObserver(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances are fetched on every resume, not only on first show.
        refreshUserBalance();
        // Visibility is set both ways on each resume, so it follows whichever account is logged in
        // at that moment.
        if (UserSession.instance.isSubuser()) {
            binding.layoutTopView.tvCoinDeposit.setVisibility(View.GONE);
            binding.layoutTopView.tvCoinWithdraw.setVisibility(View.GONE);
        } else {
            binding.layoutTopView.tvCoinDeposit.setVisibility(View.VISIBLE);
            binding.layoutTopView.tvCoinWithdraw.setVisibility(View.VISIBLE);
        }
        // 动态标签页重建
        if (rebuildTabsOnResume){
            setupTabs();
            rebuildTabsOnResume =false;
        }
        AnalyticsTracker.logFragmentScreen(this, "资产首页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here while the fragment itself may live on; the EventBus subscription
        // stays until onDestroy.
        binding = null;
        // 分离标签媒介
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStateChange(@NonNull LoginStateEvent event) {
        // Only logins are handled; a logout changes nothing here.
        if (event.loggedIn) {
            refreshUserBalance();
            // 标记需要重建标签页
            rebuildTabsOnResume = true;
            // The event can arrive while no view exists, hence the binding check; the tabs wait
            // for onResume.
            if (binding != null) {
                binding.layoutTopView.cbUsdtBtc.setChecked(
                AppConfig.getInstance().isUsdtAsset()
                );
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        UserSession session = UserSession.instance;
        // All buttons do nothing without a session.
        if (!session.isLoggedIn()) {
            return;
        }
        switch (viewId) {
            case R.id.tv_small_exchange: {
                Activity activity = getHostActivity();
                activity.startActivity(new Intent(activity, TrasferListActivity.class));
            }
            break;

            case R.id.tv_coin_withdraw: {
                if (session.getUser() == null) return;
                // When needsTwoFactorVerification() returns true the coin list opens directly in
                // withdraw mode; otherwise the verification check dialog is shown on the child
                // fragment manager.
                if (session.needsTwoFactorVerification()) {
                    CoinListActivity.start(getHostActivity(), CoinListActivity.FromPage.FROM_WITH_DRAW, null);
                    return;
                }
                //加入是否双验证
                TwoVerifyCheckDialogFragment
                    .newInstance(getString(R.string.app_verify_dialog_withdraw))
                    .show(getChildFragmentManager(), "TwoVerifyCheckDialogFragment");
            }
            break;
            case R.id.tv_coin_deposit: {
                // Deposit skips the verification branch and needs only a user object.
                if (session.getUser() != null) {
                    CoinListActivity.start(getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null);
                }
            }
            break;

            case R.id.tv_capital_transfer: {
                // The transfer screen always opens preset to USDT and cash-to-margin.
                TransferFundActivity.start(getHostActivity(), "USDT", TransferType.CASH_TO_MARGIN);
            }
            break;

            default:

        }
    }
}
