/*
 * Drives the address management screen through three inputs: pull-to-refresh, the search box and
 * the per-row remove button. A refresh clears the search text and the adapter's rows, then asks
 * the view model to load the addresses again. Searching copies a filtered view of the full list
 * held in addressListLiveData into the adapter, so the adapter never holds the master copy.
 * Tapping a row's address_edit child opens a confirmation dialog whose confirm button is an
 * AddressDeleteConfirmListener for that row.
 */
package app.withdraw.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.loadstate.LoadResult;
import searching.SearchListener;
import refresh.listeners.OnLayoutListener;

public final class AddressManageListener implements SearchListener, OnItemChildClickListener, OnLayoutListener {
    public final WithdrawAddressManageActivity activity;

    public AddressManageListener(WithdrawAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayout(SmartRefreshLayout loader) {
        // The search text is reset so the reloaded list is not shown under an old query.
        TextView searchText = activity.binding.searchLayout.searchText;
        if (searchText != null) {
            searchText.setText("");
        }
        activity.adapter.getData().clear();
        activity.adapter.notifyDataSetChanged();
        activity.viewModel.loadAddresses();
    }

    @Override
    public void onSearchChanged(String s) {
        String query = s.trim();
        // Filtering needs loaded data, so while the cached list is null or empty the search input
        // leaves the rows untouched.
        if (((LoadResult) activity.viewModel.addressListLiveData.getValue()).data != null
                && !((List) ((LoadResult) activity.viewModel.addressListLiveData.getValue()).data).isEmpty()) {
            // An empty or blank query restores every cached address to the adapter.
            if (TextUtils.isEmpty(query)) {
                activity.adapter.getData().clear();
                activity.adapter.getData().addAll((Collection) ((LoadResult) activity.viewModel.addressListLiveData.getValue()).data);
                activity.adapter.notifyDataSetChanged();
            } else {
                // Keep only the addresses whose asset contains the query
                ArrayList list = new ArrayList<>();
                // Each pass starts from the cached full list rather than the adapter's current
                // rows, so widening a query brings back rows that an earlier, narrower query
                // removed. The match is case-sensitive: query "US" keeps asset "USDT" but not
                // "usdt".
                for (AllWithdrawAddressEntity.WalletsBean bean : (List<AllWithdrawAddressEntity.WalletsBean>) ((LoadResult) activity.viewModel.addressListLiveData.getValue()).data) {
                    if (bean.getAsset().contains(query)) {
                        list.add(bean);
                    }
                }
                activity.adapter.getData().clear();
                if (list.size() > 0) {
                    activity.adapter.getData().addAll(list);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // With no match the rows stay cleared and the activity's empty view is shown.
                    activity.adapter.notifyDataSetChanged();
                    activity.adapter.setEmptyView(activity.emptyView);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Only a tap on the address_edit child reacts. Position indexes the adapter's current,
        // possibly filtered rows, so the dialog gets the row the user sees.
        if (v.getId() == R.id.address_edit) {
            AllWithdrawAddressEntity.WalletsBean bean = (AllWithdrawAddressEntity.WalletsBean) activity.adapter.getData().get(position);
            String label = bean.getLabel();
            String addressId = bean.getAddressId();
            String address = bean.getAddressInfo().getAddrData().getAddress();
            String destTag = bean.getAddressInfo().getAddrData().getDestTag();
            String tagId = bean.getTagId();
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.title = "";
            dialog.subtitle = activity.getResources().getString(R.string.app_withdraw_address_remove);
            dialog.content = activity.getResources().getString(R.string.app_withdraw_address_remove_text);
            dialog.confirmListener = new AddressDeleteConfirmListener(activity, address, addressId, label, tagId, destTag);
            dialog.show(activity.getSupportFragmentManager(), "address");
        }
    }
}
