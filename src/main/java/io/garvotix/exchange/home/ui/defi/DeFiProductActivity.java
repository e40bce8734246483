package io.garvotix.exchange.home.ui.defi;

import android.os.Bundle;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.ActivityDefiProductBinding;
import io.garvotix.exchange.home.ui.defi.fragment.DeFiProductListFragment;

/**
 * DeFi yield farming products, listed by DeFiProductListFragment. The records icon opens the earn
 * records (EarnClickDispatcher 12). Extra "pos" is the list page to show (only one exists).
 */
public class DeFiProductActivity extends BaseActivity {
    public ActivityDefiProductBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDefiProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_defi_title));
        showBack();
        binding.imageView.setOnClickListener(new EarnClickDispatcher(this, 12));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fmContent.getId(), new DeFiProductListFragment())
                    .commit();
        }
    }
}
