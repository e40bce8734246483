/*
 * Binds a tab strip and a pager found by id under a LinearLayout root, either from a view the
 * caller already has or by inflating the layout first. inflate creates the view detached, adds it
 * to parent when attachToParent is true, and then hands it to bind. A lookup failure therefore
 * throws after the view may already sit in parent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The tab layout and pager of the funded earn card.
 */
public final class IncludeEarnFundedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    public IncludeEarnFundedBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEarnFundedBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The id is view_pager while the field is viewpager; renaming one side does not update
            // the other.
            id = R.id.view_pager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new IncludeEarnFundedBinding((LinearLayout) rootView, tabLayout, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IncludeEarnFundedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false here, parent only supplies layout parameters, and the adding
        // is done by hand below.
        View root = inflater.inflate(R.layout.include_earn_funded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
