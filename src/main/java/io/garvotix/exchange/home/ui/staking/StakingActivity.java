/*
 * Inflates the staking layout, makes the toolbar the action bar with a back arrow, and sends both
 * the toolbar's navigation click and the image view's click to StakingClickListener. The product
 * list itself is AllStakingFragment, which goes into the content container.
 */
package io.garvotix.exchange.home.ui.staking;

import android.os.Bundle;

import com.ascendex.exchange.R;

import app.staking.listeners2.StakingClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityStakingBinding;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;

/**
 * Staking products, shown by AllStakingFragment. StakingClickListener 0 goes back, 1 opens the
 * earn records (login first).
 */
public class StakingActivity extends BaseActivity {
    public ActivityStakingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStakingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_staking_title));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new StakingClickListener(this, 0));
        binding.imageView.setOnClickListener(new StakingClickListener(this, 1));
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // already there, and replacing it again would put a new instance in its place and lose its
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fmContent.getId(), new AllStakingFragment())
                    .commit();
        }
    }
}
