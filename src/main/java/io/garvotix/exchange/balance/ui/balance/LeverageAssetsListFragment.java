/*
 * Shows the margin wallet: a header with net leveraged assets, borrowed amount, points-card
 * balance and their fiat equivalents, above a list of per-coin margin assets. onViewCreated builds
 * the header and adapter, then registers observers on a BalanceViewModel shared through the host
 * activity. onResume starts the margin balance and margin risk requests, whose results land in
 * that view model's LiveData. updateSummary fills the header texts from the wrapped results and
 * passes the coin list to setAssets. setAssets orders and stores the full list, and filterAssets
 * narrows it by search text and the hide checkbox into the list the adapter displays.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.adapter.LeverageAssetsAdapter;
import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity;
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.BalanceFragmentLeverageAssetsBinding;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RecyclerViewLayoutManager;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 杠杆钱包资产列表
 */
public class LeverageAssetsListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header views looked up in onViewCreated. loanNameText and netNameText get their unit label,
     * USDT or BTC, only once a value has been computed.
     */
    public TextView loanText, loanCnyText, netLeveragedText, netCnyText, availableCardText,loanNameText,netNameText;
    public LeverageAssetsAdapter adapter;
    /**
     * Full ordered list from the last setAssets call. It is replaced on every call and is the
     * source for each filter pass.
     */
    public ArrayList<NewCoinAsset> allAssets;
    /**
     * The same list instance is given to the adapter in onViewCreated. It is only cleared and
     * refilled, never reassigned, so the adapter keeps seeing it.
     */
    public ArrayList<NewCoinAsset> assets;
    public CheckBox hideCoinCheckBox;
    public BalanceFragmentLeverageAssetsBinding binding;
    public SearchEditText searchEditText;
    public BalanceViewModel viewModel;
    public RateEntity rateEntity;
    /**
     * Compared against BigDecimal.signum(), so it marks an asset whose net amount is exactly zero.
     */
    public static final int ZERO = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is valid only between this call and onDestroyView, which clears it so the
        // view hierarchy is not kept after the view is gone.
        binding = BalanceFragmentLeverageAssetsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onViewCreated, which runs before onResume, so it is set by the
        // time these requests start. Results reach the LiveData through the view model's
        // createObserver.
        MutableLiveData coinListResult = viewModel.coinListResult;
        WalletApi walletApi = (WalletApi) androidx.room.AppHelpers.serviceWithLoading(coinListResult, WalletApi.class);
        walletApi.getMarginBalance(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(coinListResult));
        MutableLiveData coinDetail = viewModel.coinDetail;
        // Setting a new LoadResult notifies the coinDetail observer before the risk response
        // arrives.
        coinDetail.setValue(new LoadResult());
        // Upper-casing gives the pair "BTC/USDT".
        String symbol = "btc/uSDT".toUpperCase();
        ((WalletApi) RetrofitFactory.create(WalletApi.class)).getMarginRisk(UserSession.getAccountGroupId(), symbol)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(coinDetail));
        AnalyticsTracker.logFragmentScreen(this, "资产-杠杆钱包");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerViewLayoutManager manager = new RecyclerViewLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setFocusableInTouchMode(false);
        assets = new ArrayList<>();
        adapter = new LeverageAssetsAdapter(assets);
        // The header is added to the adapter as a header view, so it scrolls with the list. The
        // same LeverageAssetsClickListener type handles search, item clicks and item-child clicks.
        View header = View.inflate(getContext(), R.layout.balance_item_leverage_assets_header, null);
        header.findViewById(R.id.tv_purchase_card).setOnClickListener(this);
        header.findViewById(R.id.tv_details_of_loan).setOnClickListener(this);
        searchEditText = header.findViewById(R.id.et_search);
        searchEditText.setOnSearchListener(new LeverageAssetsClickListener(this));
        loanNameText = header.findViewById(R.id.tv_loan_name);

        loanText = header.findViewById(R.id.tv_loan);
        loanCnyText = header.findViewById(R.id.tv_loan_cny);
        netNameText = header.findViewById(R.id.tv_leverage_net_name);
        netLeveragedText = header.findViewById(R.id.tv_leverage_net);
        netCnyText = header.findViewById(R.id.tv_leverage_net_cny);
        availableCardText = header.findViewById(R.id.tv_available_card);
        hideCoinCheckBox = header.findViewById(R.id.cb_hide_coin);
        hideCoinCheckBox.setOnCheckedChangeListener(new BalanceHideToggleListener(this, 2));
        // Placeholders shown until updateSummary has data.
        loanText.setText("--");
        loanCnyText.setText("--");
        netLeveragedText.setText("--");
        netCnyText.setText("--");
        availableCardText.setText("--");
        adapter.addHeaderView(header);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LeverageAssetsClickListener(this));
        adapter.setOnItemChildClickListener(new LeverageAssetsClickListener(this));


        // Scoped to requireActivity(), so other fragments of the same activity share this view
        // model. Each observer gets an index that tells the shared LeverageAssetsObserver type
        // which source it is attached to.
        viewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        viewModel.coinListResult.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 0));
        viewModel.assetDetailResult.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 1));
        viewModel.coinDetail.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 2));
        viewModel.listResult.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 3));
        viewModel.loading.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 4));
        viewModel.balanceVisible.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 5));
        viewModel.assetsDetail.observe(getViewLifecycleOwner(), new LeverageAssetsObserver(this, 6));

    }

    /**
     * Each argument is a LoadResult whose data field is cast to the expected entity. Without rate
     * data, nothing in the header changes and the list is emptied, whatever listResult holds.
     */
    public void updateSummary(LoadResult listResult, LoadResult rateResult, LoadResult balance2Result,
                              LoadResult leverageResult) {

        if (rateResult != null && rateResult.data != null) {
            // Only the first element of the rate list is used. The adapter receives the same rate
            // for its rows.
            rateEntity = (RateEntity) ((List) rateResult.data).get(0);
            adapter.customRate = rateEntity;
            // An empty string means no leverage balance is available, which makes the net value
            // show "--" below.
            String useBalance = leverageResult != null && leverageResult.data != null ? ((AllBalanceEntity) leverageResult.data).getMarginBalanceInUSDT() : "";
            // While loading is true, every header value shows the hidden-balance string. The fiat
            // texts use the variant produced by passing true.
            if (Boolean.TRUE.equals(viewModel.loading.getValue())) {
                netLeveragedText.setText(Utils.getBalanceHideString(false));
                loanText.setText(Utils.getBalanceHideString(false));
                availableCardText.setText(Utils.getBalanceHideString(false));

                loanCnyText.setText(Utils.getBalanceHideString(true));
                netCnyText.setText(Utils.getBalanceHideString(true));
            } else if (adapter != null && balance2Result != null) {
                MarginRiskBalance marginRiskBalance = (MarginRiskBalance) balance2Result.data;
                if (marginRiskBalance != null) {
                    String allBorrowed = marginRiskBalance.getTotalBorrowedInUSDT();
                    if(TextUtils.isEmpty(useBalance)){
                        netLeveragedText.setText("--");
                    }else {
                        // In BTC mode the USDT balance is converted by multiplying by btcPrice.
                        // For example, 100 * 0.00002 = 0.002, then formatValue is called with 9
                        // and HALF_UP. If rateEntity is null, the text is left unchanged.
                        double mUseBalance = DecimalUtil.getSafeDouble(useBalance);

                        if (AppConfig.getInstance().isUsdtAsset()) {
                            netLeveragedText.setText(DecimalUtil.formatSmallDecimal(mUseBalance));
                            netNameText.setText(String.format(getString(R.string.balance_net_leveraged_assets),"USDT"));
                        } else {
                            if (rateEntity != null) {
                                double btcPrice = rateEntity.getBtcPrice();
                                netLeveragedText.setText(DecimalUtil.formatValue(mUseBalance * btcPrice, 9, RoundingMode.HALF_UP,true));
                                netNameText.setText(String.format(getString(R.string.balance_net_leveraged_assets),"BTC"));
                            }
                        }
                    }

                    // Same rule as the net value. USDT mode formats allBorrowed with 2 as the
                    // scale argument, and BTC mode multiplies it by btcPrice.
                    if(TextUtils.isEmpty(allBorrowed)){
                        loanText.setText("--");
                    }else{
                        if (AppConfig.getInstance().isUsdtAsset()) {
                            loanText.setText(DecimalUtil.formatValue(allBorrowed,2));
                            loanNameText.setText(String.format(getString(R.string.balance_loan_assets),"USDT"));
                        } else {
                            if (rateEntity != null) {
                                double btcPrice = rateEntity.getBtcPrice();
                                loanText.setText(DecimalUtil.formatValue(DecimalUtil.getSafeDouble(allBorrowed) * btcPrice, 9, RoundingMode.HALF_UP,true));
                                loanNameText.setText(String.format(getString(R.string.balance_loan_assets),"BTC"));
                            }
                        }
                    }

                    //pointsBalance
                    if(TextUtils.isEmpty(marginRiskBalance.getPointsBalance())){
                        availableCardText.setText("--");
                    }else{
                        // The points balance is parsed, formatted with 2 and suffixed, for example
                        // "12.50 Pts.".
                        String pointsBalance = DecimalUtil.formatValue(DecimalUtil.getSafeDouble(marginRiskBalance.getPointsBalance()),2);
                        availableCardText.setText(pointsBalance + " Pts.");
                    }

                    boolean isNotUsd = AppConfig.getInstance().isNotUsd();
                    boolean isUsd = AppConfig.getInstance().isUsd();
                    if (rateEntity != null) {
                        // The rate defaults to usdPrice and switches to cnyPrice when isNotUsd.
                        // The same flag picks the "≈ ¥ " or "≈ $ " prefix for the net value.
                        double mRate = rateEntity.getUsdPrice();
                        if (isNotUsd) {
                            mRate = rateEntity.getCnyPrice();
                        }
                        if (isUsd) {
                            mRate = rateEntity.getUsdPrice();
                        }
                        String netBalanceInUSDT = DecimalUtil.formatUSDT(DecimalUtil.getSafeDouble(marginRiskBalance.getNetBalanceInUSDT()), mRate,isNotUsd ? "≈ ¥ " : "≈ $ ", "");
                        String loanCnyTemp = "--";
                        try {
                            // The borrowed total is multiplied in BigDecimal. For example, "50" at
                            // a rate of 7.2 gives 360 before formatting and prefixing. If the
                            // multiply or format throws, for example on an empty allBorrowed, the
                            // text stays "--".
                            BigDecimal loanCnyBig = DecimalUtil.mulForBigDecimal(allBorrowed, mRate + "");
                            loanCnyTemp = DecimalUtil.formatValue(loanCnyBig.doubleValue(),2);
                            loanCnyTemp = isNotUsd ? "≈ ¥ " + loanCnyTemp : loanCnyTemp;
                            loanCnyTemp = isUsd ? "≈ $ " + loanCnyTemp : loanCnyTemp;
                        } catch (Exception ignored) {
                        }
                        if(adapter != null){
                            loanCnyText.setText(loanCnyTemp);
                            netCnyText.setText(netBalanceInUSDT);
                        }
                    }
                }
            }


            if (listResult != null && listResult.data != null) {
                setAssets((List<NewCoinAsset>) listResult.data);
            } else {
                setAssets(null);
            }
        } else {
            setAssets(null);
        }


    }

    /**
     * Returns without changes before the adapter exists. Null or empty input leaves an empty list
     * and shows the empty layout.
     */
    public void setAssets(List<NewCoinAsset> assets) {
        if (adapter == null) {
            return;
        }
        ArrayList<NewCoinAsset> zeroAssets = new ArrayList<>();
        ArrayList<NewCoinAsset> noZeroAssets = new ArrayList<>();
        if (assets != null && assets.size() > 0) {
            //非0在前
            for (NewCoinAsset asset : assets) {
                // Assets without a margin account are dropped from the list entirely.
                NewCoinAsset.MarginAccount marginAccount = asset.getMarginAccount();
                if (marginAccount == null) {
                    continue;
                }
                // Net amount = total − borrowed − interest, computed in BigDecimal for the zero
                // test. For example, 1.5 − 1 − 0.5 = 0 puts the asset in the zero group. Negative
                // results count as non-zero.
                if (BigDecimal.valueOf(DecimalUtil.getSafeDouble(marginAccount.totalAmount))
                        .subtract(BigDecimal.valueOf(DecimalUtil.getSafeDouble(marginAccount.borrowedBalance)))
                        .subtract(BigDecimal.valueOf(DecimalUtil.getSafeDouble(marginAccount.interest))).signum() == ZERO) {
                    zeroAssets.add(asset);
                } else {
                    noZeroAssets.add(asset);
                }
            }
        }
        // Non-zero assets are sorted by net amount, largest first, because the arguments to
        // Double.compare are swapped. Zero assets keep their input order and are appended after
        // them.
        Collections.sort(noZeroAssets, (o1, o2) -> {
            NewCoinAsset.MarginAccount marginAccount1 = o1.getMarginAccount();
            NewCoinAsset.MarginAccount marginAccount2 = o2.getMarginAccount();
            double totalBalance1 = DecimalUtil.getSafeDouble(marginAccount1.totalAmount) - DecimalUtil.getSafeDouble(marginAccount1.borrowedBalance) - DecimalUtil.getSafeDouble(marginAccount1.interest);
            double totalBalance2 = DecimalUtil.getSafeDouble(marginAccount2.totalAmount) - DecimalUtil.getSafeDouble(marginAccount2.borrowedBalance) - DecimalUtil.getSafeDouble(marginAccount2.interest);
            return Double.compare(totalBalance2, totalBalance1);
        });

        noZeroAssets.addAll(zeroAssets);
        this.allAssets = noZeroAssets;
        this.assets.clear();
        if (this.allAssets.size() > 0) {
            binding.emptyLayout.showContent();
            this.assets.addAll(this.allAssets);
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.showEmpty();
        }
        // Re-applies the current search text and checkbox state, so a data refresh does not undo
        // an active filter.
        if (hideCoinCheckBox != null) {
            filterAssets(hideCoinCheckBox.isChecked());
        }
    }

    /**
     * Does nothing when allAssets is empty, so the list cleared by setAssets stays empty.
     */
    public void filterAssets(boolean marginOnly) {
        if (adapter == null || this.allAssets == null || this.allAssets.size() == 0) {
            return;
        }
        String searchText = this.searchEditText.getText();
        this.assets.clear();
        // With no scheduler set, the pass runs synchronously on the calling thread. Each item must
        // pass both the search filter and the margin-only filter before being handed to
        // LeverageAssetsListObserver.
        Observable.fromIterable(this.allAssets)
                .filter(new AssetSearchFilter(searchText, 0))
                .filter(new MarginBalanceFilter(marginOnly))
                .subscribe(new LeverageAssetsListObserver(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_purchase_card:
                // Buying a point card needs a session. A logged-out user is sent to login instead.
                if (!UserSession.instance.isLoggedIn()) {
                    FragmentActivity activity = getHostActivity();
                    LoginNavigator.start(activity);
                } else {
                    PurchasePointCardActivity.start(getHostActivity());
                }
                break;
            case R.id.tv_details_of_loan:
                Activity activity = getHostActivity();
                Intent intent = new Intent(activity, BorrowListActivity.class);
                // The String cast selects the putExtra(String, String) overload, so an explicit
                // null value is stored under "extra_symbol".
                intent.putExtra("extra_symbol", (String) null);
                activity.startActivity(intent);
                break;
        }
    }

}
