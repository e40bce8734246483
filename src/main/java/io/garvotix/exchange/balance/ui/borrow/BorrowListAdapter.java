/*
 * Binds a list of borrow records, supplied and changed by the caller, to rows with a formatted
 * time and a two-way status. The list is held by reference, so new pages show once the caller
 * notifies the adapter.
 */
package io.garvotix.exchange.balance.ui.borrow;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.garvotix.exchange.databinding.ItemBorrowListBinding;
import io.garvotix.exchange.kline.entity.BorrowEntity;

/** Rows of the borrow history: asset, amount, interest, status and time of each loan. */
public class BorrowListAdapter extends RecyclerView.Adapter<BorrowListAdapter.Holder> {
    private final List<BorrowEntity.BorrowRecord> items;
    /**
     * A single formatter serves every row and uses the device's default locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public BorrowListAdapter(List<BorrowEntity.BorrowRecord> items) {
        // The list is stored, not copied: BorrowListActivity passes its dataList, and paging into
        // that list is what changes the rows.
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemBorrowListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BorrowEntity.BorrowRecord record = items.get(position);
        ItemBorrowListBinding b = holder.binding;
        b.tvAsset.setText(record.asset);
        b.tvAmount.setText(record.amount);
        b.tvInterest.setText(record.interest);
        // Status is matched by substring, ignoring case: "Repaid" or "REPAID_PARTIAL" count as
        // repaid, while null or any other text shows as open.
        boolean repaid = record.status != null && record.status.toLowerCase(Locale.ROOT).contains("repaid");
        b.tvStatus.setText(repaid ? R.string.ba_borrow_status_repaid : R.string.ba_borrow_status_open);
        // Time is in epoch milliseconds; zero or a negative value shows blank rather than a 1970
        // date.
        b.tvTime.setText(record.time > 0 ? format.format(new Date(record.time)) : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row binding so that binding a row reaches its views directly.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemBorrowListBinding binding;

        public Holder(ItemBorrowListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
