/*
 * Lists launchpool activities in pages of PAGE_SIZE, with pull-to-refresh and load-more, and
 * reloads the awards each time the screen resumes for a logged-in user. The page counter is shared
 * with the paging code: loadData(true) resets it to 1 before requesting, while loadData(false)
 * requests whatever page is current. The next page number must therefore be set before that call,
 * or the same page is fetched again. Results come back through the rules and stakingRules
 * LiveData, observed with the activity as owner.
 */
package io.garvotix.exchange.home.ui.zalvara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.auth.session.UserSession;
import app.zalvara.ui.ZalvaraActivityConsumer;
import app.zalvara.ui.ZalvaraActivityObserver;
import dispatch2.DispatchingListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.ActivityZalvaraBinding;
import io.garvotix.exchange.home.ui.zalvara.adapter.ZalvaraAdapter;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import rxview.ViewClicks;

/**
 * Launchpool activities, paged (ZalvaraActivityObserver 0), with a gift that animates while
 * awards wait to be received (ZalvaraActivityObserver 1). ZalvaraActivityConsumer 0 opens the
 * earn records, 1 the awards; back is EarnClickDispatcher 16; paging goes through
 * DispatchingListener 9.
 */
public class ZalvaraActivity extends BaseActivity {
    /**
     * Sent as the page size with every request.
     */
    public static final int PAGE_SIZE = 20;

    public ActivityZalvaraBinding binding;
    public ZalvaraViewModel viewModel;
    public ZalvaraAdapter adapter;
    /**
     * Final and given to the adapter, so it must be changed in place, never reassigned.
     */
    public final ArrayList<ZalvaraEntity> items = new ArrayList<>();
    /**
     * Page numbers start at 1, and a refresh resets the counter to 1.
     */
    public int page = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZalvaraActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZalvaraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new EarnClickDispatcher(this, 16));
        addDisposable(ViewClicks.clicks(binding.tvRecords).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ZalvaraActivityConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.ivGift).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ZalvaraActivityConsumer(this, 1)));
        adapter = new ZalvaraAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        DispatchingListener paging = new DispatchingListener(this, 9);
        // Pull-down and load-more both go through the one DispatchingListener, so refresh and
        // paging logic live in one place.
        binding.refreshLayout.setOnRefreshListener(layout -> paging.onLayout(binding.refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(paging::onRefresh);

        viewModel = new ViewModelProvider(this).get(ZalvaraViewModel.class);
        viewModel.rules.observe(this, new ZalvaraActivityObserver(this, 0));
        viewModel.stakingRules.observe(this, new ZalvaraActivityObserver(this, 1));
        binding.emptyLayout.showLoading();
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so awards load on the first show and reload each time
        // the screen comes back to the front.
        if (UserSession.instance.isLoggedIn()) viewModel.loadAwards();
    }

    /** true reloads from the first page, false asks for the next one. */
    public void loadData(boolean refresh) {
        // For example, after pages 1 to 3 are loaded, a refresh sets page back to 1 and requests
        // 20 items from the start.
        if (refresh) page = 1;
        viewModel.loadRules(page, PAGE_SIZE, refresh);
    }
}
