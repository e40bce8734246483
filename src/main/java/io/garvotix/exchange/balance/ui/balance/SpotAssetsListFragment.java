/*
 * Fragment for the spot wallet: a header with the total spot balance, its fiat value, a search
 * box, a hide checkbox, and exchange and charge-and-withdraw links, above the list of spot assets.
 * onViewCreated builds the header, wires the listeners and registers SpotAssetsObserver on six
 * BalanceViewModel sources, and onResume triggers the loads that feed them. onPricesChanged stores
 * the first rate entry, refreshes the totals and passes the asset list to showAssets. showAssets
 * sorts that list, keeps it in allAssets and then applies the search and hide filters through
 * filterAssets. assetList is passed to the adapter, so it is cleared and refilled in place rather
 * than replaced.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import io.garvotix.exchange.balance.adapter.SpotAssetsAdapter;
import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceCallback;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.BalanceFragmentSpotAssetsBinding;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RecyclerViewLayoutManager;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.reactivex.Observable;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpotAssetsListFragment extends BaseFragment {

    public BalanceFragmentSpotAssetsBinding binding;

    public SpotAssetsAdapter adapter;
    public BalanceViewModel balanceViewModel;
    /**
     * Passed to the adapter's constructor and refilled in place by showAssets and filterAssets.
     */
    public ArrayList assetList;
    public TextView totalSpotText;
    public TextView totalSpotCnyText;
    public TextView cashBalanceNameText;
    public SearchEditText searchEditText;
    public CheckBox hideCoinCheckBox;
    public TextView chargeWithdrawText;
    /**
     * First rate entry from the last onPricesChanged call. It is null until then, and
     * updateTotalBalance does nothing while it is null.
     */
    public RateEntity rateEntity;
    /**
     * Full sorted asset list from the last showAssets call. filterAssets rebuilds assetList from
     * it, so the filters can change without a reload. It is the caller's list itself, not a copy.
     */
    public List allAssets;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.balance_fragment_spot_assets,
                container, false);
        binding = BalanceFragmentSpotAssetsBinding.bind(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The field is null until onViewCreated has built the header. Sub-users get INVISIBLE,
        // which hides the link but keeps its space in the header layout.
        if (chargeWithdrawText != null) {
            if (UserSession.instance.isSubuser()) {
                chargeWithdrawText.setVisibility(View.INVISIBLE);
            } else {
                chargeWithdrawText.setVisibility(View.VISIBLE);
            }
        }
        // Both loads run on every resume. The small-assets request is sent only for a logged-in
        // user, and its result goes to listResult, which the observer with code 2 watches.
        balanceViewModel.loadAssetList();
        BalanceViewModel viewModel = balanceViewModel;
        if (UserSession.instance.isLoggedIn()) {
            ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.listResult, WalletApi.class)).getSmallAssets()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new BalanceCallback(viewModel, 1));
        }
        AnalyticsTracker.logFragmentScreen(this, "资产-现货钱包");
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerViewLayoutManager allAssetsLayoutManager = new RecyclerViewLayoutManager(getContext());
        allAssetsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(allAssetsLayoutManager);
        binding.recyclerView.setFocusableInTouchMode(false);
        assetList = new ArrayList();
        adapter = new SpotAssetsAdapter(assetList);
        // SpotAssetsItemListener handles item clicks, child-view clicks and search input, with a
        // separate instance for each.
        SpotAssetsItemListener itemListener = new SpotAssetsItemListener(this);
        adapter.setOnItemClickListener(itemListener);
        adapter.setOnItemChildClickListener(new SpotAssetsItemListener(this));
        // 添加头部view
        View header = View.inflate(getContext(), R.layout.balance_item_spot_assets_header, null);
        searchEditText = header.findViewById(R.id.et_search);
        searchEditText.setOnSearchListener(new SpotAssetsItemListener(this));
        header.findViewById(R.id.tv_exchange).setOnClickListener(new SpotHeaderClickListener(this, 0x00));
        // 充提
        chargeWithdrawText = header.findViewById(R.id.tv_charge_and_withdraw);
        chargeWithdrawText.setOnClickListener(new SpotHeaderClickListener(this, 0x01));
        totalSpotText = header.findViewById(R.id.tv_total_spot);
        totalSpotCnyText = header.findViewById(R.id.tv_total_spot_cny);
        cashBalanceNameText = header.findViewById(R.id.tv_cash_balance_name);
        hideCoinCheckBox = header.findViewById(R.id.cb_hide_coin);
        hideCoinCheckBox.setOnCheckedChangeListener(new BalanceHideToggleListener(this, 0x03));
        // Both totals show "--" until balance data arrives.
        totalSpotText.setText("--");
        totalSpotCnyText.setText("--");
        adapter.addHeaderView(header);
        binding.recyclerView.setAdapter(adapter);
        // Activity-scoped, so this fragment and the other fragments of the same activity share one
        // BalanceViewModel and the data it has loaded.
        balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        // Six sources share one observer class, each with its own code from 0 to 5. They are bound
        // to the view lifecycle, so they are dropped together with the view.
        balanceViewModel.assetList.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x00));
        balanceViewModel.assetDetailResult.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x01));
        balanceViewModel.listResult.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x02));
        balanceViewModel.loading.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x03));
        balanceViewModel.balanceVisible.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x04));
        balanceViewModel.assetsDetail.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0x5));
    }

    /**
     * Shows a fresh asset list. A null or empty list shows the empty state and leaves the current
     * rows alone. Otherwise the list is sorted in place, stored, copied into assetList, and the
     * active filters are applied again.
     */
    public final void showAssets(List assetEntities) {
        if (adapter == null) {
            return;
        }

        if (assetEntities == null || assetEntities.isEmpty()) {
            binding.emptyLayout.showEmpty();
            return;
        }

        // Sorting changes the caller's list, since allAssets then refers to that same object.
        Collections.sort(assetEntities, new com.google.android.material.color.utilities.ListOrders(0x07));
        allAssets = assetEntities;
        this.assetList.clear();
        if (assetEntities.size() > 0) {
            binding.emptyLayout.showContent();
            assetList.addAll(assetEntities);
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.showEmpty();
        }

        // Reapplying the filter rebuilds assetList from allAssets, using the current search text
        // and checkbox state.
        if (hideCoinCheckBox != null) {
            boolean checked = hideCoinCheckBox.isChecked();
            filterAssets(checked);
        }
    }

    /**
     * Rebuilds assetList from allAssets. An item stays only if it passes AssetSearchFilter for the
     * current search text and BindConfirmAndHideFilter for the checked flag. With no stored assets
     * the method does nothing, and the current rows stay.
     */
    public final void filterAssets(boolean checked) {
        if (adapter == null) {
            return;
        }

        if (allAssets == null || allAssets.size() == 0) {
            return;
        }

        String keyword = searchEditText.getText();
        assetList.clear();
        // With no scheduler, fromIterable emits synchronously, so every item that is kept reaches
        // SpotAssetsListObserver before the method returns.
        Observable.fromIterable(allAssets)
                .filter(new AssetSearchFilter(keyword, 0x01))
                .filter(new androidx.navigation.ui.BindConfirmAndHideFilter(this, checked))
                .subscribe(new SpotAssetsListObserver(this));
    }

    /**
     * When balanceVisible is true, both totals show masked strings. Otherwise the method needs the
     * stored rate and the loaded balance detail, and an empty cash balance counts as 0.
     */
    public final void updateTotalBalance(boolean balanceVisible) {
        if (balanceVisible) {
            String hiddenBalance = Utils.getBalanceHideString(false);
            totalSpotText.setText(hiddenBalance);
            String hiddenCnyType = Utils.getBalanceHideString(true);
            totalSpotCnyText.setText(hiddenCnyType);
        } else {
            boolean isCny = AppConfig.getInstance().isNotUsd();
            boolean isUsd = AppConfig.getInstance().isUsd();
            RateEntity rateEntity = this.rateEntity;
            if (rateEntity == null) {
                return;
            }
            double usdPrice = rateEntity.getUsdPrice();
            // The price is USD by default, CNY when isNotUsd holds, then USD again when isUsd
            // holds, so isUsd wins when both flags are set.
            usdPrice = isCny ? this.rateEntity.getCnyPrice() : usdPrice;
            usdPrice = isUsd ? this.rateEntity.getUsdPrice() : usdPrice;
            LoadResult<AllBalanceEntity> assetsDetail = balanceViewModel.assetsDetail.getValue();
            if (assetsDetail == null) {
                return;
            }
            AllBalanceEntity value = assetsDetail.data;
            if (value == null) {
                return;
            }
            String cashBalanceInUSDT = value.getCashBalanceInUSDT();
            double cashBalanceInUSDTNum = 0.0;
            if (!TextUtils.isEmpty(cashBalanceInUSDT)) {
                cashBalanceInUSDTNum = DecimalUtil.getSafeDouble(cashBalanceInUSDT);
            }
            if (AppConfig.getInstance().isUsdtAsset()) {
                String usdt = DecimalUtil.formatSmallDecimal(cashBalanceInUSDTNum);
                totalSpotText.setText(usdt);
                String name = String.format(getString(R.string.balance_total_assets_stock), "USDT");
                cashBalanceNameText.setText(name);
            } else {
                // In non-USDT mode the balance is converted to BTC, for example 250 × 0.00003 =
                // 0.0075, and formatted to 9 decimals with HALF_UP.
                String usdt = DecimalUtil.formatValue(cashBalanceInUSDTNum * rateEntity.getBtcPrice(), 9, RoundingMode.HALF_UP, true);
                totalSpotText.setText(usdt);
                String name = String.format(getString(R.string.balance_total_assets_stock), "BTC");
                cashBalanceNameText.setText(name);
            }
            String prefix = isCny ? "≈ ¥ " : "≈ $ ";
            String suffix = "";
            String usdt = DecimalUtil.formatUSDT(cashBalanceInUSDTNum, usdPrice, prefix, suffix);
            totalSpotCnyText.setText(usdt);
        }
    }

    /**
     * Takes the asset list result and the rate list result. Missing rates show the empty state
     * before anything else happens. Otherwise the first rate is stored and given to the adapter,
     * the totals are refreshed, and then the assets are shown, or the empty state if the assets
     * are missing.
     */
    public final void onPricesChanged(LoadResult<List> listLoadResult,
                                      LoadResult<List<RateEntity>> listLoadResult1) {
        if (listLoadResult1 == null || listLoadResult1.data == null) {
            showAssets(null);
            return;
        }
        List<RateEntity> data = listLoadResult1.data;
        // The rate list must hold at least one entry at this point, and only its first entry is
        // used.
        rateEntity = data.get(0);
        adapter.customRate = rateEntity;
        // 是否隐藏
        boolean balanceVisible = Boolean.TRUE.equals(balanceViewModel.loading.getValue());
        updateTotalBalance(balanceVisible);

        if (listLoadResult == null || listLoadResult.data == null) {
            showAssets(null);
            return;
        }
        showAssets(listLoadResult.data);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here and set again in
        // onCreateView.
        binding = null;
    }
}
