/*
 * Hosts the ecosystem tabs on a ViewPager2 and starts the mining overview load. onCreate sets the
 * back and trade handlers, attaches the pager adapter and tab titles, opens the requested tab,
 * then creates the view model and loads.
 */
package io.garvotix.exchange.home.ui.ecology;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.concurrent.TimeUnit;

import app.ui.actions.ActionConsumer;
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.ActivityBtmxEcologyBinding;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment;
import io.garvotix.exchange.home.ui.ecology.fragment.AsdOtherFragment;
import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment;
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDetailFragment;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;
import rxview.ViewClicks;

/**
 * The ASD (platform token) ecosystem in four tabs built by MultiPageFragmentAdapter
 * (TYPE_BTMX_ECOSYSTEM), which keeps each page in the fields below. The mining overview is loaded
 * into the activity-scoped EcologyMiningViewModel the earn page observes. Back is
 * EarnClickDispatcher 15; the trade shortcut is ActionConsumer 0. Extra "pos" picks the tab.
 */
public class BtmxEcologyActivity extends BaseActivity {
    public ActivityBtmxEcologyBinding binding;
    public EcologyMiningViewModel viewModel;
    public BtmxFinancialFragment btmxFinancialFragment;
    public EvraToFragment evraToFragment;
    public TokenDetailFragment tokenDetailFragment;
    public AsdOtherFragment asdOtherFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBtmxEcologyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new EarnClickDispatcher(this, 15));
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap acts once. The subscription goes to addDisposable.
        addDisposable(ViewClicks.clicks(binding.tvTrade).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ActionConsumer(this, 0)));
        binding.viewPager.setAdapter(new MultiPageFragmentAdapter(this, this, MultiPageFragmentAdapter.TYPE_BTMX_ECOSYSTEM));
        // TabLayoutMediator asks for one title per pager position, so this array needs as many
        // entries as the adapter has pages.
        int[] titles = {R.string.ba_ecology_tab_financial, R.string.ba_ecology_tab_evrato, R.string.ba_ecology_tab_token, R.string.ba_ecology_tab_other};
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        // "pos" is clamped to 0..3, so 7 opens the last tab and -1 the first; false switches
        // without the scroll animation.
        binding.viewPager.setCurrentItem(Math.max(0, Math.min(3, getIntent().getIntExtra("pos", 0))), false);

        // Owned by this activity. The pages here call ViewModelProvider with themselves as owner,
        // so each gets its own instance, not this one.
        viewModel = new ViewModelProvider(this).get(EcologyMiningViewModel.class);
        viewModel.loadMiningInfo();
    }
}
