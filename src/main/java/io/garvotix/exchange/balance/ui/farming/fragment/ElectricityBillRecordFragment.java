/*
 * Fills in the shared paged record list for monthly bills. It uses DispatchingListener kind 1, a
 * row adapter for MiningOrdersFee, and the bills LiveData of the fragment's own ViewModel. Each
 * request is narrowed to the "asset" argument. Rows show the billing period as a day range, the
 * amount with its asset, the raw status and the creation time.
 */
package io.garvotix.exchange.balance.ui.farming.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.farming.entity.MiningOrdersFee;
import io.garvotix.exchange.databinding.ItemElectricityBillRecordLayoutBinding;

/** Monthly electricity bills of the mining account (first page of the records screen). */
public class ElectricityBillRecordFragment extends MiningRecordListFragment<MiningOrdersFee, ItemElectricityBillRecordLayoutBinding> {

    @Override
    protected int listenerKind() {
        // The other two record lists use kinds 2 and 3.
        return 1;
    }

    @Override
    protected BindingQuickAdapter<MiningOrdersFee, ItemElectricityBillRecordLayoutBinding> createAdapter() {
        // Both formatters are built once per adapter and reused by every bind; they follow the
        // device's default locale and time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return new BindingQuickAdapter<MiningOrdersFee, ItemElectricityBillRecordLayoutBinding>(new ArrayList<>()) {
            @Override
            protected ItemElectricityBillRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemElectricityBillRecordLayoutBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemElectricityBillRecordLayoutBinding b, MiningOrdersFee item) {
                // Both bounds are read as epoch milliseconds; for example, in a UTC time zone
                // startTime 0 formats as 1970-01-01.
                b.tvTitle.setText(getString(R.string.ba_mining_bill_period, day.format(new Date(item.startTime)), day.format(new Date(item.endTime))));
                // Quantity and asset are joined by a space, for example "12.5 USDT".
                b.tvAmount.setText(item.amount + " " + item.asset);
                b.tvStatus.setText(item.status);
                b.tvTime.setText(time.format(new Date(item.createTime)));
            }
        };
    }

    @Override
    protected MutableLiveData<PagedResult> pages() {
        // The base class obtains the ViewModel with this fragment as owner, so this LiveData is
        // not shared with the payments tab.
        return viewModel.detailLiveData;
    }

    @Override
    protected void request(int page, boolean refresh) {
        // When the asset argument is empty, pageParams leaves out the asset key and the list is
        // not narrowed.
        viewModel.loadFees(asset, page, refresh);
    }
}
