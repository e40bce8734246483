/*
 * Binds conversion records into collapsible rows. Expansion state and the converted assets live on
 * each record, and bind rebuilds the detail rows from them every time, so expanding a record means
 * changing its flags and rebinding it.
 */
package io.garvotix.exchange.balance.ui.dalnoza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.databinding.ItemDalnoZaHistoryListBinding;
import io.garvotix.exchange.databinding.ItemDalnoZaHistoryListDetailBinding;

/**
 * Conversion records: time, status, platform tokens received and fee. An expanded record lists
 * the converted assets, fetched on the first tap (HistoryItemClickListener).
 */
public class DalnoZaHistoryAdapter extends BindingQuickAdapter<DalnoZaHistoryResult.DataBean, ItemDalnoZaHistoryListBinding> {
    /**
     * One formatter reused for every row, in the device's default locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public DalnoZaHistoryAdapter(List<DalnoZaHistoryResult.DataBean> data) {
        super(data);
    }

    @Override
    protected ItemDalnoZaHistoryListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ItemDalnoZaHistoryListBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemDalnoZaHistoryListBinding b, DalnoZaHistoryResult.DataBean item) {
        b.tvTime.setText(format.format(new Date(item.getTime())));
        b.tvStatus.setText(item.getStatus());
        // A missing token name leaves the amount followed by a single space.
        b.tvAmount.setText(item.platformTokenAmount + " " + (item.platformToken == null ? "" : item.platformToken));
        // A missing fee is shown as "0".
        b.tvFee.setText(getContext().getString(R.string.ba_dalnoza_fee, item.fee == null ? "0" : item.fee));
        b.ivArrow.setRotation(item.expansion ? 180f : 0f);
        // Rows are recycled, so detail rows left from an earlier record are cleared before any are
        // added; without this they would pile up.
        b.llDetail.removeAllViews();
        // An expanded record whose assets are null or empty keeps the detail area hidden, while
        // the arrow still points up.
        boolean show = item.expansion && item.smallAsset != null && !item.smallAsset.isEmpty();
        b.llDetail.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (DalnoZaHistoryResult.SmallAssetHistory asset : item.smallAsset) {
                ItemDalnoZaHistoryListDetailBinding row = ItemDalnoZaHistoryListDetailBinding.inflate(inflater, b.llDetail, false);
                // Asset amount and code on one line, for example "0.5" and "XRP" give "0.5 XRP",
                // with the platform tokens received for it beside.
                row.tvAsset.setText(asset.amount + " " + asset.assetCode);
                row.tvAmount.setText(asset.platformTokenAmount);
                b.llDetail.addView(row.getRoot());
            }
        }
    }
}
