/*
 * Inflates the order history layout and binds its icon, pager and tab strip so callers can wire
 * tabs to pages. inflate searches for each child by id in turn, and a null result breaks out of
 * the labeled block. The id of that child becomes the exception message, so lookups stop at the
 * first absent view. On success the root is cast to LinearLayout and handed, with the three
 * children, to the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentOrderHistoryLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final ViewPager2 navPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Takes historyIcon before rootView, unlike the field order, so callers passing views by
     * position must follow this parameter list.
     */
    public FragmentOrderHistoryLayoutBinding(@NonNull ImageView historyIcon, @NonNull LinearLayout rootView,
            @NonNull ViewPager2 navPager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.historyIcon = historyIcon;
        this.navPager = navPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_order_history_layout, parent, false);
        int id;
        missingId: {
            id = R.id.iv_history;
            ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.nav_vp;
            ViewPager2 navPager = ViewBindings.findChildViewById(rootView, id);
            if (navPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with the icon ahead of the cast root; a
            // root of any type other than LinearLayout throws ClassCastException.
            return new FragmentOrderHistoryLayoutBinding(historyIcon, (LinearLayout) rootView, navPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
