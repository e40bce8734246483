/*
 * Hosts the wallet fragment on its own screen and moves its pager whenever the shared view model's
 * tabTrigger gets a page index.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;

/**
 * The wallet on its own screen, opened on the page given by "sub_index". Setting
 * viewModel.tabTrigger later switches the page.
 */
public class BalanceActivity extends BaseActivity {
    public ActivityBaseContentBinding binding;
    public BalanceViewModel viewModel;
    public BalanceFragment fragment;

    public static void start(Activity activity, int subIndex) {
        activity.startActivity(new Intent(activity, BalanceActivity.class).putExtra("sub_index", subIndex));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.toolbarLayout.setTitle(getString(R.string.ba_balance_title));
        showBack();
        viewModel = new ViewModelProvider(this).get(BalanceViewModel.class);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores it
        // and the tag lookup below finds it again.
        if (savedInstanceState == null) {
            fragment = new BalanceFragment();
            fragment.setArguments(new Bundle());
            // commitNow adds the fragment synchronously, so the field points at an added fragment
            // before the observer is registered.
            getSupportFragmentManager().beginTransaction().add(R.id.app_container, fragment, "BalanceFragment").commitNow();
        } else {
            fragment = (BalanceFragment) getSupportFragmentManager().findFragmentByTag("BalanceFragment");
        }
        viewModel.tabTrigger.observe(this, index -> {
            // Skips the switch while the fragment or its view binding is missing, and ignores
            // values that are not Integer; false turns off the scroll animation.
            if (fragment != null && fragment.binding != null && index instanceof Integer) {
                fragment.binding.viewPager.setCurrentItem((Integer) index, false);
            }
        });
        if (savedInstanceState == null) {
            // Set only on a fresh start, with page 0 when the extra is absent; after recreation
            // the view model keeps its last value, which LiveData delivers to the new observer.
            viewModel.tabTrigger.setValue(getIntent().getIntExtra("sub_index", 0));
        }
    }
}
