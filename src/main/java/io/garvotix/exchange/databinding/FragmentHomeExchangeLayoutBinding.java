/*
 * Binds the home exchange layout, whose DrawerLayout root holds a FrameLayout content area and a
 * TabLayout. inflate creates the view, optionally adds it to the parent and then calls bind. bind
 * checks both children in order and throws, naming the first one absent, if either is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeExchangeLayoutBinding implements ViewBinding {
    public final FrameLayout fmContent;
    public final DrawerLayout rootView;
    public final TabLayout tabLayout;

    public FragmentHomeExchangeLayoutBinding(DrawerLayout rootView, FrameLayout fmContent, TabLayout tabLayout) {
        this.rootView = rootView;
        this.fmContent = fmContent;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Can also bind a view inflated elsewhere. It looks only beneath rootView, so rootView itself
     * never matches fm_content or tab_layout.
     */
    public static FragmentHomeExchangeLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a DrawerLayout.
            return new FragmentHomeExchangeLayoutBinding((DrawerLayout) rootView, fmContent, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root is added to parent before bind runs, so a failing bind leaves it attached. parent
     * must be non-null when attachToParent is true.
     */
    public static FragmentHomeExchangeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_exchange_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
