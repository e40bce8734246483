/*
 * Holds MiningRecordsFragment in the fmContent container under a toolbar with a back button. The
 * fragment is added only on first creation.
 */
package io.garvotix.exchange.balance.ui.farming;

import android.os.Bundle;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.farming.fragment.MiningRecordsFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityMiningRecordsBinding;

/** Deposits and withdrawals of the mining wallet, shown by MiningRecordsFragment. */
public class MiningRecordsActivity extends BaseActivity {
    public ActivityMiningRecordsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMiningRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_mining_records_title));
        showBack();
        // After recreation the fragment manager restores the existing fragment, and replacing it
        // again would discard that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fmContent.getId(), new MiningRecordsFragment())
                    .commit();
        }
    }
}
