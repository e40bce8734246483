/*
 * Base for market list screens that show MarketDataUIEntity rows in a vertical RecyclerView. A
 * subclass supplies the RecyclerView and adapter, and the "marketType" argument picks the market.
 * Incoming lists replace the adapter's rows, and the first delivery can restore a sort saved in
 * MMKV and set the sort menu's arrows to match. A long-press checks favourite status, shows a
 * popup through FavoriteStatusConsumer, and can toggle the favourite through changeFav and
 * FavoriteResultCallback. Sorting reorders the adapter's list in place under the shared static
 * lock. Restricted assets from the KR restriction check can be filtered out of the shown rows.
 */
package io.garvotix.exchange.market.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.loadstate.LoadResult;
import app.market.sort.MarketSorter;
import app.market.util.MarketSymbolFilter;
import app.wrap.FavoriteSortEvent;
import app.wrap.LabelHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.KrRestrictCheck;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMarketUIListFragment extends AbsMarketDataCenterFragment {


    /**
     * Null until getSortType resolves it lazily; changeSortAfterRenderData overwrites it.
     */
    public MarketSortType marketSortType = null;
    public MarketType marketType;
    public static final int defaultPosition =0;

    private MarkerSortMenuView markerSortMenu;
    private BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> adapter;
    /**
     * Stays empty unless enableCacheSort is called, and then the first-delivery sort restore in
     * onReceiveData is skipped.
     */
    private String filterCacheKey = "";
    private HomeInitViewModel homeInitViewModel;
    /**
     * Makes the cached-sort restore run once per fragment instance, so later data deliveries keep
     * the sort the user picked.
     */
    private boolean firstTimeLoadData=true;




    /**
     * Enables saving and restoring the sort under cacheKey; the menu must be the view whose arrows
     * reflect that sort.
     */
    public void enableCacheSort(String cacheKey, MarkerSortMenuView markerSortMenu){
        this.filterCacheKey = cacheKey;
        this.markerSortMenu= markerSortMenu;
    }

    public MarketSortType getDefaultSortType() {
        return null;
    }

    @Override
    public MarketType getMarketType() {
        return marketType;
    }

    @Override
    public MarketSortType getSortType() {
        // Resolution order is the subclass's getDefaultSortType, then the market type's default,
        // cached in the field; the local variable shadows the field until it is assigned.
        if (marketSortType == null) {
            MarketSortType marketSortType = getDefaultSortType();
            if (marketSortType == null) {
                marketSortType = MarketSortType.getDefSortType(marketType);
            }
            this.marketSortType = marketSortType;
        }
        return marketSortType;
    }


    @Override
    public void doNotifyDataSetChanged() {
        // RecyclerView throws if notified while computing layout, and a full refresh during a
        // scroll would disturb it, so the refresh is skipped then; a skipped refresh waits for a
        // later call such as onResume.
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !getRecyclerView().isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The market type must be passed in the fragment arguments under "marketType" before
        // attach, since getMarketType and getSortType read this field.
        marketType = (MarketType) getArguments().getSerializable("marketType");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the KR restriction result is shared with other fragments of
        // the same activity.
        homeInitViewModel = new ViewModelProvider(this.requireActivity()).get(HomeInitViewModel.class);
        homeInitViewModel.getKrRestrictCheck().observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getRecyclerView().setLayoutManager(layoutManager);
        // The adapter is created after super has registered the LiveData observers; delivery waits
        // until the view lifecycle is started, by which time the adapter is set.
        adapter = createAdapter();
        getRecyclerView().setAdapter(adapter);
        // Two separate handler instances serve clicks and long-clicks; both forward to this
        // fragment.
        adapter.setOnItemChildClickListener(new ItemChildClickHandler(this));
        adapter.setOnItemChildLongClickListener(new ItemChildClickHandler(this));
    }

    // Removes the restricted assets from the shown list
    public static void filterRestrictedAssets(BaseMarketUIListFragment fragment, LoadResult result) {
        // Acts only on a successful result with a non-empty restricted list; failures, null data
        // and an empty list leave the rows unchanged.
        if (result.isSuccess()) {
            KrRestrictCheck restrictCheck = (KrRestrictCheck) result.data;
            if (restrictCheck != null && restrictCheck.getRestrictedAssetList() != null
                    && !restrictCheck.getRestrictedAssetList().isEmpty()) {
                // Works on the adapter's current rows, not on the shared market list; for rows [A,
                // B, C] where only B matches the restricted list, the adapter ends up with [A, C].
                List<MarketDataUIEntity> data = fragment.adapter.getData();
                ArrayList<MarketDataUIEntity> list = new ArrayList<>();
                for (MarketDataUIEntity entity : data) {
                    if (MarketSymbolFilter.matchesSymbolList(entity, restrictCheck.getRestrictedAssetList())) {
                        continue;
                    }
                    list.add(entity);
                }
                // setNewInstance replaces the adapter's list with the filtered copy and refreshes
                // the whole list.
                fragment.adapter.setNewInstance(list);
            }
        }
    }

    public boolean isCanClick() {
        return hasDataInPage();
    }

    /**
     * True only when the shared list and the adapter both have at least one row; a list filtered
     * down to nothing counts as no data.
     */
    public boolean hasDataInPage() {
        return hasOriginData() && adapter != null && adapter.getData().size() > 0;
    }

    public BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void onReceiveData(List<MarketDataUIEntity> entityList) {
        // The adapter takes the delivered list as its data, so the later in-place sort reorders
        // that same list.
        adapter.setNewInstance(entityList);
        // Restores the saved sort only on the first delivery and only when both the cache key and
        // the menu were set through enableCacheSort.
        if(!TextUtils.isEmpty(filterCacheKey) && markerSortMenu!=null && firstTimeLoadData){
            firstTimeLoadData=false;
            // A missing key falls back to UN_RANK; a stored string that is not a constant name
            // makes valueOf throw IllegalArgumentException.
            MarketSortType marketSortType = MarketSortType.valueOf(MMKV.defaultMMKV().decodeString(filterCacheKey,
                    MarketSortType.UN_RANK.name()));
            // Descending (_H) sorts show a down arrow and ascending (_L) an up arrow; price sorts
            // update both price checkboxes.
            if (marketSortType == MarketSortType.H24_H ) {
                this.markerSortMenu.setDownArrow(this.markerSortMenu.h24Checkbox);
            } else if( marketSortType == MarketSortType.H24_L) {
                this.markerSortMenu.setUpArrow(this.markerSortMenu.h24Checkbox);
            } else if( marketSortType == MarketSortType.VOLUME_H) {
                this.markerSortMenu.setDownArrow(this.markerSortMenu.volumeCheckbox);
            } else if( marketSortType == MarketSortType.VOLUME_L) {
                this.markerSortMenu.setUpArrow(this.markerSortMenu.volumeCheckbox);
            } else if( marketSortType == MarketSortType.PRICE_H) {
                this.markerSortMenu.setDownArrow(this.markerSortMenu.nowPriceCheckbox);
                this.markerSortMenu.setDownArrow(this.markerSortMenu.nowPriceCheckbox1);
            } else if( marketSortType == MarketSortType.PRICE_L) {
                this.markerSortMenu.setUpArrow(this.markerSortMenu.nowPriceCheckbox);
                this.markerSortMenu.setUpArrow(this.markerSortMenu.nowPriceCheckbox1);
            }else{
                // Any other sort, including UN_RANK, clears the arrows on all three columns.
                this.markerSortMenu.setNoArrow(this.markerSortMenu.volumeCheckbox);
                this.markerSortMenu.setNoArrow(this.markerSortMenu.nowPriceCheckbox);
                this.markerSortMenu.setNoArrow(this.markerSortMenu.h24Checkbox);
            }
            // Applies the restored sort to the rows just set and writes the same value back to the
            // cache.
            changeSortAfterRenderData(marketSortType);

        }
    }


    public abstract RecyclerView getRecyclerView();

    public void OnItemChildClickListener(MarketDataUIEntity entity) {

    }

    public static boolean handleItemLongClick(BaseMarketUIListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        boolean handled = false;
        // Checks the position against the adapter passed in, so a stale index cannot reach get;
        // returning true tells the adapter the long-press was consumed.
        if (!adapter.getData().isEmpty() && position < adapter.getData().size()) {
            // The entity is read from the passed adapter, while the fragment's own adapter is
            // forwarded for the later item refresh.
            fragment.OnItemChildLongClickListener(view, (MarketDataUIEntity) adapter.getData().get(position),
                    fragment.adapter, position);
            handled = true;
        }
        return handled;
    }

    public void OnItemChildLongClickListener(View view, MarketDataUIEntity entity, BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> adapter, int position) {
        // The favourite lookup runs through io_main, so the popup is built by
        // FavoriteStatusConsumer on the main thread.
        FavoriteHelper.INSTANCE.isFavoriteCache(entity.getS()).compose(RxSchedulersHelper.io_main())
                .subscribe(new FavoriteStatusConsumer(this, view, entity, adapter, position));
    }

    public void changeFav(MarketDataUIEntity entity, boolean isAdd, PopupWindow popupWindow, BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> adapter, int position) {

        // isAdd picks ADD or REMOVE; the result is handled on the main thread, where
        // FavoriteResultCallback updates the row and dismisses the popup.
        FavoriteHelper.INSTANCE.changeFavorite(entity.getS(), isAdd ? FavoriteAction.ADD : FavoriteAction.REMOVE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(new FavoriteResultCallback(this, entity, adapter, position, popupWindow), true, true));
    }

    /**
     * Called by EventBus on the main thread when a LabelHolder is posted; it re-runs parseData on
     * the whole shared market list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteChangeEvent(LabelHolder labelHolder) {
        List<MarketDataUIEntity> data = BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue();
        parseData(data);
    }

    /**
     * Same rebuild as favoriteChangeEvent, triggered by a FavoriteSortEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteSortChange(FavoriteSortEvent event) {
        List<MarketDataUIEntity> data = BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue();
        parseData(data);
    }

    public abstract BaseQuickAdapter createAdapter();

    public void changeSortAfterRenderData(MarketSortType sortType) {
        // The choice is saved before sorting, so the next first delivery with the same key
        // restores it.
        MMKV.defaultMMKV().encode(filterCacheKey,sortType.name());
        // The sort and the notify are done under the shared lock, so another sort cannot reorder
        // the list while this one runs.
        synchronized (lock) {
            marketSortType = sortType;
            MarketSorter.sortMarketList(adapter.getData(), marketSortType);
            this.doNotifyDataSetChanged();
        }
        // Logs one analytics event per sort family, high and low sharing one event; UN_RANK and
        // other types log nothing.
        if (sortType == MarketSortType.H24_H || sortType == MarketSortType.H24_L) {
            AnalyticsTracker.logSimpleEvent("市场页涨跌切换点击");
        } else if (sortType == MarketSortType.PRICE_H || sortType == MarketSortType.PRICE_L) {
            AnalyticsTracker.logSimpleEvent("市场页最新价切换点击");
        } else if (sortType == MarketSortType.VOLUME_H || sortType == MarketSortType.VOLUME_L) {
            AnalyticsTracker.logSimpleEvent("市场页成交量切换点击");
        }
    }

    public void onSelectSortType(MarketSortType sortType){
        changeSortAfterRenderData(sortType);
    }


}
