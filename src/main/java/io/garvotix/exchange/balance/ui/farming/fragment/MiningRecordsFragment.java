/*
 * Fills in the shared paged record list for mining wallet transactions. It uses
 * DispatchingListener kind 2 and historyLiveData of the fragment's own ViewModel. Each row is
 * labelled withdraw or deposit from its transaction type text and shows amount with asset, raw
 * status and time. Unlike the two electricity lists, its request ignores the "asset" argument.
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
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.databinding.ItemMiningRecordsLayoutBinding;

/** Deposits and withdrawals of the mining wallet. */
public class MiningRecordsFragment extends MiningRecordListFragment<Transactions, ItemMiningRecordsLayoutBinding> {

    @Override
    protected int listenerKind() {
        // Kinds 1 and 3 belong to the bill and payment lists.
        return 2;
    }

    @Override
    protected BindingQuickAdapter<Transactions, ItemMiningRecordsLayoutBinding> createAdapter() {
        // Built once per adapter and shared by all rows; it uses the default locale and time zone.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return new BindingQuickAdapter<Transactions, ItemMiningRecordsLayoutBinding>(new ArrayList<>()) {
            @Override
            protected ItemMiningRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemMiningRecordsLayoutBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemMiningRecordsLayoutBinding b, Transactions item) {
                // Lower-cases with Locale.ROOT so the match does not depend on the device
                // language. For example, "WITHDRAWAL" counts as a withdrawal, while "DEPOSIT", any
                // other text, or a null type is shown as a deposit.
                boolean withdraw = item.transactionType != null && item.transactionType.toLowerCase(Locale.ROOT).contains("withdraw");
                b.tvType.setText(withdraw ? R.string.ba_mining_withdraw : R.string.ba_mining_deposit);
                b.tvAmount.setText(item.amount + " " + item.asset);
                b.tvStatus.setText(item.status);
                // item.time is taken as epoch milliseconds.
                b.tvTime.setText(time.format(new Date(item.time)));
            }
        };
    }

    @Override
    protected MutableLiveData<PagedResult> pages() {
        return viewModel.historyLiveData;
    }

    @Override
    protected void request(int page, boolean refresh) {
        // No asset is passed, and the ViewModel builds these params with a null asset, so the list
        // is never narrowed.
        viewModel.loadTransactions(page, refresh);
    }
}
