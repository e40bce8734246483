/*
 * Inflates a chart layout and binds a chart view, its container, a progress bar, a title, an icon,
 * a scroll view, a frame, a radio group, eleven radio buttons named after time spans from one
 * minute to one week, and rbTime. The two-argument inflate looks up all twenty children by id in a
 * fixed order inside a labeled block. It throws on the first absent child and names it by its
 * resource name. The three-argument inflate reuses it and then, if asked, adds the finished root
 * to parent, so attaching happens only after every view is bound.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;

public final class FragmentTradeKlineLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ChartView candleChart;

    @NonNull
    public final ProgressBar candleLoadingBar;

    @NonNull
    public final ChartLayout chartLayout;

    @NonNull
    public final FrameLayout klineLayout;

    @NonNull
    public final RadioButton rb12Hour;

    @NonNull
    public final RadioButton rb15Min;

    @NonNull
    public final RadioButton rb1Day;

    @NonNull
    public final RadioButton rb1Hour;

    @NonNull
    public final RadioButton rb1Min;

    @NonNull
    public final RadioButton rb1Week;

    @NonNull
    public final RadioButton rb2Hour;

    @NonNull
    public final RadioButton rb30Min;

    @NonNull
    public final RadioButton rb4Hour;

    @NonNull
    public final RadioButton rb5Min;

    @NonNull
    public final RadioButton rb6Hour;

    /**
     * Unlike its rb-prefixed neighbours this is a RadioGroup, not a button, and it is looked up
     * under rb_k_index.
     */
    @NonNull
    public final RadioGroup klineIndexGroup;

    @NonNull
    public final RadioButton rbTime;

    @NonNull
    public final HorizontalScrollView hzView;

    @NonNull
    public final TextView klineTitle;

    @NonNull
    public final ImageView moreIcon;

    /**
     * Parameters run from the root through the chart views, hzView, moreIcon and klineLayout, then
     * the buttons in the same order as inflate's lookups. That order is sorted by id text rather
     * than by duration, so 12 hour comes before 15 min and 15 min before 1 day. The group and
     * rbTime come near the end and klineTitle is last. This differs from the field order, so
     * callers must match it exactly.
     */
    public FragmentTradeKlineLayoutBinding(@NonNull LinearLayout rootView, @NonNull ChartView candleChart,
            @NonNull ProgressBar candleLoadingBar, @NonNull ChartLayout chartLayout,
            @NonNull HorizontalScrollView hzView, @NonNull ImageView moreIcon,
            @NonNull FrameLayout klineLayout, @NonNull RadioButton rb12Hour, @NonNull RadioButton rb15Min,
            @NonNull RadioButton rb1Day, @NonNull RadioButton rb1Hour, @NonNull RadioButton rb1Min,
            @NonNull RadioButton rb1Week, @NonNull RadioButton rb2Hour, @NonNull RadioButton rb30Min,
            @NonNull RadioButton rb4Hour, @NonNull RadioButton rb5Min, @NonNull RadioButton rb6Hour,
            @NonNull RadioGroup klineIndexGroup, @NonNull RadioButton rbTime, @NonNull TextView klineTitle) {
        this.rootView = rootView;
        this.candleChart = candleChart;
        this.candleLoadingBar = candleLoadingBar;
        this.chartLayout = chartLayout;
        this.hzView = hzView;
        this.moreIcon = moreIcon;
        this.klineLayout = klineLayout;
        this.rb12Hour = rb12Hour;
        this.rb15Min = rb15Min;
        this.rb1Day = rb1Day;
        this.rb1Hour = rb1Hour;
        this.rb1Min = rb1Min;
        this.rb1Week = rb1Week;
        this.rb2Hour = rb2Hour;
        this.rb30Min = rb30Min;
        this.rb4Hour = rb4Hour;
        this.rb5Min = rb5Min;
        this.rb6Hour = rb6Hour;
        this.klineIndexGroup = klineIndexGroup;
        this.rbTime = rbTime;
        this.klineTitle = klineTitle;
    }

    /**
     * Returns the LinearLayout root cast in inflate, the same object whether or not it was then
     * attached to parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeKlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent is passed only so the root gets layout parameters from it; with false the root
        // stays detached, which the three-argument overload relies on before it decides whether to
        // add it.
        View rootView = inflater.inflate(R.layout.fragment_trade_kline_layout, parent, false);
        int id;
        // Each step sets id before its lookup, so after a break id is the id of the view that was
        // not found, e.g. R.id.rb_k_index when only the group is absent.
        missingId: {
            id = R.id.candle_chart;
            ChartView candleChart = ViewBindings.findChildViewById(rootView, id);
            if (candleChart == null) {
                break missingId;
            }

            id = R.id.candle_loading_bar;
            ProgressBar candleLoadingBar = ViewBindings.findChildViewById(rootView, id);
            if (candleLoadingBar == null) {
                break missingId;
            }

            id = R.id.chart_layout;
            ChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.hz_view;
            HorizontalScrollView hzView = ViewBindings.findChildViewById(rootView, id);
            if (hzView == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.layout_kline;
            FrameLayout klineLayout = ViewBindings.findChildViewById(rootView, id);
            if (klineLayout == null) {
                break missingId;
            }

            id = R.id.rb_12_hour;
            RadioButton rb12Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb12Hour == null) {
                break missingId;
            }

            id = R.id.rb_15_min;
            RadioButton rb15Min = ViewBindings.findChildViewById(rootView, id);
            if (rb15Min == null) {
                break missingId;
            }

            id = R.id.rb_1_day;
            RadioButton rb1Day = ViewBindings.findChildViewById(rootView, id);
            if (rb1Day == null) {
                break missingId;
            }

            id = R.id.rb_1_hour;
            RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb1Hour == null) {
                break missingId;
            }

            id = R.id.rb_1_min;
            RadioButton rb1Min = ViewBindings.findChildViewById(rootView, id);
            if (rb1Min == null) {
                break missingId;
            }

            id = R.id.rb_1_week;
            RadioButton rb1Week = ViewBindings.findChildViewById(rootView, id);
            if (rb1Week == null) {
                break missingId;
            }

            id = R.id.rb_2_hour;
            RadioButton rb2Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb2Hour == null) {
                break missingId;
            }

            id = R.id.rb_30_min;
            RadioButton rb30Min = ViewBindings.findChildViewById(rootView, id);
            if (rb30Min == null) {
                break missingId;
            }

            id = R.id.rb_4_hour;
            RadioButton rb4Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb4Hour == null) {
                break missingId;
            }

            id = R.id.rb_5_min;
            RadioButton rb5Min = ViewBindings.findChildViewById(rootView, id);
            if (rb5Min == null) {
                break missingId;
            }

            id = R.id.rb_6_hour;
            RadioButton rb6Hour = ViewBindings.findChildViewById(rootView, id);
            if (rb6Hour == null) {
                break missingId;
            }

            id = R.id.rb_k_index;
            RadioGroup klineIndexGroup = ViewBindings.findChildViewById(rootView, id);
            if (klineIndexGroup == null) {
                break missingId;
            }

            id = R.id.rb_time;
            RadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
            if (rbTime == null) {
                break missingId;
            }

            id = R.id.tv_kline_title;
            TextView klineTitle = ViewBindings.findChildViewById(rootView, id);
            if (klineTitle == null) {
                break missingId;
            }

            // Runs only after all twenty lookups returned non-null; the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentTradeKlineLayoutBinding((LinearLayout) rootView, candleChart, candleLoadingBar,
                    chartLayout, hzView, moreIcon, klineLayout, rb12Hour, rb15Min, rb1Day, rb1Hour, rb1Min, rb1Week,
                    rb2Hour, rb30Min, rb4Hour, rb5Min, rb6Hour, klineIndexGroup, rbTime, klineTitle);
        }
        // getResourceName turns the int id into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates inflation and binding, then attaches; a lookup failure therefore throws before
     * anything is added to parent.
     */
    @NonNull
    public static FragmentTradeKlineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        FragmentTradeKlineLayoutBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // addView appends the root as the last child, using the layout parameters generated
            // from parent during inflation.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
