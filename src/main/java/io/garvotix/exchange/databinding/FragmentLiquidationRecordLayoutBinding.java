/*
 * Holds the views of a liquidation record layout: a CheckGroupTradeButtons bar and a ViewPager2
 * under a LinearLayoutCompat root. The class has no inflate or bind, so callers pass views they
 * have already found to the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;

public final class FragmentLiquidationRecordLayoutBinding implements ViewBinding {
    public final CheckGroupTradeButtons checkGroupTradeButtons;
    public final LinearLayoutCompat rootView;
    public final ViewPager2 viewPager;

    public FragmentLiquidationRecordLayoutBinding(LinearLayoutCompat rootView, CheckGroupTradeButtons checkGroupTradeButtons, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.checkGroupTradeButtons = checkGroupTradeButtons;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
