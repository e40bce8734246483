/*
 * Hosts the favourites editor as two swipeable pages, spot at position 0 and futures at position
 * 1, each a FavoriteEditedFragment. Tapping Complete collects each page's edited list through
 * IEditedResult and hands both to FavEditedViewModel. That view model's LiveData drives the
 * loading display, and on success the activity posts a FavoriteSortEvent and finishes. Other
 * screens open it with goFavoriteEditedActivity, whose isFutures extra picks the page shown first.
 */
package io.garvotix.exchange.market.ui.favorite.edite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.analytics.AnalyticsTracker;
import app.loadstate.LoadResult;
import app.wrap.FavoriteSortEvent;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityFavoriteEditLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteEditedActivity extends BaseActivity {

    private ActivityFavoriteEditLayoutBinding binding;
    private FavEditedViewModel favEditedViewModel;

    public class AdapterFav extends FragmentStateAdapter {
        public AdapterFav(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 gives a spot page and position 1 a futures page; the tab labels below
            // follow the same order.
            return FavoriteEditedFragment.newInstance(position != 0);
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoriteEditLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        favEditedViewModel = new ViewModelProvider(this).get(FavEditedViewModel.class);

        binding.marketVp.setAdapter(new AdapterFav(this));
        new TabLayoutMediator(binding.tabLayout, binding.marketVp,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        TextView label = (TextView) getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
                        if (position == 0) {
                            label.setText(getString(R.string.app_cash));
                        } else
                            label.setText(getString(R.string.tab_futures));
                        tab.setCustomView(label);
                    }
                })
                .attach();

        // The extra must use the same key as goFavoriteEditedActivity; when it is absent the spot
        // page opens, and the jump is made without animation.
        boolean isFutures = getIntent().getBooleanExtra("isFutures", false);
        binding.marketVp.setCurrentItem(isFutures ? 1 : 0, false);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvComplete.setOnClickListener(v -> {
            postEditedData();
        });
        favEditedViewModel.favoriteListLiveData.observe(this, this::onFavoriteListChanged);

        // Keeps the other page created as well, so postEditedData can find both fragments; a page
        // that was never created would add no list, and its side would be sent empty.
        binding.marketVp.setOffscreenPageLimit(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logActivityScreen(this, "自选编辑页");
    }

    private void postEditedData() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        ArrayList<String> all = new ArrayList<>();
        ArrayList<String> futures = new ArrayList<>();
        // Each matching fragment replaces, rather than extends, the list for its side, so if two
        // fragments report the same side the later one wins.
        for (Fragment fragment : fragments) {
            if (fragment instanceof IEditedResult) {
                IEditedResult result = (IEditedResult) fragment;
                if (result.isFutures()) {
                    futures.clear();
                    futures.addAll(result.getEditedResultList());
                } else {
                    all.clear();
                    all.addAll(result.getEditedResultList());
                }
            }
        }
        // 更新自选接口
        favEditedViewModel.updateFavoriteListData(all, futures);
    }

    /**
     * Static form of the handler that forwards to the private instance method.
     */
    public static void onFavoriteListChanged(FavoriteEditedActivity activity, LoadResult loadResult) {
        activity.onFavoriteListChanged(loadResult);
    }

    /**
     * Every state goes to the base loading display; only a successful result whose data is true
     * tells listeners to re-sort favourites and closes the screen.
     */
    private void onFavoriteListChanged(LoadResult loadResult) {
        updateLoading(loadResult, true);
        if (loadResult.isSuccess() && (boolean) loadResult.data) {
            EventBus.getDefault().post(new FavoriteSortEvent());
            finish();
        }
    }

    /**
     * Entry point for other screens; passing isFutures true opens the editor on the futures page.
     */
    public static void goFavoriteEditedActivity(Activity activity, boolean isFutures) {
        Intent intent = new Intent(activity, FavoriteEditedActivity.class);
        intent.putExtra("isFutures", isFutures);
        activity.startActivity(intent);
    }
}
