/*
 * Shows trading zones as tabbed pages, each listing one zone's assets. onCreateView binds the
 * views by hand and creates the fragment-scoped PlateListViewModel, which lazyLoad and
 * onViewCreated both use, so it must run before them. lazyLoad fetches the plate list.
 * onViewCreated hands each load result to FragmentStateObserver. VpAdapter turns each Plate2Item
 * into a PlateListFragment, passing the zone's assets and name in a Bundle.
 */
package io.garvotix.exchange.trading.draw.zone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import app.loadstate.LoadResult;
import app.ui.listener.PlateDrawRefreshListener;
import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.databinding.FmPlateListLayoutBinding;
import io.garvotix.exchange.market.entity.Plate2Item;
import io.garvotix.exchange.market.entity.ZoneAsset;
import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.market.viewmodel.PlateListViewModel;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PlateDrawFragment extends BaseLazyFragment {
    /**
     * Null until onCreateView runs. Scoped to this fragment, so a finished load survives the view
     * being destroyed and rebuilt while the fragment lives.
     */
    public PlateListViewModel viewModel;
    public FmPlateListLayoutBinding binding;
    public static final int defaultIndex = 0;

    @Override
    public final void lazyLoad() {
        // Loads when there is no result yet or the last one failed. A successful result is kept,
        // so showing the page again does not fetch it again.
        if (viewModel.plateList.getValue() == null || !((LoadResult) viewModel.plateList.getValue()).isSuccess())
            viewModel.loadPlates();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_plate_list_layout,container,false);
        // Bind the child views, failing on the first one that is missing
        int missingId = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout != null) {
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            missingId = R.id.smart_refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.smart_refresh_layout);
            if (refreshLayout != null) {
                missingId = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                if (tabLayout != null) {
                    missingId = R.id.viewpager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewpager);
                    if (viewPager != null) {
                        binding = new FmPlateListLayoutBinding(rootLayout, emptyLayout, refreshLayout, tabLayout, viewPager);
                        viewModel = new ViewModelProvider(this).get(PlateListViewModel.class);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading, error and the zones' tabs and pages, each from the plate list's load result.
        viewModel.plateList.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 9));
        // The pull gesture is off, so the listener below fires only if the layout is enabled
        // again.
        binding.smartRefreshLayout.setEnabled(false);
        binding.smartRefreshLayout.setOnRefreshListener(new PlateDrawRefreshListener(this));
    }

    public class VpAdapter extends FragmentStatePagerAdapter {
        public final List<Plate2Item> items;

        public VpAdapter(@NonNull FragmentManager fm, List<Plate2Item> items) {
            // Only the selected page is moved to RESUMED. The others stay at most STARTED, so
            // per-page resume work runs for the visible zone alone.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The list is kept by reference, and getCount and getPageTitle read it directly, so
            // changes to it need notifyDataSetChanged.
            this.items = items;
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            // A new PlateListFragment is built for each call. The "assets" and "title" keys are
            // read back by PlateListFragment in onAttach and onViewCreated.
            String title = items.get(position).getAssetZoneName();
            ArrayList<ZoneAsset> assets = items.get(position).getZoneAssetList();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("assets", assets);
            bundle.putString("title", title);
            Fragment fragment = new PlateListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The same zone name that getItem bundles as "title".
            return items.get(position).getAssetZoneName();
        }
    }
}
