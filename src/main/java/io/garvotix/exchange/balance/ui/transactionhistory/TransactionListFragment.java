/*
 * Shows the deposit and withdrawal history for one asset, or for all assets when no asset code is
 * passed, as a paged list under a header of balances. The asset code is read from the arguments at
 * attach time. It decides which header parts and whether the sort menu are shown. Each resume and
 * each sort choice calls loadTransactions with a refresh. That resets to page 1, refreshes the
 * header balances through the view model and requests the first page. Results reach
 * BalanceHistoryViewModel, whose live data is observed by TransactionListObserver instances
 * registered in onActivityCreated.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.ViewModelObserver;
import app.balance.model.BalanceHistoryCallback;
import app.callback2.TransactionListActionListener;
import app.callback2.TransactionListObserver;
import app.consumers.ErrorHandlerConsumer;
import app.datetime.DateUtils;
import app.datetime.StringUtils2;
import app.callback2.DelegatingCallback;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;
import app.loadstate.PagedResult;
import io.garvotix.exchange.core.AppConfig;

import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionAdapter;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBalanceWdListLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.sort.SortMenuKind;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rxview.ViewClicks;

import sortmenu.SortMenuCallback;

public class TransactionListFragment extends BaseFragment implements SortMenuCallback {

    @Nullable
    public TransactionAdapter mTransactionAdapter;
    /**
     * One-based index of the last page requested. A refresh sets it back to 1, and a load-more
     * adds 1 before its request.
     */
    public int currentPage = 1;
    /**
     * Sent as the pagesize query value on every history request.
     */
    public final int pageSize = 10;
    public static final int DEFAULT_VALUE = 0;
    public BalanceHistoryViewModel viewModel;
    @Nullable
    public FragmentBalanceWdListLayoutBinding binding;
    /**
     * Length in milliseconds of a time window that ends at the moment of the request. A value of 0
     * or less sends no startTs or endTs.
     */
    public long timeSpan;
    public String assetCode;
    /**
     * Transaction type chosen in the sort menu. When it is null or empty, the txType key is left
     * out of the query.
     */
    public String txType;

    /**
     * Rows handed to the adapter in onViewCreated. A refresh clears it before page 1 is requested.
     */
    public final ArrayList<Transactions> tradeDetailList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here because onCreateView runs later and uses the asset code to choose which views
        // are visible.
        assetCode = getArguments().getString("assetCode");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBalanceWdListLayoutBinding.inflate(inflater, container);
        // With an asset code, the hint icon shows and the sort menu is hidden. With none, the sort
        // menu lets the user pick the asset, type and time range instead.
        binding.headerBinding.ivHint.setVisibility(TextUtils.isEmpty(assetCode) ? View.GONE : View.VISIBLE);
        binding.sortMenu.setVisibility(TextUtils.isEmpty(assetCode) ? View.VISIBLE : View.GONE);
        // The income row shows only when StringUtils2.isAsd accepts the asset code, the same test
        // updateBalances uses before filling the income fields.
        binding.headerBinding.llIncome.setVisibility(StringUtils2.isAsd(assetCode) ? View.VISIBLE : View.GONE);
        //tips
        ViewClicks.clicks(binding.headerBinding.ivTip).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 14),
                        new ErrorHandlerConsumer(20));

        // Sort choices come back through onSortSelected, and the popup height is taken from the
        // refresh layout.
        binding.sortMenu.setItemChoseLisenter(this);
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_RECHARGE);
        binding.sortMenu.setPopWindowHeight(binding.smartRefreshLayout);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTransactionAdapter = new TransactionAdapter(tradeDetailList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(
                getResources().getColor(R.color.edited_text_line_color), 1));

        binding.recyclerView.setAdapter(mTransactionAdapter);

        // Load-more starts disabled. The refresh, load-more and child-click handlers are
        // TransactionListActionListener instances bound to this fragment with codes 0, 1 and 2.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new TransactionListActionListener(this, 0));
        binding.smartRefreshLayout.setOnLoadMoreListener(new TransactionListActionListener(this, 1));

        mTransactionAdapter.setOnItemChildClickListener(new TransactionListActionListener(this, 2));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a screen view under a fixed name, then reloads from page 1 on every resume.
        // viewModel is already set here because onActivityCreated runs before onResume.
        AnalyticsTracker.logFragmentScreen(this, "\u5145\u63d0\u8bb0\u5f55\u9875");
        loadTransactions(true);

    }

    /**
     * Requests one page of history. simpleRefresh true starts over at page 1, clears the rows and
     * refreshes the header balances. false asks for the next page and keeps the rows already
     * loaded.
     */
    public final void loadTransactions(boolean simpleRefresh) {
        if (!simpleRefresh) {
            // Load-more: after page 1 has been shown, this call requests page 2.
            currentPage += 1;
        } else {
            currentPage = 1;
            tradeDetailList.clear();
            // ASD: zip the platform request with the asset request
            if (StringUtils2.isAsd(assetCode)) {
                ((WalletApi) AppHelpers.serviceWithLoading(this.viewModel.platformResult, WalletApi.class)).getPlatformTokenInfo()
                        .compose(RxSchedulersHelper.io())
                        .zipWith(((WalletApi) RetrofitFactory.createService(WalletApi.class)).getCashBalance(UserSession.getAccountGroupId(), assetCode)
                                        .compose(RxSchedulersHelper.io()),
                                new DelegatingCallback(this.viewModel, 1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BalanceHistoryCallback(this.viewModel, 1));
            } else {
                // Any other asset code, including null or empty, goes through fetchAssetBalance.
                // The zipped pair above reaches BalanceHistoryCallback only once both requests
                // have emitted, and an error in either one ends it.
                this.viewModel.fetchAssetBalance(assetCode);
            }
        }

        // Query values are strings, so the page numbers are joined to "" to turn them into text.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("pagesize", "" + pageSize);
        if (!TextUtils.isEmpty(txType)) {
            map.put("txType", txType);
        }
        if (!TextUtils.isEmpty(assetCode)) {
            map.put("asset", assetCode);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with timeSpan 1,000,000 and a current time of 5,000,000, startTs is 4,000,000
        // and endTs is 5,000,000.
        if (timeSpan > 0L) {
            long startTs = currentTimeMillis - timeSpan;
            map.put("startTs", "" + startTs);
            map.put("endTs", "" + currentTimeMillis);
            Format format = DateUtils.timestampFormat;
            LogUtil.e("start=", format.format(Long.valueOf(startTs)) + format.format(Long.valueOf(currentTimeMillis)));
        }
        // Published before the request. A refresh gives (true, false), and a load-more to page 2
        // gives (false, true).
        this.viewModel.loadState.setValue(new PagedResult(simpleRefresh, currentPage > 1));
        ((WalletApi) RetrofitFactory.createService(WalletApi.class)).getTransactionHistory(map)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this.viewModel, simpleRefresh, currentPage, 3));
    }

    /**
     * Fills the header from values the view model delivers. It reads binding, so it must run only
     * while the view exists.
     */
    public final void updateBalances(double totalBalance, double availableBalance, double yesterdayIncome,
                                     double earlyIncome, RateEntity rateEntity) {
        // The double is turned into text and trailing zeros are stripped. For example, 100.0
        // becomes "100.0", is shown as "100", and 12.50 shows as "12.5".
        binding.headerBinding.tvAmount.setText(DecimalUtil.getSafeBigDecimal(totalBalance + "").stripTrailingZeros().toPlainString());
        binding.headerBinding.tvBalance.setText(DecimalUtil.getSafeBigDecimal(availableBalance + "").stripTrailingZeros().toPlainString());
        // The app config picks the currency. For a non-USD setting, the CNY price and ¥ sign are
        // used; otherwise the USD price and $ sign.
        if (AppConfig.getInstance().isNotUsd()) {
            // A price of zero or less shows a placeholder instead of multiplying.
            if (rateEntity.getCnyPrice() <= 0) {
                binding.headerBinding.tvFiatBalance.setText("≈ ¥ --");
                binding.headerBinding.tvFiatTotalBalance.setText("≈ ¥ --");
            } else {
                // Example: an available balance of 2 at a price of 7 gives 14, which is passed to
                // formatValue with 4.
                double cnyBalance = DecimalUtil.mul(availableBalance, rateEntity.getCnyPrice());
                binding.headerBinding.tvFiatBalance.setText("≈ ¥ " + DecimalUtil.formatValue(cnyBalance, 4));

                double cnyTotalBalance = DecimalUtil.mul(totalBalance, rateEntity.getCnyPrice());
                binding.headerBinding.tvFiatTotalBalance.setText("≈ ¥ " + DecimalUtil.formatValue(cnyTotalBalance, 4));
            }

        } else {
            if (rateEntity.getUsdPrice() <= 0) {
                binding.headerBinding.tvFiatBalance.setText("≈ $ --");
                binding.headerBinding.tvFiatTotalBalance.setText("≈ $ --");
            } else {
                double usdBalance = DecimalUtil.mul(availableBalance, rateEntity.getUsdPrice());
                binding.headerBinding.tvFiatBalance.setText("≈ $ " + DecimalUtil.formatValue(usdBalance, 4));

                double usdTotalBalance = DecimalUtil.mul(totalBalance, rateEntity.getUsdPrice());
                binding.headerBinding.tvFiatTotalBalance.setText("≈ $ " + DecimalUtil.formatValue(usdTotalBalance, 4));
            }
        }

        // Only update the incomes if we're for ASD
        if (StringUtils2.isAsd(assetCode)) {
            binding.headerBinding.tvYesterdayIncome.setText(DecimalUtil.formatValue(yesterdayIncome, 4));
            binding.headerBinding.tvEarlyIncome.setText(DecimalUtil.formatValue(earlyIncome, 4));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model comes from the owner returned by getHostActivity. Anything else asking
        // the same owner gets the same instance, and the instance outlives this fragment's view.
        this.viewModel = new ViewModelProvider(getHostActivity()).get(BalanceHistoryViewModel.class);

        // The observers are tied to the view lifecycle, so they stop receiving once onDestroyView
        // has run and binding is null.
        this.viewModel.loadState.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 0));
        this.viewModel.transactionResult.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 1));
        this.viewModel.assetResult.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 2));
        this.viewModel.platformResult.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 3));

        // Scoped to this fragment, unlike the balance view model above.
        final CoinListViewModel coinListViewModel = new ViewModelProvider(this).get(CoinListViewModel.class);
        coinListViewModel.apiLiveData.observe(getViewLifecycleOwner(), new TransactionListObserver(this, 4));

        // The coin list for the sort menu is fetched only when the menu is visible, which means no
        // asset code was passed. onCreateView has already set that visibility before this runs.
        if (binding.sortMenu.getVisibility() == View.VISIBLE) {
            coinListViewModel.loadCoinList(CoinListActivity.FromPage.FROM_DEPOSIT_OR_WITHDRAW_HISTORY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so the view can be released. Code that reads binding must not run after this
        // point.
        this.binding = null;
    }

    @Override
    public void onSortSelected(long time, SortMenuKind menuKind, String assetCode, String txType,
                               String coinCode) {
        // Each call changes at most one filter. A non-null asset code wins over the type, and the
        // time applies only when both are null. A time of 0 clears the window, since
        // loadTransactions filters only when timeSpan is above 0, while a negative time leaves it
        // unchanged.
        if (assetCode != null) {
            this.assetCode = assetCode;
        } else if (txType != null) {
            this.txType = txType;
        } else if (time >= 0) {
            this.timeSpan = time;
        }

        // Any filter change starts over from page 1.
        this.loadTransactions(true);
    }
}
