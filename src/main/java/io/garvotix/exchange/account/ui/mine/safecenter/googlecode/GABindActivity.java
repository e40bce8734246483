/*
 * Hosts the authenticator binding screen. It sets up the toolbar, creates the activity-scoped
 * GABindViewmodel and observes its bindResult, then adds a PelneBexFragment to app_container with
 * the launching intent's bundle as the fragment's arguments.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.googlecode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;

import app.analytics.AnalyticsTracker;
import app.observer.ResultObserver;

/**
 * 谷歌绑定
 */
public class GABindActivity extends BaseActivity {

    public static final int REQUEST_CODE_DEFAULT = 0;
    public ActivityBaseContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        showBack();
        binding.toolbarLayout.setTitle(getResources().getString(R.string.app_account_google_verify));

        // Scoped to this activity, so PelneBexFragment, which fetches GABindViewmodel from its
        // host activity, works with this same instance and the same bindResult.
        GABindViewmodel viewModel = new ViewModelProvider(this).get(GABindViewmodel.class);
        viewModel.bindResult.observe(this, new ResultObserver(this, 11));

        // Read from the extra named bundle; if the intent has none, this is null and the
        // fragment's arguments are null too.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The container ID comes from the inflated binding, so the fragment goes into the
        // app_container of this layout.
        int containerId = binding.appContainer.getId();
        Fragment fragment = new PelneBexFragment();
        fragment.setArguments(bundle);
        transaction.add(containerId, fragment, "PelneBexFragment")
                .commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on each resume with a fixed screen name, so returning to the page records it
        // again.
        AnalyticsTracker.logActivityScreen(this, "谷歌验证绑定页");
    }
}
