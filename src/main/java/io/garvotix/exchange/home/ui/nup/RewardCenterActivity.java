/*
 * Inflates the reward center layout and wires its back button. On a first creation it places a
 * RewardPointsFragment into the content container.
 */
package io.garvotix.exchange.home.ui.nup;

import android.os.Bundle;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.dashboard.pointsystem.RewardPointsFragment;
import io.garvotix.exchange.databinding.ActivityRewardCenterBinding;

/** Reward center: reward points and tasks, shown by RewardPointsFragment. Back is EarnClickDispatcher 19. */
public class RewardCenterActivity extends BaseActivity {
    public ActivityRewardCenterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRewardCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new EarnClickDispatcher(this, 19));
        // After recreation the fragment manager restores the fragment it already held. Adding
        // another one here would put a second instance over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fmContent.getId(), new RewardPointsFragment())
                    .commit();
        }
    }
}
