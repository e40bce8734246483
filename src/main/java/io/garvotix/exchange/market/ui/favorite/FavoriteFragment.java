/*
 * Shows the user's favourite markets for one market type, cash or futures, in a pull-to-refresh
 * list. favRefresh fetches the online favourite list and stores it through FavoriteHelper. It then
 * either re-parses the shared market list held by the app-wide view model or hands loading to the
 * base class. The view model's loading state and update count drive the empty and error layouts
 * and re-sorting, while EventBus login events refetch or clear the list. The binding is created in
 * onCreateView and the footer in onViewCreated, and the later handlers use both.
 */
package io.garvotix.exchange.market.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;
import app.http.error.ErrorMapper;
import app.http.observer.BaseObserver;
import app.loadstate.LoadStatus;
import app.market.sort.MarketSorter;
import app.util.display.DisplayUtil;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.LoginStateEvent;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketDataBinding;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.adapter.MarketDataAdapter;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.widget.ClickDispatcher;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarketSortSelectListener;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

public class FavoriteFragment extends BaseMarketUIListFragment implements MarketSortSelectListener {

    private FragmentMarketDataBinding binding;

    /**
     * Created by getFooterView during onViewCreated; onLoadStateChanged and onReceiveData set its
     * visibility without a null check.
     */
    View footer;

    /**
     * This and the next four static forwarders let FavoriteClickListener reach the private
     * handlers from outside the fragment.
     */
    public static void onViewCreatedRefresh(FavoriteFragment fragment, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        fragment.onRefreshPull(layout);
    }

    public static void onReceiveDataAddFav(FavoriteFragment fragment, View view) {
        fragment.onReceiveAddFavClick(view);
    }

    public static void onViewCreatedRetry(FavoriteFragment fragment, View view) {
        fragment.onRetryClick(view);
    }

    public static void onViewCreatedFavRefresh(FavoriteFragment fragment, View view) {
        fragment.onFavRefreshClick(view);
    }

    public static void onViewCreatedState(FavoriteFragment fragment, LoadStatus status) {
        fragment.onLoadStateChanged(status);
    }

    /** Stores the online favourites for a shared mapper, as favRefresh does. */
    public static ObservableSource<Boolean> favRefreshSource(FavoriteFragment fragment, List markets) {
        return fragment.saveFavList(markets);
    }

    /**
     * A logged-out user is sent to login with request code 1. While the shared market list is
     * still null, nothing happens. Otherwise the coin search opens, defaulting to futures when
     * this page's market type is futures.
     */
    private void addFavButtonClick() {
        if (!UserSession.instance.isLoggedIn()) {
            LoginNavigator.start(getActivity(), 1);
            return;
        }
        if (BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() == null) {
            return;
        }
        Activity activity = getActivity();
        boolean futures = getMarketType().isFutures();
        Intent intent = new Intent(activity, CoinSearchActivity.class);
        intent.putExtra("isDefFutures", futures);
        activity.startActivity(intent);
    }

    /**
     * Inflated with a null parent, so the XML root's layout params are not applied. Each call
     * replaces the footer field, and onViewCreated calls it once.
     */
    public View getFooterView() {
        footer = getLayoutInflater().inflate(R.layout.layout_footer_fav_add, null);
        footer.findViewById(R.id.tv_footer_add_fav)
                .setOnClickListener(this::onFooterAddFavClick);
        return footer;
    }

    /**
     * Storing the type in the arguments bundle under "marketType" lets it survive fragment
     * recreation.
     */
    public static FavoriteFragment newInstance(final MarketType marketType) {
        Bundle args = new Bundle();
        args.putSerializable("marketType", marketType);
        FavoriteFragment marketMainChildFragment = new FavoriteFragment();
        marketMainChildFragment.setArguments(args);
        return marketMainChildFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMarketDataBinding.inflate(inflater, container);
        // This first fetch passes false, so a failure at startup only stops the refresh indicator
        // and shows no toast.
        favRefresh(false);
        // Registering here and unregistering in onDestroyView keeps the subscription tied to the
        // view. EventBus throws if the same object registers twice without unregistering in
        // between.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户登陆状态改变刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginStateChange(final LoginStateEvent loginStateEvent) {
        // Logging in refetches favourites. Logging out passes an empty list to onReceiveData,
        // which then shows the empty state with its add-favourite action.
        if (loginStateEvent.loggedIn) {
            favRefresh(false);
        } else {
            onReceiveData(new ArrayList<>());
        }
        // Pull-to-refresh is only enabled while a user is logged in.
        binding.refreshLayout.setEnableRefresh(UserSession.instance.isLoggedIn());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.sortMenu.setupSort(getMarketType(), this);
        // Kind 3 only matters for clicks; a pull reaches onRefreshPull, which refetches with
        // toasts on failure.
        binding.refreshLayout.setOnRefreshListener(new FavoriteClickListener(this, 3));
        binding.refreshLayout.setEnableLoadMore(false);
        getAdapter().setFooterView(getFooterView());
        // Marks the 24-hour column as sorted descending, matching the default H24_H sort type.
        binding.sortMenu.setDownArrow(binding.sortMenu.h24Checkbox);
        binding.refreshLayout.setEnableRefresh(UserSession.instance.isLoggedIn());
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the binding is not touched afterwards.
        BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(getViewLifecycleOwner(),
                this::onLoadStateChanged);
        // Pushed summaries change the favourite markets in place: the rows are put in the chosen
        // order again and redrawn.
        BMApplication.getInstance().getMarketAllViewModel().updateCount.observe(getViewLifecycleOwner(), count -> {
            MarketSorter.sortMarketList(getAdapter().getData(), getSortType());
            doNotifyDataSetChanged();
        });
    }

    @Override
    public MarketSortType getDefaultSortType() {
        return MarketSortType.H24_H;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.marketDataRecycler;
    }

    @Override
    public boolean isCanClick() {
        // Clicks are allowed only when the adapter holds at least one row.
        return getAdapter().getData() != null && getAdapter().getData().size() > 0;
    }

    @Override
    public void onSelectSortType(MarketSortType sortType) {
        // Unranked order re-parses the shared market list instead of reordering the current rows.
        // Every other type goes through changeSortAfterRenderData.
        if (sortType == MarketSortType.UN_RANK) {
            marketSortType = sortType;
            parseData((List<MarketDataUIEntity>) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue());
        } else {
            changeSortAfterRenderData(sortType);
        }
    }

    @Override
    public void OnItemChildClickListener(MarketDataUIEntity entity) {
        // Opens the K-line screen for the entity's symbol, as FUTURES for a futures market and as
        // CASH otherwise.
        if (entity.isFutures())
            KLineNewActivity.start(getActivity(), entity.getS(), ExchangeType.FUTURES);
        else
            KLineNewActivity.start(getActivity(), entity.getS(), ExchangeType.CASH);
        AnalyticsTracker.logKLineButtonClick("market");
    }

    @Override
    public BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> createAdapter() {
        // Starts with an empty list; rows arrive later through parseData or the base class.
        return new MarketDataAdapter(new ArrayList<>(), getMarketType().isCanShow());
    }

    @Override
    public void refreshData(final boolean isPullRefresh) {
        super.refreshData(isPullRefresh);
    }

    /**
     * Flow: fetch the online favourites for this market type, save them with saveFavList, then
     * render. isPullRefresh decides whether failures raise a toast and is passed on to
     * refreshData.
     */
    public void favRefresh(final boolean isPullRefresh) {
        FavoriteHelper.INSTANCE.getOnLineFavoriteList(getMarketType().isFutures())
                .flatMap(o -> saveFavList((List) o))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (isPullRefresh) {
                            ToastUtil.show(msg);
                        }
                        // Passing false ends the pull-to-refresh animation in its failed state.
                        getBinding().refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        super.onSubscribe(d);
                        // Registered with addDisposable so the base fragment can dispose the
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Object aBoolean) {
                        // When original market data is already held, it reuses the shared cached
                        // list. Otherwise it lets the base class load the data.
                        if (hasOriginData()) {
                            parseData((List) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue());
                        } else {
                            refreshData(isPullRefresh);
                        }
                    }
                });
    }

    private ObservableSource<Boolean> saveFavList(final List entity) {
        return FavoriteHelper.INSTANCE.saveAllFav(getMarketType().isFutures(), entity);
    }

    private void onFooterAddFavClick(View view) {
        addFavButtonClick();
    }

    private void onReceiveAddFavClick(View view) {
        addFavButtonClick();
    }

    private void onRefreshPull(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        favRefresh(true);
    }

    private void onFavRefreshClick(View view) {
        favRefresh(false);
    }

    private void onRetryClick(View view) {
        favRefresh(true);
    }

    /**
     * Loading and error views appear only when the page has no rows. If rows are shown, any state
     * just ends the refresh as a success, so an error during a refresh keeps the existing rows
     * visible.
     */
    private void onLoadStateChanged(LoadStatus loadStatus) {
        // Returns early if either view in the binding is null.
        if (binding.emptyLayout == null || binding.refreshLayout == null) return;
        if (loadStatus.isLoading() && !hasDataInPage()) {
            binding.emptyLayout.showLoading();
        } else if (loadStatus.isError() && !hasDataInPage()) {
            if (ErrorMapper.isNetworkError(loadStatus.errorCode)) {
                // Network errors retry through kind 0, which refetches without a toast. Other
                // errors retry through kind 1, which refetches and toasts on failure.
                binding.emptyLayout.showNetworkError(new FavoriteClickListener(this, 0));
            } else {
                binding.emptyLayout.showError(loadStatus.errorMessage,
                        new FavoriteClickListener(this, 1));
            }
            // Hides the add-favourite footer while the error view is shown.
            footer.setVisibility(View.GONE);
            binding.refreshLayout.finishRefresh(false);
        } else {
            binding.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onReceiveData(List<MarketDataUIEntity> entities) {
        super.onReceiveData(entities);
        if (binding.refreshLayout == null || binding.emptyLayout == null) {
            return;
        }
        // An empty result with no rows on the page builds a custom empty state. It shows a blank
        // message and an action button wired through ClickDispatcher to a kind-2 listener, which
        // takes the add-favourite path.
        if (entities.isEmpty() && !hasDataInPage()) {
            EmptyLayout emptyLayout = binding.emptyLayout;
            FavoriteClickListener listener = new FavoriteClickListener(this, 2);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.loadingView.setVisibility(View.GONE);
            emptyLayout.iconView.setVisibility(View.GONE);
            emptyLayout.retryView.setVisibility(View.GONE);
            emptyLayout.messageView.setVisibility(View.VISIBLE);
            emptyLayout.messageView.setText("");
            emptyLayout.descriptionView.setVisibility(View.GONE);
            emptyLayout.actionView.setVisibility(View.VISIBLE);
            emptyLayout.actionView.setOnClickListener(new ClickDispatcher(listener, 2));
            footer.setVisibility(View.GONE);
            // Apply the new footer height to the refresh layout and re-lay out its footer.
            binding.refreshLayout.setFooterHeight(DisplayUtil.getSmallerScreenSide());
        } else {
            // With rows to show, or rows already on the page, the normal content is displayed.
            binding.emptyLayout.showContent();
        }
        binding.refreshLayout.finishRefresh(true);
        // The footer shows only for a non-empty list. If the list is empty but old rows remain,
        // the content stays visible while the footer is hidden.
        footer.setVisibility(entities.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any type other than FAVORITE_CASH is logged under the futures screen name.
        if (getMarketType() == MarketType.FAVORITE_CASH) {
            AnalyticsTracker.logFragmentScreen(this, "币币自选页");
        } else {
            AnalyticsTracker.logFragmentScreen(this, "合约自选页");
        }
    }

    private FragmentMarketDataBinding getBinding() {
        return binding;
    }
}
