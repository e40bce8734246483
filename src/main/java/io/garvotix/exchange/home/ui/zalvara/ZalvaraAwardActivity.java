/*
 * Lists the awards waiting to be received and claims them. The first load and every reload go
 * through awardAdapter.refresh, which asks the view model for awards. The claim button asks the
 * view model to claim, and both results come back through the stakingRules and claimResult
 * observers. The claim button is throttled to one click per second, so a quick double tap sends
 * one claim.
 */
package io.garvotix.exchange.home.ui.zalvara;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.concurrent.TimeUnit;

import app.zalvara.ui.ZalvaraAwardClickListener;
import app.zalvara.ui.ZalvaraAwardObserver;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityZalvaraAwardBinding;
import io.garvotix.exchange.home.ui.zalvara.adapter.ZalvaraAwardAdapter;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import rxview.ViewClicks;

/**
 * Launchpool awards waiting to be received (ZalvaraAwardObserver 0) and receiving them
 * (ZalvaraAwardObserver 1 shows the success page). ZalvaraAwardClickListener 0 goes back;
 * awardAdapter.refresh reloads the list (ActionConsumer 1).
 */
public class ZalvaraAwardActivity extends BaseActivity {

    /** Reloads the awards. */
    public final class AwardRefresher {
        /**
         * The argument is ignored, and each call reloads the whole list.
         */
        public void refresh(String unused) {
            viewModel.loadAwards();
        }
    }

    public ActivityZalvaraAwardBinding binding;
    public ZalvaraViewModel viewModel;
    public ZalvaraAwardAdapter adapter;
    /**
     * Created with the activity. As an inner class it uses the activity's viewModel, which must be
     * assigned before the first refresh call, or that call throws.
     */
    public final AwardRefresher awardAdapter = new AwardRefresher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZalvaraAwardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new ZalvaraAwardClickListener(this, 0));
        adapter = new ZalvaraAwardAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(ZalvaraViewModel.class);
        addDisposable(ViewClicks.clicks(binding.btnClaim).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> viewModel.claimAwards()));
        viewModel.stakingRules.observe(this, new ZalvaraAwardObserver(this, 0));
        viewModel.claimResult.observe(this, new ZalvaraAwardObserver(this, 1));
        binding.emptyLayout.showLoading();
        // Comes after viewModel is assigned and the observers are registered, so the request has a
        // view model to run on and its result has observers to reach.
        awardAdapter.refresh("");
    }
}
