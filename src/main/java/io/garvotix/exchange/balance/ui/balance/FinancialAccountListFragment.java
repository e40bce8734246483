/*
 * Shows a balance screen with an asset list under a header of totals: the overall amount, margin
 * holdings, futures collateral, and total and daily rewards. onViewCreated binds the header, adds
 * it to the list adapter and subscribes observers to LiveData in three view models. onResume then
 * starts the requests whose results come back through those observers. The update methods read
 * shared fields (priceRate, totalAmount, marginTotal) to show each amount in USDT or BTC, each
 * with a fiat line. Each update method masks its views instead when the hide flag it receives is
 * true.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import rxview.ViewClicks;
import app.consumers.ErrorHandlerConsumer;
import app.loadstate.LoadResult;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel;
import io.garvotix.exchange.balance.ui.financial.adapter.InvestmentBalanceAssetsAdapter;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentTotalRewardEntity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.BalanceFragmentFinancialAccountBinding;
import io.garvotix.exchange.databinding.BalanceItemFinancialAccountHeaderBinding;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Collateral;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RecyclerViewLayoutManager;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.EmptyLayout;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FinancialAccountListFragment extends BaseFragment {

    /**
     * Nothing in this class reads this constant.
     */
    public static final int INITIAL_FLAG = 0;

    public BalanceFragmentFinancialAccountBinding binding;
    public InvestmentBalanceAssetsAdapter assetsAdapter;
    /**
     * Header total, in USDT terms. When it is null, the amount and fiat lines show "--".
     */
    public Double totalAmount;
    /**
     * Sum of margin deposit and pending amounts, valued in USDT. updateBalances sets it, and it is
     * null when the asset list was empty.
     */
    public Double marginTotal;
    public BalanceViewModel balanceViewModel;
    public BalanceItemFinancialAccountHeaderBinding headerBinding;
    public int currentIndex;

    public FuturesBalanceViewModel futuresViewModel;
    public StakingViewModel stakingViewModel;

    /**
     * Price table used to convert USDT amounts to BTC and to fiat. When it is null, the BTC
     * branches and fiat lines are skipped, and the views keep their old text or show "--".
     */
    public RateEntity priceRate;

    public boolean isBalanceHidden;

    /**
     * Returns "" when priceRate or value is null, and callers swap that for "--". The rate starts
     * at the USD price and switches to the CNY price when isNotUsd() is true. isUsd() is checked
     * last, so it wins if both flags are set. The prefix is "≈ ¥ " only in the CNY case and "≈ $ "
     * otherwise.
     */
    public final String convertToFiatText(Double value) {
        if (priceRate == null || value == null) {
            return "";
        }
        double cnyRate = priceRate.getUsdPrice();
        boolean isCny = AppConfig.getInstance().isNotUsd();
        boolean isUsd = AppConfig.getInstance().isUsd();
        if (isCny) {
            cnyRate = priceRate.getCnyPrice();
        }
        if (isUsd) {
            cnyRate = priceRate.getUsdPrice();
        }
        return DecimalUtil.formatUSDT(value, cnyRate, isCny ? "≈ ¥ " : "≈ $ ", "");
    }

    public final void updateBalances(LoadResult result, RateEntity rateEntity) {
        if (result != null && result.data != null && rateEntity != null) {
            // The loading LiveData counts only when it holds Boolean.TRUE, so null counts as
            // false. This value is then passed as the hide flag to every header update below.
            boolean isVisible = Boolean.TRUE.equals(balanceViewModel.loading.getValue());
            List<FinanceBalanceAssetListEntity> assets = (List<FinanceBalanceAssetListEntity>) result.data;
            // Sum of deposit and pending margin, valued in USDT
            HashMap<String, Double> marginTotalMap = new HashMap<>();
            // Each margin amount is multiplied by the asset's USDT price and added to the sum, and
            // empty strings are skipped. For example, deposit "2" and pending "0.5" at price "100"
            // give 200 + 50 = 250.
            if (assets != null && !assets.isEmpty()) {
                double marginSum = 0.0;
                for (FinanceBalanceAssetListEntity asset : assets) {
                    String priceInUSDT = asset.getPriceInUSDT();
                    FinanceBalanceAssetListEntity.MarginAccountBean marginAccount = asset.getMarginAccount();
                    if (marginAccount != null) {
                        String deposit = marginAccount.getDeposit();
                        if (!TextUtils.isEmpty(deposit) && !TextUtils.isEmpty(priceInUSDT)) {
                            marginSum = DecimalUtil.add(marginSum, DecimalUtil.mulForBigDecimal(deposit, priceInUSDT).doubleValue());
                        }
                        String pending = marginAccount.getPending();
                        if (!TextUtils.isEmpty(pending) && !TextUtils.isEmpty(priceInUSDT)) {
                            marginSum = DecimalUtil.add(marginSum, DecimalUtil.mulForBigDecimal(pending, priceInUSDT).doubleValue());
                        }
                    }
                }
                marginTotalMap.put("FinancialMargin", marginSum);
            } else {
                // An empty or null list leaves marginTotal null rather than 0, so the margin line
                // shows "--" instead of a zero amount.
                marginTotalMap.put("FinancialMargin", null);
            }
            marginTotal = marginTotalMap.get("FinancialMargin");
            updateMarginBalance(isVisible);
            // Futures and reward figures are redrawn only if their LiveData already hold a
            // successful result. Otherwise those header views keep their current text.
            LoadResult futuresPosition = (LoadResult) futuresViewModel.futuresPosition.getValue();
            if (futuresPosition != null && futuresPosition.isSuccess()) {
                updateFuturesBalance((FuturesAllPosition) futuresPosition.data, isVisible);
            }
            //处理总奖励
            final LoadResult submitState = (LoadResult) balanceViewModel.submitState.getValue();
            if (submitState != null && submitState.isSuccess()) {
                updateRewardBalance(isVisible, (InvestmentTotalRewardEntity) submitState.data);
            }
            updateAssetList((List) result.data);
        }
    }

    /**
     * When shown in BTC, the USDT total is multiplied by the BTC price and rounded half-up at 9
     * decimals. For example, 500 × 0.00002 gives 0.01. If the mode is not USDT and priceRate is
     * null, the amount and title are left untouched, but the fiat line still becomes "--".
     */
    public final void updateHeaderTotal(boolean isHidden) {
        if (isHidden) {
            headerBinding.tvTotalSpot.setText(Utils.getBalanceHideString(false));
            headerBinding.tvTotalSpotCny.setText(Utils.getBalanceHideString(true));
        } else {
            if (AppConfig.getInstance().isUsdtAsset()) {
                headerBinding.tvTotalSpot.setText(totalAmount == null ? "--" : DecimalUtil.formatSmallDecimal(totalAmount));
                headerBinding.tvInvestmentBalanceTitle.setText(String.format(getString(R.string.app_balance_financial_assets_usdt), "USDT"));
            } else if (priceRate != null) {
                String totalText = totalAmount == null ? "--" : DecimalUtil.formatValue(DecimalUtil.mul(totalAmount, priceRate.getBtcPrice()), 9, RoundingMode.HALF_UP, true);
                headerBinding.tvTotalSpot.setText(totalText);
                headerBinding.tvInvestmentBalanceTitle.setText(String.format(getString(R.string.app_balance_financial_assets_usdt), "BTC"));
            }
            String money = convertToFiatText(totalAmount);
            if (TextUtils.isEmpty(money)) {
                money = "--";
            }
            headerBinding.tvTotalSpotCny.setText(money);
        }
    }

    /**
     * This follows the same pattern as updateHeaderTotal, with a " USDT" or " BTC" suffix. The BTC
     * branch also needs marginTotal to be non-null, so a null total in BTC mode leaves the amount
     * view unchanged.
     */
    public final void updateMarginBalance(boolean isHidden) {
        if (isHidden) {
            headerBinding.tvMarginBalanceTotal.setText(Utils.getBalanceHideString(false));
            headerBinding.tvMarginBalanceTotalCny.setText(Utils.getBalanceHideString(true));
        } else {
            if (AppConfig.getInstance().isUsdtAsset()) {
                String totalText = marginTotal == null ? "--" : (DecimalUtil.formatSmallDecimal(marginTotal.doubleValue()) + " USDT");
                headerBinding.tvMarginBalanceTotal.setText(totalText);
            } else if (priceRate != null && marginTotal != null) {
                String totalText = (DecimalUtil.formatValue(DecimalUtil.mul(marginTotal, priceRate.getBtcPrice()), 9, RoundingMode.HALF_UP, true) + " BTC");
                headerBinding.tvMarginBalanceTotal.setText(totalText);
            }
            String money = convertToFiatText(marginTotal);
            if (TextUtils.isEmpty(money)) {
                money = "--";
            }
            headerBinding.tvMarginBalanceTotalCny.setText(money);
        }
    }

    public final void updateRewardBalance(boolean isHidden, InvestmentTotalRewardEntity result) {
        if (isHidden) {
            headerBinding.tvRewardTotalYear.setText(Utils.getBalanceHideString(false));
            headerBinding.tvRewardTotalYearCny.setText(Utils.getBalanceHideString(true));
            headerBinding.tvRewardToday.setText(Utils.getBalanceHideString(false));
            headerBinding.tvRewardTodayCny.setText(Utils.getBalanceHideString(true));
        } else {
            // Views are left as they were when no reward data has arrived yet.
            if (result == null) {
                return;
            }
            if (AppConfig.getInstance().isUsdtAsset()) {
                String totalRewardText = (DecimalUtil.formatSmallDecimal(DecimalUtil.getSafeDouble(result.getHistoryRewardTotalInUSDT())) + " USDT");
                headerBinding.tvRewardTotalYear.setText(totalRewardText);
                String todayRewardText = (DecimalUtil.formatSmallDecimal(DecimalUtil.getSafeDouble(result.getDailyRewardTotalInUSDT())) + " USDT");
                headerBinding.tvRewardToday.setText(todayRewardText);
            } else if (priceRate != null) {
                // The BTC price is turned into a string because mul2Double takes both factors as
                // strings.
                String totalRewardText = (DecimalUtil.formatValue(DecimalUtil.mul2Double(result.getHistoryRewardTotalInUSDT(), priceRate.getBtcPrice() + ""), 9, RoundingMode.HALF_UP, true) + " BTC");
                headerBinding.tvRewardTotalYear.setText(totalRewardText);
                String todayRewardText = (DecimalUtil.formatValue(DecimalUtil.mul2Double(result.getDailyRewardTotalInUSDT(), priceRate.getBtcPrice() + ""), 9, RoundingMode.HALF_UP, true) + " BTC");
                headerBinding.tvRewardToday.setText(todayRewardText);

            }
            // The fiat lines are set only when the text is not empty. Without priceRate they keep
            // their previous text instead of showing "--".
            String moneyTotal = convertToFiatText(DecimalUtil.getSafeDouble(result.getHistoryRewardTotalInUSDT()));
            if (!TextUtils.isEmpty(moneyTotal)) {
                headerBinding.tvRewardTotalYearCny.setText(moneyTotal);
            }
            String moneyToday = convertToFiatText(DecimalUtil.getSafeDouble(result.getDailyRewardTotalInUSDT()));
            if (!TextUtils.isEmpty(moneyToday)) {
                headerBinding.tvRewardTodayCny.setText(moneyToday);
            }
        }
    }

    public final void updateFuturesBalance(FuturesAllPosition futuresAllPosition, boolean isHidden) {
        if (isHidden) {
            headerBinding.tvFuturesBalanceTotal.setText(Utils.getBalanceHideString(false));
            headerBinding.tvFuturesBalanceTotalCny.setText(Utils.getBalanceHideString(true));
        } else {
            // Missing position data leaves the futures views unchanged.
            if (futuresAllPosition == null || futuresAllPosition.getCollaterals() == null) {
                return;
            }
            double sTotal = 0;
            for (Collateral collateral : futuresAllPosition.getCollaterals()) {
                // Only collaterals whose asset name contains "-S" are counted. Each adds balance ×
                // reference price, so balance "3" at price "1.5" adds 4.5.
                if (collateral.asset.contains("-S")) {
                    String referencePrice = collateral.getReferencePrice();
                    String balance = collateral.getBalance();
                    if (!TextUtils.isEmpty(balance) && !TextUtils.isEmpty(referencePrice)) {
                        sTotal = DecimalUtil.add(sTotal, DecimalUtil.mulForBigDecimal(balance, referencePrice).doubleValue());
                    }
                }
            }
            if (AppConfig.getInstance().isUsdtAsset()) {
                String totalText = (DecimalUtil.formatSmallDecimal(sTotal) + " USDT");
                headerBinding.tvFuturesBalanceTotal.setText(totalText);
            } else if (priceRate != null) {
                String totalText = (DecimalUtil.formatValue(DecimalUtil.mul(sTotal, priceRate.getBtcPrice()), 9, RoundingMode.HALF_UP, true) + " BTC");
                headerBinding.tvFuturesBalanceTotal.setText(totalText);
            }
            // The fiat line below is computed inline with the same rate choice as
            // convertToFiatText. A null priceRate returns here, so the fiat view keeps its old
            // text.
            if (priceRate == null) {
                return;
            }
            double cnyRate = priceRate.getUsdPrice();
            boolean isCny = AppConfig.getInstance().isNotUsd();
            boolean isUsd = AppConfig.getInstance().isUsd();
            if (isCny) {
                cnyRate = priceRate.getCnyPrice();
            }
            if (isUsd) {
                cnyRate = priceRate.getUsdPrice();
            }
            String money = DecimalUtil.formatUSDT(sTotal, cnyRate, isCny ? "≈ ¥ " : "≈ $ ", "");
            headerBinding.tvFuturesBalanceTotalCny.setText(money);
        }
    }

    public final void updateAssetList(List<FinanceBalanceAssetListEntity> allInvestmentEntity) {
        // The empty state is shown only when there is no adapter, or when the adapter holds no
        // rows and the new list is null or empty. A non-empty adapter receiving an empty list
        // still shows content, and that empty list is passed to setNewInstance.
        if (assetsAdapter == null || (assetsAdapter.getData().isEmpty() && (allInvestmentEntity == null || allInvestmentEntity.isEmpty()))) {
            binding.emptyLayout.showEmpty();
        } else {
            binding.emptyLayout.showContent();
            // New rows are pushed only once a rate is known. The rate is set on the adapter before
            // setNewInstance, so the new rows are drawn with it.
            if (priceRate != null) {
                assetsAdapter.customRate = priceRate;
                assetsAdapter.setNewInstance(allInvestmentEntity);
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.balance_fragment_financial_account, container, false);
        // Binds the views by hand and reports the first one that is missing
        int missingId = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(root, R.id.empty_layout);
        if (emptyLayout != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView != null) {
                // The layout's root must be a NestedScrollView, or this cast throws.
                NestedScrollView scrollView = (NestedScrollView) root;
                binding = new BalanceFragmentFinancialAccountBinding(scrollView, emptyLayout, recyclerView);
                return scrollView;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Data is requested again on every resume. Results flow back through the observers
        // registered in onViewCreated, which runs earlier in the fragment lifecycle and sets the
        // view-model fields used here.
        super.onResume();
        //查询理财接口
        BalanceViewModel viewModel = balanceViewModel;
        // The asset-list request delivers into the errorState LiveData, which observer index 2
        // watches.
        MutableLiveData balanceData = viewModel.errorState;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(balanceData, WalletApi.class)).getFinanceBalanceAssetList(true)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(balanceData));
        //查询理财总奖励
        BalanceViewModel rewardViewModel = balanceViewModel;
        // The reward request delivers into submitState, which observer index 5 watches and which
        // updateBalances also reads directly.
        MutableLiveData rewardData = rewardViewModel.submitState;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(rewardData, WalletApi.class)).getInvestmentTotalReward()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(rewardViewModel.createObserver(rewardData));
        //查询合约接口
        futuresViewModel.loadFuturesPosition();
        // Logs a screen view for this fragment under a fixed screen label.
        AnalyticsTracker.logFragmentScreen(this, "\u8d44\u4ea7-\u7406\u8d22\u94b1\u5305");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new RecyclerViewLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The list sits inside the NestedScrollView root, so with nested scrolling off the outer
        // scroll view does all the scrolling.
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        assetsAdapter = new InvestmentBalanceAssetsAdapter();
        View headerView = View.inflate(getContext(), R.layout.balance_item_financial_account_header, null);
        // Binds the header views by hand and reports the first one that is missing
        int missingId = R.id.divider_investment_balance;
        if (ViewBindings.findChildViewById(headerView, R.id.divider_investment_balance) != null) {
            missingId = R.id.divider_margin_futures_total;
            if (ViewBindings.findChildViewById(headerView, R.id.divider_margin_futures_total) != null) {
                missingId = R.id.tv_financial_record;
                TextView tvFinancialRecord = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_financial_record);
                if (tvFinancialRecord != null) {
                    missingId = R.id.tv_futures_balance_total;
                    TextView tvFuturesBalanceTotal = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_futures_balance_total);
                    if (tvFuturesBalanceTotal != null) {
                        missingId = R.id.tv_futures_balance_total_cny;
                        TextView tvFuturesBalanceTotalCny = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_futures_balance_total_cny);
                        if (tvFuturesBalanceTotalCny != null) {
                            missingId = R.id.tv_futures_balance_total_title;
                            if ((TextView) ViewBindings.findChildViewById(headerView, R.id.tv_futures_balance_total_title) != null) {
                                missingId = R.id.tv_investment_balance_title;
                                TextView tvInvestmentBalanceTitle = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_investment_balance_title);
                                if (tvInvestmentBalanceTitle != null) {
                                    missingId = R.id.tv_margin_balance_total;
                                    TextView tvMarginBalanceTotal = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_margin_balance_total);
                                    if (tvMarginBalanceTotal != null) {
                                        missingId = R.id.tv_margin_balance_total_cny;
                                        TextView tvMarginBalanceTotalCny = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_margin_balance_total_cny);
                                        if (tvMarginBalanceTotalCny != null) {
                                            missingId = R.id.tv_margin_balance_total_title;
                                            if ((TextView) ViewBindings.findChildViewById(headerView, R.id.tv_margin_balance_total_title) != null) {
                                                missingId = R.id.tv_reward_today;
                                                TextView tvRewardToday = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_today);
                                                if (tvRewardToday != null) {
                                                    missingId = R.id.tv_reward_today_cny;
                                                    TextView tvRewardTodayCny = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_today_cny);
                                                    if (tvRewardTodayCny != null) {
                                                        missingId = R.id.tv_reward_today_title;
                                                        if ((TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_today_title) != null) {
                                                            missingId = R.id.tv_reward_total_year;
                                                            TextView tvRewardTotalYear = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_total_year);
                                                            if (tvRewardTotalYear != null) {
                                                                missingId = R.id.tv_reward_total_year_cny;
                                                                TextView tvRewardTotalYearCny = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_total_year_cny);
                                                                if (tvRewardTotalYearCny != null) {
                                                                    missingId = R.id.tv_reward_total_year_title;
                                                                    if ((TextView) ViewBindings.findChildViewById(headerView, R.id.tv_reward_total_year_title) != null) {
                                                                        missingId = R.id.tv_total_spot;
                                                                        TextView tvTotalSpot = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_total_spot);
                                                                        if (tvTotalSpot != null) {
                                                                            missingId = R.id.tv_total_spot_cny;
                                                                            TextView tvTotalSpotCny = (TextView) ViewBindings.findChildViewById(headerView, R.id.tv_total_spot_cny);
                                                                            if (tvTotalSpotCny != null) {
                                                                                missingId = R.id.v_module;
                                                                                if (ViewBindings.findChildViewById(headerView, R.id.v_module) != null) {
                                                                                    headerBinding = new BalanceItemFinancialAccountHeaderBinding((ConstraintLayout) headerView,
                                                                                            tvFinancialRecord, tvFuturesBalanceTotal, tvFuturesBalanceTotalCny,
                                                                                            tvInvestmentBalanceTitle, tvMarginBalanceTotal, tvMarginBalanceTotalCny,
                                                                                            tvRewardToday, tvRewardTodayCny, tvRewardTotalYear, tvRewardTotalYearCny,
                                                                                            tvTotalSpot, tvTotalSpotCny);
                                                                                    // Only the first tap on the record text within 1500
                                                                                    // ms goes through. It is handled by
                                                                                    // BalanceClickConsumer with tag 1, and errors go to
                                                                                    // ErrorHandlerConsumer.
                                                                                    ViewClicks.clicks(tvFinancialRecord)
                                                                                            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                                                                            .subscribe(new BalanceClickConsumer(this, 1), new ErrorHandlerConsumer(17));
                                                                                    ConstraintLayout root = headerBinding.rootView;
                                                                                    // The header is added before the adapter is attached
                                                                                    // to the list, so it appears as the first row.
                                                                                    assetsAdapter.addHeaderView(root);
                                                                                    binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
                                                                                    binding.recyclerView.setAdapter(assetsAdapter);

                                                                                    // Both whole-row taps and taps on child views inside
                                                                                    // rows go to the same listener type.
                                                                                    assetsAdapter.setOnItemClickListener(new FinancialAccountItemListener(this));
                                                                                    assetsAdapter.setOnItemChildClickListener(new FinancialAccountItemListener(this));

                                                                                    // BalanceViewModel is scoped to the activity, so it
                                                                                    // is shared with other fragments there.
                                                                                    // FuturesBalanceViewModel belongs to the parent
                                                                                    // fragment, and StakingViewModel to this fragment
                                                                                    // only.
                                                                                    balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
                                                                                    futuresViewModel = new ViewModelProvider(requireParentFragment()).get(FuturesBalanceViewModel.class);
                                                                                    stakingViewModel = new ViewModelProvider(this).get(StakingViewModel.class);
                                                                                    // Each LiveData gets a FinancialAccountObserver
                                                                                    // tagged with a distinct index from 0 to 7. They are
                                                                                    // tied to the view lifecycle, so they stop when the
                                                                                    // view is destroyed.
                                                                                    balanceViewModel.assetDetailResult.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 0));
                                                                                    balanceViewModel.assetsDetail.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 1));
                                                                                    balanceViewModel.errorState.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 2));
                                                                                    balanceViewModel.loading.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 3));
                                                                                    futuresViewModel.futuresPosition.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 4));
                                                                                    balanceViewModel.submitState.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 5));
                                                                                    balanceViewModel.balanceVisible.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 6));
                                                                                    stakingViewModel.stakingResult.observe(getViewLifecycleOwner(), new FinancialAccountObserver(this, 7));
                                                                                    // Reaching the throw below means one of the header
                                                                                    // views above was not found.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = headerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
