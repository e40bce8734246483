package io.garvotix.exchange.trading.options;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import dispatch.UiActionTask;

import io.garvotix.exchange.base.http.OptionServiceHolder;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityOptionsBinding;
import io.garvotix.exchange.trading.options.contracts.AvailableTabContractsFragment;
import io.garvotix.exchange.trading.options.entity.OptionToken;
import io.garvotix.exchange.trading.options.helper.OptionsLoginViewModel;
import io.garvotix.exchange.trading.options.history.OptTabHistoryFragment;
import io.garvotix.exchange.trading.options.position.OptTabPositionFragment;

/**
 * Up/down options screen. Three pages (contracts, positions, history) are switched by the radio
 * group; positions and history need a login. The pager sits in a scrolling page, so its height
 * follows the page content (updatePagerHeightForChild). Extras: "pos" is the page to open (-1 for
 * the default contracts page) and "isDay" opens the page's daily tab instead of the 30-minute one.
 */
public class OptionsActivity extends BaseActivity {
    public static final OptionsLauncher launcher = OptionsLauncher.INSTANCE;

    public ActivityOptionsBinding binding;
    public OptionsLoginViewModel viewModel;

    public static void start(Context context, int pos, boolean isDay) {
        OptionsLauncher.start(context, pos, isDay);
    }

    public ActivityOptionsBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(OptionsLoginViewModel.class);

        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new OptionsPagerAdapter());

        binding.rbCons.setOnClickListener(new OptionsClickListener(this, 0));
        binding.rbPositions.setOnClickListener(new OptionsClickListener(this, 1));
        binding.rbHistory.setOnClickListener(new OptionsClickListener(this, 2));
        binding.ivBack.setOnClickListener(new OptionsClickListener(this, 3));
        binding.tvQuestion1.setOnClickListener(new OptionsClickListener(this, 4));
        binding.tvQuestion2.setOnClickListener(new OptionsClickListener(this, 5));
        binding.tvQuestion3.setOnClickListener(new OptionsClickListener(this, 6));
        binding.tvQuestion4.setOnClickListener(new OptionsClickListener(this, 7));
        binding.ivTips.setOnClickListener(new OptionsClickListener(this, 8));
        binding.tvHowToPlay.setOnClickListener(new OptionsClickListener(this, 9));
        binding.tvTerms.setOnClickListener(new OptionsClickListener(this, 10));
        binding.tvManual.setOnClickListener(new OptionsClickListener(this, 11));

        // The options service keeps its own token; it is fetched once the exchange login exists.
        viewModel.loginResult.observe(this, result -> {
            if (result.isSuccess() && result.data instanceof OptionToken) {
                OptionServiceHolder.token = ((OptionToken) result.data).getToken();
            } else if (result.isError()) {
                handleErrorToast(result);
            }
        });
        if (UserSession.instance.isLoggedIn()) {
            viewModel.login();
        }

        int pos = getIntent().getIntExtra("pos", -1);
        boolean isDay = getIntent().getBooleanExtra("isDay", false);
        openPage(pos, isDay);
    }

    /**
     * Pages other than contracts need a login; without one the contracts page stays.
     */
    private void openPage(int pos, boolean isDay) {
        if (pos == 1 && UserSession.instance.isLoggedIn()) {
            binding.radioGroup.check(R.id.rb_positions);
            new OptionsClickListener(this, 1).onClick(binding.rbPositions);
        } else if (pos == 2 && UserSession.instance.isLoggedIn()) {
            binding.radioGroup.check(R.id.rb_history);
            new OptionsClickListener(this, 2).onClick(binding.rbHistory);
        } else {
            binding.radioGroup.check(R.id.rb_cons);
        }
        if (isDay) {
            // The page fragments exist only after the first layout pass, so the daily tab is
            // selected then.
            binding.viewPager.post(() -> {
                Fragment page = getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
                View root = page == null ? null : page.getView();
                ViewPager2 tabs = root == null ? null : root.findViewById(R.id.view_page2);
                if (tabs != null) {
                    tabs.setCurrentItem(1, false);
                }
            });
        }
    }

    /**
     * Resizes the pager to the measured height of the given page content once it is laid out.
     */
    public void updatePagerHeightForChild(View view) {
        view.post(new UiActionTask(24, view, this));
    }

    private final class OptionsPagerAdapter extends FragmentStateAdapter {
        OptionsPagerAdapter() {
            super(OptionsActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 1:
                    return new OptTabPositionFragment();
                case 2:
                    return new OptTabHistoryFragment();
                default:
                    return new AvailableTabContractsFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
