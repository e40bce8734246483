/*
 * Hosts a ViewPager2 with three cash market lists, for USDT, USD and BTC, linked to a TabLayout by
 * TabLayoutMediator. onCreateView sets the pager adapter before attaching the mediator.
 * onViewCreated registers the page callback, starts observing the shared loading state and wires
 * the USD info image. onDestroyView undoes the mediator attachment and the page callback, and
 * removes the market view model's observers for the view's lifecycle owner.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.click.ClickHandler;
import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.TradingCoinDrawerBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class CashDrawerTabFragment extends BaseLazyFragment {
    /**
     * Index 0 is the USDT page.
     */
    public static final int DEFAULT_INDEX;

    public TradingCoinDrawerBinding binding;
    /**
     * A single callback instance is kept so that the unregister call in onDestroyView removes the
     * same object that was registered.
     */
    public final CashDrawerPageChangeCallback pageChangeCallback = new CashDrawerPageChangeCallback(this);
    public TabLayoutMediator tabLayoutMediator;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires arguments to have been set and to hold a Serializable under "drawType"; without
        // arguments, getArguments() returns null and this call throws.
        DrawType drawType = (DrawType) getArguments().getSerializable("drawType");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TradingCoinDrawerBinding.inflate(inflater, container);
        hashCode();
        // The adapter must be set before attach(), because TabLayoutMediator throws
        // IllegalStateException if the pager has no adapter.
        binding.viewPager.setAdapter(new MarketPageAdapter());
        // Type 0 takes the default branch of the configurator's onClick.
        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new CashDrawerTabConfigurator(this, 0));
        tabLayoutMediator.attach();
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        tabLayoutMediator.detach();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed.
        BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 6));
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.aboutUsdImage.setOnClickListener(new ClickHandler(this, 15));
    }

    /**
     * Passing the outer fragment ties the child list fragments to this fragment's child
     * FragmentManager and lifecycle.
     */
    public class MarketPageAdapter extends FragmentStateAdapter {

        protected MarketPageAdapter() {
            super(CashDrawerTabFragment.this);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Any position other than 0 or 1 yields BTC; with three items, only position 2 reaches
            // that branch.
            if (position == 0) {
                return CashDrawChildMarketFragment.newInstance(MarketType.USDT);
            } else if (position == 1) {
                return CashDrawChildMarketFragment.newInstance(MarketType.USD);
            } else {
                return CashDrawChildMarketFragment.newInstance(MarketType.BTC);
            }
        }

        @Override
        public final int getItemCount() {
            // This count must match the three tab labels in CashDrawerTabConfigurator.
            return 3;
        }
    }
}
