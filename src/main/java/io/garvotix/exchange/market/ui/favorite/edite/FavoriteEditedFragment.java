/*
 * Shows one side's favourites, spot or futures according to the isFutures argument, as a
 * reorderable, checkable list. The rows come from MarketAllViewModel, start unchecked, and live in
 * the adapter's list. Drags, move-to-top and delete all rewrite that list in place. The adapter
 * calls back into this fragment to start drags, move rows to the top and update the Delete button
 * and select-all box. Nothing is sent from here: the activity later reads the final order through
 * getEditedResultList.
 */
package io.garvotix.exchange.market.ui.favorite.edite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.ItemClickListener;
import app.favorite.ProductRepository;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFavoriteEditMarketListBinding;
import io.garvotix.exchange.market.adapter.FavoriteEditMarketAdapter;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteEditedFragment extends BaseFragment implements ProductRepository, ItemClickListener, View.OnClickListener, IEditedResult {

    /**
     * Records which side this page edits; it is filled from the arguments in onAttach and reported
     * through isFutures().
     */
    boolean isFutures = false;

    private FavoriteEditMarketAdapter adapter;
    private FragmentFavoriteEditMarketListBinding binding;

    public static FavoriteEditedFragment newInstance(boolean isFutures) {
        Bundle args = new Bundle();
        FavoriteEditedFragment fragment = new FavoriteEditedFragment();
        args.putBoolean("isFutures", isFutures);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Expects the arguments set by newInstance; reading them here makes isFutures ready before the
     * view is built.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        isFutures = args.getBoolean("isFutures");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFavoriteEditMarketListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoriteEditMarketAdapter();
        // Both fields point back at this fragment, which is how the adapter reaches the drag,
        // move-to-top and selection callbacks below.
        adapter.touchHelper = this;
        adapter.clickHandler = this;
        binding.recyclerView.setAdapter(adapter);

        // The helper must exist before any row asks startDragItem to begin a drag.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        ArrayList<MarketDataUIEntity> list = MarketAllViewModel.getFavoriteEntities(isFutures);

        if (list.isEmpty()) {
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            // Clears any earlier selection so each editing session starts with nothing checked.
            resetDataChecked(list);
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

        binding.cbAll.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
    }

    private void resetDataChecked(List<MarketDataUIEntity> dataList) {
        for (MarketDataUIEntity dataSource : dataList) {
            dataSource.isChecked = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                favBtnDelete();
                break;
            case R.id.cb_all:
                favBtnAllSelect();
                break;
        }
    }

    private ItemTouchHelper itemTouchHelper;

    @Override
    public void enableDelete(boolean enable) {
        if (enable != binding.btnDelete.isEnabled()) {
            binding.btnDelete.setEnabled(enable);
        }
    }

    /**
     * setChecked does not fire the box's click listener, so syncing the box here does not rerun
     * favBtnAllSelect and re-check every row.
     */
    @Override
    public void selectAll(boolean select) {
        if (select != binding.cbAll.isChecked()) {
            binding.cbAll.setChecked(select);
        }
    }

    /**
     * Reflects the adapter list as it stands after any drags, moves to top and deletes, converted
     * to strings by FavoriteHelper.
     */
    @Override
    public List<String> getEditedResultList() {
        List<MarketDataUIEntity> datas = adapter.getData();
        return FavoriteHelper.INSTANCE.mapSortFavoriteInfoData(datas);
    }

    @Override
    public boolean isFutures() {
        return isFutures;
    }

    /**
     * A drag starts by long press or through startDragItem and moves only up and down; swipe flags
     * are zero, so onSwiped is never reached.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true; //开启长按拖动
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder target) {
            return true; //可相互替换位置
        }

        // Runs each time the dragged row crosses another; swapping the two entries keeps the data
        // list in the order shown, which getEditedResultList depends on.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Collections.swap(adapter.getData(), viewHolder.getAdapterPosition(),
                    target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        // Tells the row through onItemSelected when a drag begins; clearView calls onItemClear
        // when the row is dropped.
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ItemTouchHelperViewHolder itemViewHolder =
                            (ItemTouchHelperViewHolder) viewHolder;
                    itemViewHolder.onItemSelected();
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemClear();
            }
        }
    };

    @Override
    public void startDragItem(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Bubbles the row up one place at a time. From position 3 the swaps are (3,2), (2,1) and
     * (1,0), so the row ends at 0 and rows 0 to 2 each shift down one, matching notifyItemMoved(3,
     * 0). Position 0 changes nothing.
     */
    @Override
    public void startTopItem(View view, int position) {
        adapter.notifyItemMoved(position, 0);
        while (position > 0) {
            Collections.swap(adapter.getData(), position, position - 1);
            position--;
        }
    }

    /**
     * Applies the box's new state to every row, sets selectedIndex to the count of checked rows
     * (all of them or zero), and enables Delete only when all are checked.
     */
    private void favBtnAllSelect() {
        for (MarketDataUIEntity favItem : adapter.getData()) {
            favItem.isChecked = binding.cbAll.isChecked();
        }
        adapter.notifyDataSetChanged();
        adapter.selectedIndex = binding.cbAll.isChecked() ? adapter.getData().size() : 0;
        binding.btnDelete.setEnabled(binding.cbAll.isChecked());
    }

    /**
     * Removes checked rows from the on-screen list only; the server and local store are untouched
     * until Complete. With no scheduler given, the filter runs and the list is replaced
     * synchronously during the click.
     */
    private void favBtnDelete() {
        if (adapter.getData().size() <= 0) {
            return;
        }
        // keep only the unchecked items
        Observable.fromIterable(adapter.getData())
                .filter(item -> !item.isChecked)
                .toList()
                .subscribe(remainData -> updateListAfterDelete(this, remainData));

    }

    /** Shows the items left after a delete; none is checked, so Delete is disabled. */
    public static void updateListAfterDelete(FavoriteEditedFragment fragment, List remainData) {
        // setList swaps in the reduced list, so later drags and getEditedResultList work only on
        // the rows that are left.
        fragment.adapter.setList(remainData);
        fragment.adapter.selectedIndex = 0;
        fragment.adapter.notifyDataSetChanged();
        fragment.binding.btnDelete.setEnabled(false);
    }
}
