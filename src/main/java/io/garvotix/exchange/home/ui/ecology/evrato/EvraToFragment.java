/*
 * Shows the user's release choice and the pending ASDP release, and routes the unlock, release,
 * lock and history buttons to EvraToClickConsumer. onViewCreated adds the history tabs and wires
 * the throttled clicks and observers. onResume reloads user and asset data, so the values refresh
 * every time the page resumes, not only on first creation. updateUserInfo is the view side of the
 * user observer.
 */
package io.garvotix.exchange.home.ui.ecology.evrato;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.concurrent.TimeUnit;

import evrato.EvraToClickConsumer;
import evrato.EvraToObserver;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentEvraToBinding;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;
import rxview.ViewClicks;

/**
 * ASDP private placement page of the ecosystem: the pending release, unlock and lock (transfer
 * between locked and tradable), where released tokens go, and the mining history. EvraToObserver
 * 0 shows the user's release option, 1 the pending release; EvraToClickConsumer 0 unlock,
 * 1 release setting, 2 lock, 3 history at the selected tab.
 */
public class EvraToFragment extends BaseFragment {
    public FragmentEvraToBinding binding;
    public EcologyMiningViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEvraToBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab order expenses, bonus, release matches MiningHistoryListFragment types 0, 1, 2
        // and the tabs of EvraToHistoryActivity.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.ba_mining_tab_expenses));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.ba_mining_tab_bonus));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.ba_mining_tab_release));
        // Each button passes one tap per second; the subscriptions go to addDisposable.
        addDisposable(ViewClicks.clicks(binding.btnUnlock).throttleFirst(1, TimeUnit.SECONDS).subscribe(new EvraToClickConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.btnRelease).throttleFirst(1, TimeUnit.SECONDS).subscribe(new EvraToClickConsumer(this, 1)));
        addDisposable(ViewClicks.clicks(binding.btnLock).throttleFirst(1, TimeUnit.SECONDS).subscribe(new EvraToClickConsumer(this, 2)));
        addDisposable(ViewClicks.clicks(binding.tvHistory).throttleFirst(1, TimeUnit.SECONDS).subscribe(new EvraToClickConsumer(this, 3)));
        // Fragment-scoped, created here so onResume, which runs after onViewCreated, finds it set.
        viewModel = new ViewModelProvider(this).get(EcologyMiningViewModel.class);
        // Bound to the view lifecycle, so observers stop when the view is destroyed and are added
        // fresh when it is recreated.
        viewModel.userLiveData.observe(getViewLifecycleOwner(), new EvraToObserver(this, 0));
        viewModel.bmxAssetLiveData.observe(getViewLifecycleOwner(), new EvraToObserver(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadUser();
        viewModel.loadBmxAsset();
    }

    /** Shows where released tokens go. */
    public void updateUserInfo(Object data) {
        // Anything other than a User, null included, leaves the line as it was.
        if (!(data instanceof User)) return;
        String option = ((User) data).getMiningOutputOption();
        // A null or empty option hides the line. "regular" shows the cash text, and any other
        // non-empty value, such as an unknown code, shows the staking text.
        binding.tvOutputOption.setVisibility(TextUtils.isEmpty(option) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(option)) {
            binding.tvOutputOption.setText(getString(R.string.ba_evrato_output,
                    getString(TextUtils.equals(option, "regular") ? R.string.ba_evrato_output_cash : R.string.ba_evrato_output_staking)));
        }
    }
}
