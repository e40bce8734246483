/*
 * Builds the referral (invite) screen: it checks each expected child view of the layout, puts the
 * views it needs into a binding, wires period and category pickers to a summary refresh, and
 * observes three LiveData streams of a view model shared with the host activity. The binding is
 * created in onCreateView and used by every later method, so those methods must run after it. The
 * period radio group and the tab bar write the periodType and inviteType fields, and each change
 * calls updateSummary. updateSummary reads the last loaded summary, picks one period's bean, then
 * calls updateVisibility and bindSummary with the same type. For a logged-in session it also sends
 * two network requests whose results land in summaryData and futuresTiersData.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.state.AccountFormChecks;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.api.AccountApi;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.invite2.InviteClickListener2;
import app.invite2.InviteInfoObserver;

import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.databinding.FragmentInviteInfoLayoutBinding;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;

public class InviteInfoFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set once in onCreateView and read by every other method; calling them before the view is
     * created dereferences null.
     */
    public FragmentInviteInfoLayoutBinding binding;
    /**
     * Assigned in onViewCreated; updateSummary reads it, so a summary refresh needs onViewCreated
     * to have run first.
     */
    public InviteViewModel viewModel;
    public String inviteLink;
    /**
     * Read by onInviteClick, which falls back to the session's code while this is null, and by
     * updateInviteCode, which uses it without a null check.
     */
    public InviteReferralUserInfo userInfo;
    /**
     * Starts at the all-time period, so until the user picks another button updateSummary uses the
     * all-time bean.
     */
    public String periodType = PeriodType.ALL.getValue();
    /**
     * Starts at the all-category value, so until a tab is chosen updateSummary shows totals with
     * both count rows visible.
     */
    public String inviteType = InviteType.ALL.getValue();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_invite_info_layout, container, false);
        // Holds the id checked last, so the exception below can name the view that was not found.
        int missingId;
        // Every view of the layout must be present; the first missing one ends the lookup
        lookup:
        {
            missingId = R.id.bt_login;
            if ((MaterialButton) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.count_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.iv_cash;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.iv_cash_edit;
            // Views handed to the binding are kept in locals; the others are only checked for
            // presence and then dropped.
            ImageView ivCashEdit = ViewBindings.findChildViewById(root, missingId);
            if (ivCashEdit == null) {
                break lookup;
            }
            missingId = R.id.iv_cash_refund_ratio_tip;
            ImageView ivCashRefundRatioTip = ViewBindings.findChildViewById(root, missingId);
            if (ivCashRefundRatioTip == null) {
                break lookup;
            }
            missingId = R.id.iv_futures;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.iv_futures_edit;
            ImageView ivFuturesEdit = ViewBindings.findChildViewById(root, missingId);
            if (ivFuturesEdit == null) {
                break lookup;
            }
            missingId = R.id.iv_futures_refund_ratio_tip;
            ImageView ivFuturesRefundRatioTip = ViewBindings.findChildViewById(root, missingId);
            if (ivFuturesRefundRatioTip == null) {
                break lookup;
            }
            missingId = R.id.iv_invite_code_copy;
            ImageView ivInviteCodeCopy = ViewBindings.findChildViewById(root, missingId);
            if (ivInviteCodeCopy == null) {
                break lookup;
            }
            missingId = R.id.iv_invite_code_edit;
            ImageView ivInviteCodeEdit = ViewBindings.findChildViewById(root, missingId);
            if (ivInviteCodeEdit == null) {
                break lookup;
            }
            missingId = R.id.iv_invite_link_copy;
            ImageView ivInviteLinkCopy = ViewBindings.findChildViewById(root, missingId);
            if (ivInviteLinkCopy == null) {
                break lookup;
            }
            missingId = R.id.ll_content;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_logout;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.rb_all;
            AppCompatRadioButton rbAll = ViewBindings.findChildViewById(root, missingId);
            if (rbAll == null) {
                break lookup;
            }
            missingId = R.id.rb_month;
            AppCompatRadioButton rbMonth = ViewBindings.findChildViewById(root, missingId);
            if (rbMonth == null) {
                break lookup;
            }
            missingId = R.id.rb_week;
            AppCompatRadioButton rbWeek = ViewBindings.findChildViewById(root, missingId);
            if (rbWeek == null) {
                break lookup;
            }
            missingId = R.id.rb_yesterday;
            AppCompatRadioButton rbYesterday = ViewBindings.findChildViewById(root, missingId);
            if (rbYesterday == null) {
                break lookup;
            }
            missingId = R.id.rg_period;
            RadioGroup rgPeriod = ViewBindings.findChildViewById(root, missingId);
            if (rgPeriod == null) {
                break lookup;
            }
            missingId = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, missingId);
            if (tabLayout == null) {
                break lookup;
            }
            missingId = R.id.title_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_rebate_ratio;
            TextView tvCashRebateRatio = ViewBindings.findChildViewById(root, missingId);
            if (tvCashRebateRatio == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_rebate_ratio_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_refund_ratio;
            TextView tvCashRefundRatio = ViewBindings.findChildViewById(root, missingId);
            if (tvCashRefundRatio == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_refund_ratio_place;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_refund_ratio_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_cash_trading;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_deposit_count;
            TextView tvDepositCount = ViewBindings.findChildViewById(root, missingId);
            if (tvDepositCount == null) {
                break lookup;
            }
            missingId = R.id.tv_deposit_count_title;
            TextView tvDepositCountTitle = ViewBindings.findChildViewById(root, missingId);
            if (tvDepositCountTitle == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_level;
            TextView tvFuturesLevel = ViewBindings.findChildViewById(root, missingId);
            if (tvFuturesLevel == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_rebate_ratio;
            TextView tvFuturesRebateRatio = ViewBindings.findChildViewById(root, missingId);
            if (tvFuturesRebateRatio == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_rebate_ratio_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_refund_ratio;
            TextView tvFuturesRefundRatio = ViewBindings.findChildViewById(root, missingId);
            if (tvFuturesRefundRatio == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_refund_ratio_place;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_refund_ratio_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_futures_trading;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_invite_code;
            TextView tvInviteCode = ViewBindings.findChildViewById(root, missingId);
            if (tvInviteCode == null) {
                break lookup;
            }
            missingId = R.id.tv_invite_link;
            TextView tvInviteLink = ViewBindings.findChildViewById(root, missingId);
            if (tvInviteLink == null) {
                break lookup;
            }
            missingId = R.id.tv_invite_referrals;
            TextView tvInviteReferrals = ViewBindings.findChildViewById(root, missingId);
            if (tvInviteReferrals == null) {
                break lookup;
            }
            missingId = R.id.tv_referrals_income;
            TextView tvReferralsIncome = ViewBindings.findChildViewById(root, missingId);
            if (tvReferralsIncome == null) {
                break lookup;
            }
            missingId = R.id.tv_referrals_income_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_slogan;
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_total_count;
            TextView tvTotalCount = ViewBindings.findChildViewById(root, missingId);
            if (tvTotalCount == null) {
                break lookup;
            }
            missingId = R.id.tv_total_count_title;
            TextView tvTotalCountTitle = ViewBindings.findChildViewById(root, missingId);
            if (tvTotalCountTitle == null) {
                break lookup;
            }
            missingId = R.id.tv_trade_count;
            TextView tvTradeCount = ViewBindings.findChildViewById(root, missingId);
            if (tvTradeCount == null) {
                break lookup;
            }
            missingId = R.id.tv_trade_count_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            // The root is cast to LinearLayout, so the layout's top view must be one or this line
            // throws ClassCastException.
            binding = new FragmentInviteInfoLayoutBinding((LinearLayout) root,
                    ivCashEdit, ivCashRefundRatioTip, ivFuturesEdit, ivFuturesRefundRatioTip, ivInviteCodeCopy,
                    ivInviteCodeEdit, ivInviteLinkCopy, rbAll, rbMonth, rbWeek,
                    rbYesterday, rgPeriod, tabLayout, tvCashRebateRatio, tvCashRefundRatio,
                    tvDepositCount, tvDepositCountTitle, tvFuturesLevel, tvFuturesRebateRatio, tvFuturesRefundRatio,
                    tvInviteCode, tvInviteLink, tvInviteReferrals, tvReferralsIncome, tvTotalCount,
                    tvTotalCountTitle, tvTradeCount);
            return root;
        }
        // Reached only through a break above, with missingId at the first absent view;
        // getResourceName gives the full "package:id/name" form, so a missing tv_slogan reports
        // its id name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Maps the checked button to a period value; an id matching none of the four buttons, such
        // as -1 when the group is cleared, leaves periodType as it was but still refreshes the
        // summary.
        binding.rgPeriod.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == binding.rbAll.getId()) {
                periodType = PeriodType.ALL.getValue();
            } else if (checkedId == binding.rbWeek.getId()) {
                periodType = PeriodType.WEEK.getValue();
            } else if (checkedId == binding.rbMonth.getId()) {
                periodType = PeriodType.MONTH.getValue();
            } else if (checkedId == binding.rbYesterday.getId()) {
                periodType = PeriodType.DAY.getValue();
            }
            // Passes the current category too, so changing the period keeps the tab's selection.
            updateSummary(inviteType, periodType);
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to all, cash and futures; any other position keeps
                // the previous inviteType and still refreshes.
                switch (tab.getPosition()) {
                    case 0:
                        inviteType = InviteType.ALL.getValue();
                        break;
                    case 1:
                        inviteType = InviteType.CASH.getValue();
                        break;
                    case 2:
                        inviteType = InviteType.FUTURES.getValue();
                        break;
                }
                updateSummary(inviteType, periodType);
            }

            // Only selection matters; unselecting needs no work because the next selection
            // overwrites inviteType.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the same tab does not refresh, since type and period are unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.tvInviteReferrals.setText(getText(R.string.app_invite_referrals_new));
        // Each icon gets the same listener class, told apart only by the number passed with this
        // fragment.
        binding.ivInviteCodeEdit.setOnClickListener(new InviteClickListener2(this, 2));
        binding.ivInviteLinkCopy.setOnClickListener(new InviteClickListener2(this, 1));
        binding.ivInviteCodeCopy.setOnClickListener(new InviteClickListener2(this, 0));

        binding.ivCashEdit.setOnClickListener(new InviteClickListener2(this, 3));
        binding.tvFuturesLevel.setOnClickListener(new InviteClickListener2(this, 4));
        // Both tip icons, cash and futures, open the same dialog.
        binding.ivCashRefundRatioTip.setOnClickListener(v -> showCommissionRateTip());
        binding.ivFuturesEdit.setOnClickListener(new InviteClickListener2(this, 5));
        binding.ivFuturesRefundRatioTip.setOnClickListener(v -> showCommissionRateTip());

        // Scoped to the activity, so this fragment shares one InviteViewModel with anything else
        // using that activity as owner, and the data survives recreation of this fragment's view.
        viewModel = new ViewModelProvider(getBaseActivity()).get(InviteViewModel.class);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.inviteCodeData.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 0));

        viewModel.summaryData.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 1));

        viewModel.futuresTiersData.observe(getViewLifecycleOwner(), new InviteInfoObserver(this, 2));

        // Both requests are only sent for a logged-in user
        UserSession session = UserSession.instance;
        if (session.isLoggedIn()) {
            // The same LiveData is given to the service call and to the observer the view model
            // creates, so the response is posted where the observer registered above is listening.
            MutableLiveData summaryData = viewModel.summaryData;
            ((AccountApi) androidx.room.AppHelpers.serviceWithLoading(summaryData, AccountApi.class)).getReferralSummary()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(summaryData));
        }
        if (session.isLoggedIn()) {
            // Same pattern as the summary request, feeding futuresTiersData instead.
            MutableLiveData futuresTiersData = viewModel.futuresTiersData;
            ((AccountApi) androidx.room.AppHelpers.serviceWithLoading(futuresTiersData, AccountApi.class)).getInviteFuturesTiers()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(futuresTiersData));
        }
    }

    /**
     * Null data changes nothing and the views keep their previous values. Cash shows registration
     * rebate, trader and deposit counts; futures shows only its rebate and trader count; anything
     * else shows totals plus invitee and deposit counts. Fields a branch does not set are the ones
     * updateVisibility hides for that type.
     */
    public final void bindSummary(InviteReferralSummaryInfo.InviteReferralSummaryInfoBean data, String type) {
        if (data != null) {
            if (TextUtils.equals(type, InviteType.CASH.getValue())) {
                // The value is formatted with 2 as the second argument and " USDT" is appended;
                // the same suffix is then handed to the span helper with the size 12, so a
                // formatted "1.50" becomes the text "1.50 USDT".
                String result = DecimalUtil.formatInviteCommissionValue(data.getRegRebate(), 2) + " USDT";
                binding.tvReferralsIncome.setText(SpannableStringUtil.applyTextBold(getContext(), result, " USDT", 12));
                binding.tvTradeCount.setText(data.getRegTraderCount());
                binding.tvDepositCount.setText(data.getDepositCount());
            } else if (TextUtils.equals(type, InviteType.FUTURES.getValue())) {
                String result = DecimalUtil.formatInviteCommissionValue(data.getFutRebate(), 2) + " USDT";
                binding.tvReferralsIncome.setText(SpannableStringUtil.applyTextBold(getContext(), result, " USDT", 12));
                binding.tvTradeCount.setText(data.getFutTraderCount());
            } else {
                String result = DecimalUtil.formatInviteCommissionValue(data.getTotRebate(), 2) + " USDT";
                binding.tvReferralsIncome.setText(SpannableStringUtil.applyTextBold(getContext(), result, " USDT", 12));
                binding.tvTradeCount.setText(data.getTotTraderCount());
                binding.tvTotalCount.setText(data.getInviteeCount());
                binding.tvDepositCount.setText(data.getDepositCount());
            }
        }
    }

    /**
     * Does nothing until a summary has loaded and carries data; in that case the chosen type and
     * period stay only in the fields and take effect on the next call.
     */
    public final void updateSummary(String type, String periodType) {
        LoadResult loadResult = (LoadResult) viewModel.summaryData.getValue();
        if (loadResult != null) {
            Object data = loadResult.data;
            if (data != null) {
                InviteReferralSummaryInfo referralSummaryInfo = (InviteReferralSummaryInfo) data;
                // Day, week and month pick their own bean; any other period, including the
                // all-time value, falls to getAll.
                if (TextUtils.equals(periodType, PeriodType.DAY.getValue())) {
                    InviteReferralSummaryInfo.InviteReferralSummaryInfoBean result = referralSummaryInfo.getDay();
                    // Visibility is set before binding so the rows hidden for this type are not
                    // shown with stale numbers.
                    updateVisibility(type);
                    bindSummary(result, type);
                } else if (TextUtils.equals(periodType, PeriodType.WEEK.getValue())) {
                    InviteReferralSummaryInfo.InviteReferralSummaryInfoBean result = referralSummaryInfo.getWeek();
                    updateVisibility(type);
                    bindSummary(result, type);
                } else if (TextUtils.equals(periodType, PeriodType.MONTH.getValue())) {
                    InviteReferralSummaryInfo.InviteReferralSummaryInfoBean result = referralSummaryInfo.getMonth();
                    updateVisibility(type);
                    bindSummary(result, type);
                } else {
                    InviteReferralSummaryInfo.InviteReferralSummaryInfoBean result = referralSummaryInfo.getAll();
                    updateVisibility(type);
                    bindSummary(result, type);
                }

            }
        }
    }

    /**
     * Keeps the count rows in step with bindSummary: all shows total and deposit, cash shows
     * deposit only, and futures or any other value hides both.
     */
    public final void updateVisibility(String type) {
        if (TextUtils.equals(type, InviteType.ALL.getValue())) {
            binding.tvTotalCountTitle.setVisibility(View.VISIBLE);
            binding.tvTotalCount.setVisibility(View.VISIBLE);
            binding.tvDepositCountTitle.setVisibility(View.VISIBLE);
            binding.tvDepositCount.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, InviteType.CASH.getValue())) {
            binding.tvDepositCountTitle.setVisibility(View.VISIBLE);
            binding.tvDepositCount.setVisibility(View.VISIBLE);
            binding.tvTotalCountTitle.setVisibility(View.GONE);
            binding.tvTotalCount.setVisibility(View.GONE);
        } else {
            binding.tvTotalCountTitle.setVisibility(View.GONE);
            binding.tvTotalCount.setVisibility(View.GONE);
            binding.tvDepositCountTitle.setVisibility(View.GONE);
            binding.tvDepositCount.setVisibility(View.GONE);
        }
    }

    /** Opens the share sheet for the user's invite code; nothing happens until the code is known. */
    public final void onInviteClick() {
        // Prefers the code from the loaded user info and falls back to the session's code while
        // that is still null.
        String inviteCode = userInfo != null ? userInfo.getInviteCode() : UserSession.getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            // The tag lets the child fragment manager find this share dialog again.
            InviteBottomDialogFragment.newInstance(inviteCode).show(getChildFragmentManager(), "invite_share");
        }
    }

    /**
     * Builds a dialog with a single confirm button showing the rebate-rate title and referee
     * commission text; every field is set before show so the dialog sees them when it is
     * displayed.
     */
    public final void showCommissionRateTip() {
        SampleDialogFragment fragment = new SampleDialogFragment();
        fragment.singleButton = true;
        fragment.title = getString(R.string.app_invite_rebate_rate);
        fragment.content = getString(R.string.app_invite_commission_rate_for_referee);
        String confirmText = getString(R.string.app_back);
        // The confirm listener is an AccountFormChecks built with 25; its behaviour is defined in
        // that class.
        fragment.confirmListener = new AccountFormChecks(25);
        fragment.confirmText = confirmText;
        fragment.show(getChildFragmentManager(), "invite_commission_rate_tip_dialog");
    }

    /**
     * userKyc, its nationality and userInfo must all be non-null, or this throws
     * NullPointerException. The link is built from userInfo's invite code, not from anything in
     * userKyc.
     */
    public final void updateInviteCode(UserKyc userKyc) {
        // The nationality is read, but the link is the same for every nationality
        userKyc.getNationality().equalsIgnoreCase("CN");
        // The share URL comes from WebLinks for the given code and replaces whatever the link text
        // showed before.
        binding.tvInviteLink.setText(WebLinks.getShareUrl(userInfo.getInviteCode()));
    }

}
