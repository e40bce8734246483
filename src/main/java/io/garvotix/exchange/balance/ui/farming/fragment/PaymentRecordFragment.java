/*
 * Fills in the shared paged record list for bill payments. It uses DispatchingListener kind 3 and
 * listLiveData of the fragment's own ViewModel. Each request is narrowed to the "asset" argument.
 * Rows reuse the bill row layout: the title carries the paid quantity and asset, the amount field
 * shows what the bill received, and status and creation time follow.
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
import io.garvotix.exchange.balance.ui.farming.entity.MiningOrdersPayment;
import io.garvotix.exchange.databinding.ItemElectricityBillRecordLayoutBinding;

/** Payments made toward the electricity bill (second page of the records screen). */
public class PaymentRecordFragment extends MiningRecordListFragment<MiningOrdersPayment, ItemElectricityBillRecordLayoutBinding> {

    @Override
    protected int listenerKind() {
        // Kinds 1 and 2 belong to the bill and transaction lists.
        return 3;
    }

    @Override
    protected BindingQuickAdapter<MiningOrdersPayment, ItemElectricityBillRecordLayoutBinding> createAdapter() {
        // One formatter per adapter, with the default locale and time zone, reused for every row.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return new BindingQuickAdapter<MiningOrdersPayment, ItemElectricityBillRecordLayoutBinding>(new ArrayList<>()) {
            @Override
            protected ItemElectricityBillRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemElectricityBillRecordLayoutBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemElectricityBillRecordLayoutBinding b, MiningOrdersPayment item) {
                // The paid quantity and asset are passed as format arguments, so their placement
                // is set by the string resource.
                b.tvTitle.setText(getString(R.string.ba_mining_payment, item.payingQty, item.payingAsset));
                // The amount column shows the received side, for example "30 USDT".
                b.tvAmount.setText(item.receivingQty + " " + item.receivingAsset);
                b.tvStatus.setText(item.status);
                // createTime is formatted as epoch milliseconds to the minute.
                b.tvTime.setText(time.format(new Date(item.createTime)));
            }
        };
    }

    @Override
    protected MutableLiveData<PagedResult> pages() {
        // Owned by this fragment's own ViewModel instance, so the bills tab does not receive these
        // pages.
        return viewModel.listLiveData;
    }

    @Override
    protected void request(int page, boolean refresh) {
        // An empty asset argument makes pageParams leave out the asset key.
        viewModel.loadPayments(asset, page, refresh);
    }
}
