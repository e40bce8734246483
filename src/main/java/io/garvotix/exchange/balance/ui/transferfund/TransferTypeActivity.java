/*
 * Builds the account list for one side of a transfer from the intent extras, marks the account now
 * on that side as selected, and shows every entry with the unpairable ones dimmed. A tap on a
 * usable row hands the whole list and the row position to TransferTypeSelectConsumer. The extras
 * are read only in onCreate, so the list is not rebuilt while the screen stays open.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.register.reset.ClickDispatcher;
import app.transfer.TransferLists;
import app.transfer.TransferTypeSelectConsumer;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferTypeBinding;
import io.garvotix.exchange.databinding.ItemTransferTypeBinding;

/**
 * Picks the account of one side of a transfer. Extras: "translateType" (FROM or TO, the side
 * being picked), "current" and "other" (the account names now on the picked and the other side).
 * Accounts that cannot pair with the other side are greyed out. The pick goes back as
 * "future_type" through TransferTypeSelectConsumer; ClickDispatcher 8 goes back.
 */
public class TransferTypeActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityTransferTypeBinding binding;
    /**
     * Holds the rows the adapter shows, and the click handler indexes it by adapter position, so
     * it has to stay the same list that was passed to the adapter and must not be reassigned after
     * onCreate.
     */
    public ArrayList<AssetTypeEntity> assetList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_transfer_pick_account));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 8));
        TransferType type = (TransferType) getIntent().getSerializableExtra("translateType");
        String current = getIntent().getStringExtra("current");
        String other = getIntent().getStringExtra("other");
        // Missing extras become empty strings and a missing side defaults to FROM, so the builder
        // never receives null; the other side's account is passed before the current one.
        assetList = TransferLists.buildAssetTypes(this, other == null ? "" : other, current == null ? "" : current,
                type == null ? TransferType.FROM : type);
        // Selection is recomputed here by a case-insensitive match against the current account.
        // For example, current "cash" selects an entry named "CASH". A null current matches
        // nothing, and an entry with a null name is never selected.
        for (AssetTypeEntity entity : assetList) {
            entity.selected = entity.assetType != null && entity.assetType.equalsIgnoreCase(current);
        }
        BindingQuickAdapter<AssetTypeEntity, ItemTransferTypeBinding> adapter = new BindingQuickAdapter<AssetTypeEntity, ItemTransferTypeBinding>(assetList) {
            @Override
            protected ItemTransferTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemTransferTypeBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemTransferTypeBinding b, AssetTypeEntity item) {
                b.tvType.setText(item.assetType);
                // A selected row stays enabled and at full opacity even when it cannot pair, so
                // the account already in place is not shown as unavailable; other rows that cannot
                // pair drop to 40% opacity.
                b.tvType.setEnabled(item.canSelected || item.selected);
                b.tvType.setAlpha(item.canSelected || item.selected ? 1f : 0.4f);
                b.getRoot().setSelected(item.selected);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            AssetTypeEntity entity = assetList.get(position);
            // Taps on dimmed rows are dropped here as well, because disabling the text view alone
            // does not stop the item click on the row.
            if (!entity.canSelected && !entity.selected) return;
            // An exception from the consumer is printed and swallowed, so a failed pick leaves the
            // screen open instead of crashing it.
            try {
                new TransferTypeSelectConsumer(this, assetList, position).accept(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }
}
