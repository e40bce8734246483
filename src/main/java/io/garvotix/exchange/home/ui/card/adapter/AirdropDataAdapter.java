package io.garvotix.exchange.home.ui.card.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.databinding.ItemAirDropDataLayoutBinding;
import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;

/** Airdrop rewards of the user: date, amount with asset, and status. */
public class AirdropDataAdapter extends BindingQuickAdapter<AirDropCoinInfo, ItemAirDropDataLayoutBinding> {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public AirdropDataAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected ItemAirDropDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ItemAirDropDataLayoutBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemAirDropDataLayoutBinding b, AirDropCoinInfo item) {
        b.tvTime.setText(format.format(new Date(item.datetime)));
        b.tvAmount.setText(item.amount + " " + item.asset);
        b.tvStatus.setText(item.status);
    }
}
