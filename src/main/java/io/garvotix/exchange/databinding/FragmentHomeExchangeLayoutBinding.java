package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The root is a DrawerLayout, so getRoot returns the drawer itself rather than the frame or tab
 * layout held here.
 */
public final class FragmentHomeExchangeLayoutBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final DrawerLayout rootView;
    public final TabLayout tabLayout;

    public FragmentHomeExchangeLayoutBinding(DrawerLayout rootView, FrameLayout frameLayout, TabLayout tabLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
