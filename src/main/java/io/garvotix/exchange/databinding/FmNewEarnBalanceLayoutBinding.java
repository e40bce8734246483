/*
 * Binds fm_new_earn_balance_layout: a LinearLayout root holding a LinearLayoutCompat and a
 * TextView. The two-argument inflate does the inflating and the lookups. It checks ll_balance and
 * then tv_title, throwing on the first missing id. The three-argument overload calls it and only
 * then adds the root to parent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class FmNewEarnBalanceLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayoutCompat balanceLayout;

    public final TextView titleView;

    public FmNewEarnBalanceLayoutBinding(LinearLayout rootView,
            LinearLayoutCompat balanceLayout, TextView titleView) {
        this.rootView = rootView;
        this.balanceLayout = balanceLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FmNewEarnBalanceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached here; parent, if given, only supplies layout params.
        View rootView = inflater.inflate(R.layout.fm_new_earn_balance_layout, parent, false);
        int id;
        missingId: {
            id = R.id.ll_balance;
            LinearLayoutCompat balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new FmNewEarnBalanceLayoutBinding((LinearLayout) rootView, balanceLayout,
                    titleView);
        }
        // id is the one whose lookup failed, so a missing title gives a name ending in
        // id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FmNewEarnBalanceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        FmNewEarnBalanceLayoutBinding binding = inflate(inflater, parent);
        // Attaching only after a successful inflate means a failed lookup never leaves the root in
        // parent. A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
