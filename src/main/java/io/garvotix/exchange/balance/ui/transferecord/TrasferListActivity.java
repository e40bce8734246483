package io.garvotix.exchange.balance.ui.transferecord;

import android.os.Bundle;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTrasferListBinding;

/** Event transfer records, shown by TransferListFragment. */
public class TrasferListActivity extends BaseActivity {
    public ActivityTrasferListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrasferListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        // showBack hides the action bar's title, so the title goes on the toolbar itself.
        binding.toolbar.setTitle(getString(R.string.ba_transfer_records));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fmContent.getId(), new TransferListFragment())
                    .commit();
        }
    }
}
