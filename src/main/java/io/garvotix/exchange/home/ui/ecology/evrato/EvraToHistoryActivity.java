/*
 * Sets up the toolbar and a three-page pager whose page at each position is a
 * MiningHistoryListFragment of that type. It then opens the tab named by the "pos" extra.
 */
package io.garvotix.exchange.home.ui.ecology.evrato;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityEvraToHistoryBinding;
import io.garvotix.exchange.home.ui.ecology.fragment.mininghistory.MiningHistoryListFragment;

/**
 * Mining history of the ASD ecosystem in three tabs (mining expenses, bonuses, releases), each a
 * MiningHistoryListFragment. Extra "pos" picks the tab shown first.
 */
public class EvraToHistoryActivity extends BaseActivity {
    public ActivityEvraToHistoryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvraToHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar becomes the action bar first, so the title and back button land on it.
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_mining_history_title));
        showBack();
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position is the list type, so tab 0 shows type 0, and so on.
                return MiningHistoryListFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                // Must match the titles array length and the upper clamp on "pos".
                return 3;
            }
        });
        int[] titles = {R.string.ba_mining_tab_expenses, R.string.ba_mining_tab_bonus, R.string.ba_mining_tab_release};
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        // Clamped to 0..2, so 5 opens the release tab; false skips the scroll animation.
        binding.viewPager.setCurrentItem(Math.max(0, Math.min(2, getIntent().getIntExtra("pos", 0))), false);
    }
}
