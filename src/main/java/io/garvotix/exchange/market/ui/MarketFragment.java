/*
 * Hosts the market screen: a five-page ViewPager with a TabLayout, a search entry and a favorites
 * count fetch. onCreateView builds the view binding by hand, and onViewCreated then wires the
 * pager, tabs and view models; the tab and page listeners read binding back from this fragment.
 * Market data loads when lazyLoad runs, and the home view model refreshes on every resume.
 */
package io.garvotix.exchange.market.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.ui.actions.ActionConsumer;
import app.analytics.AnalyticsTracker;
import app.consumers.ErrorHandlerConsumer;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.FmMarketLayoutBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.viewpager.MyViewPager;

public class MarketFragment extends BaseLazyFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView and read through the fragment by MarketTabSelectedListener and
     * MarketPageChangeListener.
     */
    public FmMarketLayoutBinding binding;
    /**
     * Both view models are assigned in onViewCreated; onResume and lazyLoad use them afterwards.
     */
    public HomeInitViewModel homeViewModel;
    public MarketAllViewModel marketViewModel;

    @Override
    public final void lazyLoad() {
        // Uses the application-wide view model shared with the tab pages. MarketTabConfigurator
        // passes true from its layout callback.
        marketViewModel.loadMarketAllData(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_market_layout, container, false);
        // id tracks the lookup in progress, so the exception names the first missing view; if
        // tab_layout is absent, the message shows that id.
        int id = R.id.nav_vp;
        MyViewPager navVp = (MyViewPager) ViewBindings.findChildViewById(rootView, R.id.nav_vp);
        if (navVp != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout != null) {
                id = R.id.tv_search;
                AppCompatTextView tvSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_search);
                if (tvSearch != null) {
                    // The layout's root must be a LinearLayout for this cast.
                    LinearLayout root = (LinearLayout) rootView;
                    binding = new FmMarketLayoutBinding(root, navVp, tabLayout, tvSearch);
                    return root;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not just the first display.
        AnalyticsTracker.logFragmentScreen(this, "行情页");
        homeViewModel.refresh();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so other fragments of the same activity get the same instance.
        // The market view model comes from the application instead.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeInitViewModel.class);
        marketViewModel = BMApplication.getInstance().getMarketAllViewModel();

        binding.tvSearch.setOnClickListener(new EarnClickDispatcher(this, 26));

        // Pages are managed by the child fragment manager, so they stay nested in this fragment.
        MarketPagerAdapter pagerAdapter = new MarketPagerAdapter(getChildFragmentManager());

        binding.navVp.setAdapter(pagerAdapter);
        // Up to three pages on each side stay attached. With only five pages, swiping seldom
        // rebuilds a page.
        binding.navVp.setOffscreenPageLimit(3);

        // These two listeners keep tab and page selection in step, each moving the other.
        binding.tabLayout.addOnTabSelectedListener(new MarketTabSelectedListener(MarketFragment.this));
        binding.navVp.addOnPageChangeListener(new MarketPageChangeListener(MarketFragment.this));

        // The favorite count is fetched on an IO thread and delivered on the main thread to the
        // action consumer. Errors go to the error-handler consumer.
        FavoriteHelper
                .INSTANCE
                .getTotalFavoriteCount(false)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ActionConsumer(this, 6), new ErrorHandlerConsumer(18));
    }
}
