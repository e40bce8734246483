/*
 * Shows either the account transfer records or the contract details of one symbol in a single
 * frame. The fragment and the toolbar title are both picked from the futureType extra. The
 * fragment is added only on a fresh start; after recreation the fragment manager restores the one
 * already there.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferFundsRecordBinding;

/**
 * Futures side pages in one frame, chosen by extra "futureType": the transfer records
 * (TransferFundsListFragment) or the contract details of extra "symbol"
 * (FuturesContractDetailFragment).
 */
public class TransferFundsRecordActivity extends BaseActivity {

    public enum FutureType {
        TRANSFER_RECORDS,
        CONTRACT_DETAILS
    }

    public ActivityTransferFundsRecordBinding binding;
    /**
     * Kept when the extra is missing or of another type, so a plain start shows the records.
     */
    public FutureType futureType = FutureType.TRANSFER_RECORDS;
    public String symbol;

    /**
     * symbol is used only with CONTRACT_DETAILS; callers passing TRANSFER_RECORDS may pass null.
     */
    public static void start(Activity activity, FutureType type, String symbol) {
        Intent intent = new Intent(activity, TransferFundsRecordActivity.class);
        intent.putExtra("futureType", type);
        intent.putExtra("symbol", symbol);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferFundsRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        Object type = getIntent().getSerializableExtra("futureType");
        if (type instanceof FutureType) futureType = (FutureType) type;
        symbol = getIntent().getStringExtra("symbol");
        boolean details = futureType == FutureType.CONTRACT_DETAILS;
        // showBack hides the action bar's title, so the title goes on the toolbar itself.
        binding.toolbar.setTitle(getString(details ? R.string.ba_contract_details_title : R.string.ba_transfer_records));
        // Replacing again after recreation would drop the restored fragment and its state in favor
        // of a new one.
        if (savedInstanceState == null) {
            Fragment fragment = details ? FuturesContractDetailFragment.newInstance(symbol) : new TransferFundsListFragment();
            getSupportFragmentManager().beginTransaction().replace(binding.fmContent.getId(), fragment).commit();
        }
    }
}
