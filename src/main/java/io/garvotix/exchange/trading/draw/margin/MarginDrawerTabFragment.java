/*
 * Hosts the margin market drawer: a ViewPager2 with three pages for USDT, USD and BTC quoted
 * markets, tied to a TabLayout by a mediator whose tab views come from MarginTabConfigurator. A
 * page-change callback toggles the USD info image. The app-wide market view model's loading state
 * is observed for the view's lifetime. onCreateView creates the binding and mediator that
 * onViewCreated and onDestroyView use. Teardown detaches the mediator, unregisters the callback
 * and removes observers held by the view lifecycle owner.
 */
package io.garvotix.exchange.trading.draw.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.click.ClickHandler;
import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.TradingCoinDrawerBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class MarginDrawerTabFragment extends BaseLazyFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Public so the page-change callback and tab configurator can reach the views; it is set in
     * onCreateView.
     */
    public TradingCoinDrawerBinding binding;
    public TabLayoutMediator tabLayoutMediator;

    /**
     * A single instance per fragment, so the object registered in onViewCreated is the same one
     * unregistered in onDestroyView.
     */
    public final MarginPageChangeCallback pageChangeCallback = new MarginPageChangeCallback(this);

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires the arguments bundle to be set and to hold a DrawType under drawType, otherwise
        // this line throws.
        DrawType drawType = (DrawType) getArguments().getSerializable("drawType");

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TradingCoinDrawerBinding.inflate(inflater, container);
        MarketPageAdapter pageAdapter = new MarketPageAdapter(this);
        this.binding.viewPager.setAdapter(pageAdapter);
        TradingCoinDrawerBinding drawerBinding = this.binding;
        TabLayout tabLayout = drawerBinding.tabLayout;
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new MarginTabConfigurator(this);
        ViewPager2 viewPager2 = drawerBinding.viewPager;
        // attach makes one tab per adapter page and calls onConfigureTab for positions 0 to 2.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy);
        tabLayoutMediator = mediator;
        mediator.attach();
        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        tabLayoutMediator.detach();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        BMApplication.getInstance().getMarketAllViewModel()
                .removeObservers(getViewLifecycleOwner());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(this.getViewLifecycleOwner(), new FragmentStateObserver(this, 8));
        binding.aboutUsdImage.setOnClickListener(new ClickHandler(this, 16));
        this.binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }


    public class MarketPageAdapter extends FragmentStateAdapter {
        @Override
        public final int getItemCount() {
            // Must agree with the positions handled in createFragment and the three labels set in
            // MarginTabConfigurator.
            return 3;
        }

        @Override
        public final Fragment createFragment(int position) {
            // Any position other than 0 or 1 gets the BTC page.
            return position == 0 ? MarginDrawChildMarketFragment.newInstance(MarketType.USDT) :
                    (position == 1 ? MarginDrawChildMarketFragment.newInstance(MarketType.USD) :
                            MarginDrawChildMarketFragment.newInstance(MarketType.BTC));
        }

        protected MarketPageAdapter(MarginDrawerTabFragment fragment) {
            super(fragment);
        }
    }

}
