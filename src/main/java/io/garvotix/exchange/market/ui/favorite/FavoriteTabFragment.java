/*
 * Hosts two FavoriteFragment pages, cash at position 0 and futures at position 1, in a ViewPager2
 * linked to a TabLayout by TabLayoutMediator. onCreateView binds the views by hand and throws if a
 * required child is missing, then initView wires the adapter, the mediator and the edit button.
 * The edit button opens the favourite editor for the current page when logged in, and the login
 * screen otherwise. Its visibility is rechecked on every resume from the login state, the shared
 * market list and the total favourite count.
 */
package io.garvotix.exchange.market.ui.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketFavoriteTabLayoutBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.Collection;

public class FavoriteTabFragment extends BaseFragment {

    FragmentMarketFavoriteTabLayoutBinding binding;

    private MarketPageAdapter marketPageAdapter;

    private TabLayoutMediator mediator;

    private void initView() {
        // Passing this fragment as host makes the pages child fragments that follow its lifecycle.
        this.marketPageAdapter = new MarketPageAdapter(this);
        binding.marketVp.setAdapter(marketPageAdapter);
        mediator = new TabLayoutMediator(binding.tabLayout, binding.marketVp, this::setTabText);
        // The pager adapter must be set before attach, since TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        mediator.attach();
        binding.ivEdit.setOnClickListener(this::onEditClick);
    }

    /** Lets a shared consumer show or hide the edit button for a favourite count. */
    public static void checkEditButtonVisibility(FavoriteTabFragment fragment, int switchCount) throws Exception {
        fragment.updateEditButtonVisibility(switchCount);
    }

    private void updateEditButtonVisibility(Integer switchCount) throws Exception {
        // INVISIBLE keeps the button's space in the layout. A count of 0 or less hides it, and a
        // null Integer would throw on unboxing.
        binding.ivEdit.setVisibility(switchCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Sets the custom tab view of the tab at position (used as a tab configurator). */
    public static void initViewTabText(FavoriteTabFragment fragment, TabLayout.Tab tab, int position) {
        fragment.setTabText(tab, position);
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        // Only positions 0 and 1 get a custom tab view, matching the adapter's two pages.
        if (position == 0) {
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText(getString(R.string.app_cash));
            tab.setCustomView(textView);
        } else if (position == 1) {
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText(getString(R.string.tab_futures));
            tab.setCustomView(textView);
        }
    }

    /** Lets a shared click listener reach the edit button's handler. */
    public static void onViewClick(FavoriteTabFragment fragment, View view) {
        fragment.onEditClick(view);
    }

    private void onEditClick(View view) {
        if (UserSession.instance.isLoggedIn()) {
            // Page 1 is the futures page, so the editor opens for futures exactly when that page
            // is current.
            FavoriteEditedActivity.goFavoriteEditedActivity(getActivity(), binding.marketVp.getCurrentItem() == 1);
        } else {
            // requireActivity throws if the fragment is detached, unlike getActivity in the branch
            // above.
            LoginNavigator.start(requireActivity(), 1);
        }
    }

    public static FavoriteTabFragment newInstance() {
        Bundle args = new Bundle();

        FavoriteTabFragment fragment = new FavoriteTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_market_favorite_tab_layout, container, false);
        // id tracks the view being looked up, so the exception names the first missing one. For
        // example, if iv_edit is found but market_vp is not, id is market_vp.
        int id = R.id.iv_edit;
        ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_edit);
        if (ivEdit != null) {
            id = R.id.market_vp;
            ViewPager2 marketVp = (ViewPager2) ViewBindings.findChildViewById(root, R.id.market_vp);
            if (marketVp != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tab_layout);
                if (tabLayout != null) {
                    // Assumes the layout root is a LinearLayout; any other root type throws
                    // ClassCastException.
                    binding = new FragmentMarketFavoriteTabLayoutBinding(ivEdit, (LinearLayout) root, marketVp, tabLayout);
                    initView();
                    return binding.getRoot();
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediator is created anew in each initView, so detaching it here pairs with the
        // view's lifetime.
        mediator.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkIsNeedShowEditedButton();
        AnalyticsTracker.logFragmentScreen(this, "自选页");
    }

    /**
     * The button is hidden when logged out or when the shared market list is null or empty.
     * Otherwise the total favourite count is fetched on an IO thread and applied on the main
     * thread.
     */
    public void checkIsNeedShowEditedButton() {
        if (!UserSession.instance.isLoggedIn()) {
            binding.ivEdit.setVisibility(View.INVISIBLE);
            return;
        }
        final Collection value = (Collection) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue();
        if (value == null || value.isEmpty()) {
            binding.ivEdit.setVisibility(View.INVISIBLE);
            return;
        }
        FavoriteHelper.INSTANCE.getTotalFavoriteCount(true)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(this::updateEditButtonVisibility);
    }


    /**
     * Returns 0 for the cash page and 1 for the futures page.
     */
    public int  getCurrentIndex(){
        return binding.marketVp.getCurrentItem();
    }

    public class MarketPageAdapter extends FragmentStateAdapter {

        public MarketPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 yields the futures page.
            if (position == 0) {
                return FavoriteFragment.newInstance(MarketType.FAVORITE_CASH);
            } else {
                return FavoriteFragment.newInstance(MarketType.FAVORITE_FUTURES);
            }
        }

        @Override
        public int getItemCount() {
            // A fixed two pages, matching the two tab labels set in setTabText.
            return 2;
        }
    }

}
