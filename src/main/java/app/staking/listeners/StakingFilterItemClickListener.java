/*
 * Keeps a single selection in each of the filter dialog's three lists. On a row click, the list
 * chosen by kind has isCheck cleared on every item, and then the tapped item is checked. The given
 * adapter is then refreshed, and the item is stored as the dialog's selected category, sort or
 * status.
 */
package app.staking.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.home.ui.staking.adapter.StakingFilterAdapter;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.home.ui.staking.fragment.StakingFilterDialogFragment;

/**
 * StakingFilterDialogFragment 内排序/类别/状态三个列表项点击适配器。
 *
 * <p>kind 取值：0=类别；1=排序；其他=状态。</p>
 */
public final class StakingFilterItemClickListener implements OnItemClickListener {

    public static final int KIND_CATEGORY = 0;
    public static final int KIND_SORT = 1;

    public final int kind;
    public final StakingFilterDialogFragment fragment;
    /**
     * This must be the adapter showing the list that kind selects, because it is the only one
     * refreshed after the check flags change.
     */
    public final StakingFilterAdapter adapter;

    public StakingFilterItemClickListener(StakingFilterDialogFragment fragment,
                                           StakingFilterAdapter adapter,
                                           int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        StakingFilterAdapter adapter = this.adapter;
        StakingFilterDialogFragment fragment = this.fragment;
        switch (kind) {
            case KIND_CATEGORY:
                // position must be a valid index into categoryFilters. For example, tapping row 2
                // of three leaves only item 2 checked and makes it selectedCategory.
                StakingFilter selectedItem = (StakingFilter) fragment.categoryFilters.get(position);
                // 取消所有选择
                for (Object r : fragment.categoryFilters) {
                    ((StakingFilter) r).isCheck = false;
                }
                // 选择当前点击的项
                selectedItem.isCheck = true;
                adapter.notifyDataSetChanged();
                // Nothing is applied to the staking list here; the choice is only recorded on the
                // dialog.
                fragment.selectedCategory = selectedItem;
                break;
            case KIND_SORT:
                StakingFilter selectedItemS = (StakingFilter) fragment.sortFilters.get(position);
                // 取消所有选择
                for (Object r : fragment.sortFilters) {
                    ((StakingFilter) r).isCheck = false;
                }
                // 选择当前点击的项
                selectedItemS.isCheck = true;
                adapter.notifyDataSetChanged();
                fragment.selectedSort = selectedItemS;
                break;
            // Any kind other than 0 or 1 works on statusFilters.
            default:
                // 设置当前选中的筛选项
                StakingFilter selectedItem2 = (StakingFilter) fragment.statusFilters.get(position);
                // 取消所有选择
                for (Object r : fragment.statusFilters) {
                    ((StakingFilter) r).isCheck = false;
                }
                // 选择当前点击的项
                selectedItem2.isCheck = true;
                adapter.notifyDataSetChanged();
                fragment.selectedStatus = selectedItem2;
                break;
        }
    }
}
