/*
 * Binds small balances on the conversion screen. BindingQuickAdapter inflates one row binding per
 * holder and calls bind for each item.
 */
package io.garvotix.exchange.balance.ui.dalnoza;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.databinding.ItemDalnoZaListBinding;

/** Rows of small balances to convert: check mark, logo, asset, available amount and BTC value. */
public class DalnoZaAdapter extends BindingQuickAdapter<SmallAsset, ItemDalnoZaListBinding> {

    public DalnoZaAdapter(List<SmallAsset> data) {
        super(data);
    }

    @Override
    protected ItemDalnoZaListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is not attached here because the list attaches it itself.
        return ItemDalnoZaListBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemDalnoZaListBinding b, SmallAsset item) {
        // The check mark is read from the item on every bind, so select-all can set the flags on
        // the items and redraw them, and recycled rows keep no stale marks.
        b.cbCheck.setChecked(item.isCheck());
        b.tvAssetName.setText(item.getAssetCode());
        b.tvAmount.setText(item.getAvailableAmount());
        b.tvBtcValue.setText(getContext().getString(R.string.ba_dalnoza_btc_value, item.getBtcValue()));
        // The placeholder shows until the logo loads.
        Glide.with(getContext()).load(item.getLogoUrl()).placeholder(R.mipmap.asset_loading_img).into(b.ivLogo);
    }
}
