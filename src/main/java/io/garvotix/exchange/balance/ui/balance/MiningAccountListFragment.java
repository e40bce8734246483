/*
 * Fragment that shows the mining wallet: a header with the total mining balance, its fiat value
 * and four action buttons, above a list of mining assets. onViewCreated builds the list and
 * header, sends header clicks to MiningHeaderClickListener and registers MiningAccountObserver on
 * seven LiveData sources from two view models: BalanceViewModel, shared across the activity, and
 * ChainDreamMiningViewModel, shared with the parent fragment. onResume triggers loads whose
 * results come back through those observers into updateMiningBalance and updateMiningAssetList.
 * Both view model fields are set only in onViewCreated, so onResume relies on the fragment
 * lifecycle running that step first.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.ChainMiningApi;
import app.ui.callbacks.SwitchFunctionHandler;
import rxview.ViewClicks;
import app.consumers.ErrorHandlerConsumer;
import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.balance.ui.financial.adapter.MiningBalanceAssetsAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.BalanceFragmentMiningAccountBinding;
import io.garvotix.exchange.databinding.BalanceItemMiningAccountHeaderBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RecyclerViewLayoutManager;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Observable;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MiningAccountListFragment extends BaseFragment {
    /** The mode value the header click handler reads; always 0. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * View binding for the fragment layout. It is set in onCreateView and used for the recycler
     * view and the empty-state layout.
     */
    public BalanceFragmentMiningAccountBinding binding;
    /**
     * Binding for the header inflated in onViewCreated. It holds the four clickable views, and
     * updateMiningBalance writes the balance texts and title into it.
     */
    public BalanceItemMiningAccountHeaderBinding headerBinding;

    /**
     * List adapter that carries the header. updateMiningAssetList replaces its items and sets its
     * customRate to the first rate entry.
     */
    public MiningBalanceAssetsAdapter assetsAdapter;

    /**
     * Taken from the activity scope, so other fragments of the same activity get this same
     * instance. MiningHeaderClickListener also reads it when a button is clicked.
     */
    public BalanceViewModel balanceViewModel;
    /**
     * Taken from the parent fragment scope. Its feeCurrentResult and withdrawResult are filled by
     * requests from this fragment and from MiningHeaderClickListener.
     */
    public ChainDreamMiningViewModel chainDreamMiningViewModel;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.balance_fragment_mining_account,
                container, false);
        binding = BalanceFragmentMiningAccountBinding.bind(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.logFragmentScreen(this, "资产-挖矿钱包");
        // The status reload runs on every resume, not only the first one.
        balanceViewModel.loadDreamMiningStatus();
        ChainDreamMiningViewModel miningViewModel = chainDreamMiningViewModel;
        // The current fee is requested only for a logged-in user. The response lands in
        // feeCurrentResult, which the observer with code 5 watches and which header action 2 reads
        // before it opens the payment screen.
        if (UserSession.instance.isLoggedIn()) {
            MutableLiveData feeCurrentResult = miningViewModel.feeCurrentResult;
            ((ChainMiningApi) androidx.room.AppHelpers.serviceWithLoading(feeCurrentResult, ChainMiningApi.class)).getFeeCurrent()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(miningViewModel.createObserver(feeCurrentResult));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerViewLayoutManager allAssetsLayoutManager = new RecyclerViewLayoutManager(getContext());
        allAssetsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(allAssetsLayoutManager);
        binding.recyclerView.setFocusableInTouchMode(false);
        // Nested scrolling is turned off, so the list does not take part in nested scroll handling
        // with an enclosing scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created before the header so that the header can be attached with
        // addHeaderView further down.
        assetsAdapter = new MiningBalanceAssetsAdapter();

        // 头部跳转界面
        View header = View.inflate(getContext(), R.layout.balance_item_mining_account_header, null);
        headerBinding = BalanceItemMiningAccountHeaderBinding.bind(header);

        // throttleFirst keeps the first click and drops any others for 1500 ms, so a quick double
        // tap opens only one screen or sends only one request. Codes 0 to 3 select records,
        // electricity bill records, the unpaid-electricity payment and the withdrawal in
        // MiningHeaderClickListener.
        ViewClicks.clicks(headerBinding.btnMiningRecords)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new MiningHeaderClickListener(this, 0x00), new ErrorHandlerConsumer(0x12));
        ViewClicks.clicks(headerBinding.btnMiningElectricityBill)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new MiningHeaderClickListener(this, 0x01), new ErrorHandlerConsumer(0x13));
        ViewClicks.clicks(headerBinding.tvMiningUnpaidElectricity)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new MiningHeaderClickListener(this, 0x02));
        ViewClicks.clicks(headerBinding.tvBalanceMiningReceive)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new MiningHeaderClickListener(this, 0x3));
        assetsAdapter.addHeaderView(headerBinding.getRoot());
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color),
                0x01));
        binding.recyclerView.setAdapter(assetsAdapter);
        // RefreshListener receives clicks on child views inside list items.
        assetsAdapter.setOnItemChildClickListener(new RefreshListener(this));
        // The view models are fetched after the click listeners are built. That order is fine
        // because the listeners read them only when a click happens.
        balanceViewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        // One observer class serves all seven sources, each with its own code from 0 to 6. Because
        // they are bound to the view lifecycle owner, they are removed with the view, and a
        // recreated view does not end up with duplicate observers.
        balanceViewModel.assetsDetail.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x00));
        balanceViewModel.dreamMiningStatus.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x01));
        balanceViewModel.assetDetailResult.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x02));
        balanceViewModel.loading.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x03));
        balanceViewModel.balanceVisible.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x04));
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment, so it must be hosted as a child fragment.
        chainDreamMiningViewModel = new ViewModelProvider(requireParentFragment()).get(ChainDreamMiningViewModel.class);
        chainDreamMiningViewModel.feeCurrentResult.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x5));
        chainDreamMiningViewModel.withdrawResult.observe(getViewLifecycleOwner(), new MiningAccountObserver(this, 0x06));
    }

    /**
     * Fills in the header totals. When balanceVisible is true, both texts get masked strings from
     * Utils. Otherwise the mining balance is shown in USDT or converted to BTC, and the second
     * line shows its fiat value. Any missing input ends the method early and leaves the previous
     * texts in place.
     */
    public final void updateMiningBalance(LoadResult<AllBalanceEntity> assetsDetail,
                                          boolean balanceVisible) {
        if (balanceVisible) {
            String hiddenBalance = Utils.getBalanceHideString(false);
            headerBinding.tvMiningSpot.setText(hiddenBalance);
            String hiddenCnyType = Utils.getBalanceHideString(true);
            headerBinding.tvMiningSpotCny.setText(hiddenCnyType);
        } else {
            if (assetsDetail != null) {
                AllBalanceEntity value = assetsDetail.data;
                if (value == null) {
                    return;
                }
                double miningBalanceInUSDT = DecimalUtil.getSafeDouble(value.getMiningBalanceInUSDT());
                String miningUsdt;
                // In USDT mode the balance is shown as it is. Otherwise it is multiplied by the
                // BTC price of the first rate entry, for example 100 USDT × 0.00002 = 0.002, then
                // formatted to 9 decimals with HALF_UP and given a " BTC" suffix.
                if (AppConfig.getInstance().isUsdtAsset()) {
                    miningUsdt = DecimalUtil.formatSmallDecimal(miningBalanceInUSDT);
                    headerBinding.tvMiningSpot.setText(miningUsdt);
                    String header = String.format(getString(R.string.app_balance_mining_assets), "USDT");
                    headerBinding.tvBalanceMiningTitle.setText(header);
                } else {
                    // If the rate list is not loaded or is empty, the BTC branch leaves the main
                    // text and the title unchanged.
                    if (balanceViewModel.assetDetailResult.getValue() != null
                            && balanceViewModel.assetDetailResult.getValue().data != null
                            && !balanceViewModel.assetDetailResult.getValue().data.isEmpty()) {
                        double mul = DecimalUtil.mul(miningBalanceInUSDT, balanceViewModel.assetDetailResult.getValue().data.get(0).getBtcPrice());
                        String price = DecimalUtil.formatValue(mul, 9,
                                RoundingMode.HALF_UP, true) + " BTC";
                        headerBinding.tvMiningSpot.setText(price);
                        String header = String.format(getString(R.string.app_balance_mining_assets), "BTC");
                        headerBinding.tvBalanceMiningTitle.setText(header);
                    }
                }
                // The fiat line needs both the first rate entry and the balance data. An empty
                // rate list leaves usdt null, so the text stays as it was.
                LoadResult<List<RateEntity>> loadResult = balanceViewModel.assetDetailResult.getValue();
                AllBalanceEntity balanceDetail = assetsDetail == null ? null : assetsDetail.data;
                String usdt = null;
                if (loadResult != null && loadResult.data != null) {
                    List<RateEntity> data = loadResult.data;
                    if (!data.isEmpty()) {
                        RateEntity rateEntity = data.get(0);
                        if (rateEntity == null) {
                            return;
                        }
                        if (balanceDetail == null) {
                            return;
                        }
                        double usdPrice = rateEntity.getUsdPrice();
                        // The price is USD by default, CNY when isNotUsd holds, then USD again
                        // when isUsd holds, so isUsd wins if both flags are set. The "≈ ¥ " or "≈
                        // $ " prefix follows isNotUsd alone.
                        boolean isCny = AppConfig.getInstance().isNotUsd();
                        boolean isUsd = AppConfig.getInstance().isUsd();
                        if (isCny) {
                            usdPrice = rateEntity.getCnyPrice();
                        }
                        if (isUsd) {
                            usdPrice = rateEntity.getUsdPrice();
                        }
                        String prefix = isCny ? "≈ ¥ " : "≈ $ ";
                        String suffix = "";
                        usdt = DecimalUtil.formatUSDT(miningBalanceInUSDT, usdPrice, prefix, suffix);
                    }
                }

                if (usdt == null) {
                    return;
                }
                headerBinding.tvMiningSpotCny.setText(usdt);
            }
        }
    }

    /**
     * Refreshes the asset list. The empty state appears only when the adapter has no items and no
     * asset data arrived; if the adapter already has items, they stay visible while new data is
     * missing. New items are set only when the asset list and a non-empty rate list are both
     * present.
     */
    public final void updateMiningAssetList(LoadResult<List> assetPrices,
                                            LoadResult<List<RateEntity>> rateEntities) {
        if (assetsAdapter == null) {
            binding.emptyLayout.showEmpty();
            return;
        }

        List data = assetsAdapter.getData();
        if (data.isEmpty()) {
            if (assetPrices == null) {
                binding.emptyLayout.showEmpty();
                return;
            }
            List assetEntities = assetPrices.data;
            if (assetEntities == null || assetEntities.isEmpty()) {
                binding.emptyLayout.showEmpty();
                return;
            }
        }

        binding.emptyLayout.showContent();
        if (assetPrices == null) {
            return;
        }
        List assetEntity = assetPrices.data;
        if (assetEntity == null) {
            return;
        }
        List<RateEntity> rateEntityList = rateEntities.data;
        if (rateEntityList == null || rateEntityList.isEmpty()) {
            return;
        }

        RateEntity rateEntity = rateEntityList.get(0);
        // The adapter uses the first rate entry as customRate when it builds its rows.
        assetsAdapter.customRate = rateEntity;
        List miningAssetEntityList = new ArrayList<>();
        // fromIterable with no scheduler emits synchronously, so the list is fully filled by the
        // SwitchFunctionHandler(7) predicate before setList runs.
        Observable.fromIterable(assetEntity)
                .filter(new SwitchFunctionHandler(0x7))
                .subscribe(miningAssetEntityList::add);
        // setList replaces the adapter's items with the filtered list.
        assetsAdapter.setList(miningAssetEntityList);
    }
}
