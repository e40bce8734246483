/*
 * Hosts the margin history screen: a ViewPager fed by MarginOrderPagerAdapter, with tabs bound to
 * it, shows the order history list on page 0 and the takeover records on page 1. The more button
 * is wired to ActivityClickListener2 and is visible only while page 1 is selected. Symbol and
 * category come from the intent extras and are read by the adapter when it builds each page.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import app.analytics.AnalyticsTracker;
import io.garvotix.exchange.balance.ui.TakeoverDialogFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.utils.Utils;

public class MarginOrderListRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Action code given to ActivityClickListener2 for the toolbar; the more button passes 1, which
     * opens the takeover dialog.
     */
    private static final int BACK_ACTION = 0;
    public Toolbar toolbar;
    public TextView titleView;
    public ImageButton moreButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String symbol;
    public String category;
    /**
     * Written by ActivityClickListener2, which dismisses and replaces it on each more-button
     * click.
     */
    public TakeoverDialogFragment takeoverDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_order_list_record);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_title_center);
        tabLayout = findViewById(R.id.tab_layout);
        moreButton = findViewById(R.id.ib_margin_about);
        viewPager = findViewById(R.id.viewpager);

        titleView.setText(getString(R.string.app_staking_margin));
        toolbar.setNavigationOnClickListener(new ActivityClickListener2(this, BACK_ACTION));
        viewPager.setAdapter(new MarginOrderPagerAdapter(this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        moreButton.setOnClickListener(new ActivityClickListener2(this, 1));
        // Starts hidden because page 0 is selected first; onPageSelected switches it as pages
        // change.
        moreButton.setVisibility(View.GONE);

        // MarginOrderPagerAdapter copies these fields into each page's arguments when it creates
        // the page.
        category = getIntent().getStringExtra("extra_category");
        symbol = getIntent().getStringExtra("extra_symbol");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {
        // Position 1 is TakeoverHistoryListFragment in MarginOrderPagerAdapter, the only page the
        // takeover explanation belongs to.
        if (position == 1) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logActivityScreen(this, "杠杆历史订单页");
    }

    @Override
    public void showBack() {
        // The keyboard is hidden before the base back handling runs.
        Utils.hideKeyBoard(this);
        super.showBack();
    }
}
