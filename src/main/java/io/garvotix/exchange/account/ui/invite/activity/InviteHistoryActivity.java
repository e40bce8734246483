/*
 * Reads the page type, defaulting to INVITE, and the broker flag from the extras. It then picks
 * one of three tab adapters and a title for REBATE, REFUND or any other type, and wires that
 * adapter to the view pager and the tab layout. Only the invite adapter gets the two count
 * strings, and only the rebate adapter gets the broker flag. Every tab page is kept alive once
 * created.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.adapter.TabInviteHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.TabInviteRebateHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.TabInviteRefundHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteHistoryBinding;

/**
 * Invite records in tabs: invited users (all, traded, not traded), rebates earned or refunds
 * received, as the "type" extra says. The invite tabs show the counts passed in
 * "refereeCount" and "totRffRefereeCount"; a broker's rebate list has no contributions column.
 */
public class InviteHistoryActivity extends BaseActivity {
    public ActivityInviteHistoryBinding binding;
    public InvitePageType pageType;
    public boolean isBroker;

    /**
     * Puts only the type and the broker flag, so an invite page opened this way reads null for
     * refereeCount and totRffRefereeCount.
     */
    public static void start(Activity activity, InvitePageType type, boolean isBroker) {
        Intent intent = new Intent(activity, InviteHistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBroker", isBroker);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        pageType = (InvitePageType) getIntent().getSerializableExtra("type");
        // A missing or unreadable type falls back to the invite tabs.
        if (pageType == null) {
            pageType = InvitePageType.INVITE;
        }
        isBroker = getIntent().getBooleanExtra("isBroker", false);
        PagerAdapter adapter;
        if (pageType == InvitePageType.REBATE) {
            setTitle(getString(R.string.ba_invite_rebate_history_title));
            adapter = new TabInviteRebateHistoryAdapter(getSupportFragmentManager(), this, pageType, isBroker);
        } else if (pageType == InvitePageType.REFUND) {
            setTitle(getString(R.string.ba_invite_refund_history_title));
            adapter = new TabInviteRefundHistoryAdapter(getSupportFragmentManager(), this, pageType);
        } else {
            setTitle(getString(R.string.ba_invite_history_title));
            // The counts are read as strings straight from the intent and passed on unparsed.
            adapter = new TabInviteHistoryAdapter(getSupportFragmentManager(), this, pageType,
                    getIntent().getStringExtra("refereeCount"), getIntent().getStringExtra("totRffRefereeCount"));
        }
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page retained, so switching tabs does not
        // rebuild pages or reload their lists.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        // setupWithViewPager builds one tab per adapter page, titled from the adapter's
        // getPageTitle, and keeps tab and page selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
