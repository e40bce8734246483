/*
 * Shows a broker's referral rebate summary for a selectable period. onCreateView inflates the
 * layout, confirms that each expected child view exists and wraps them in a binding. onViewCreated
 * then hooks a dispatcher to the period radio group and subscribes to three LiveData of the
 * activity-scoped InviteViewModel. updateByPeriod picks the day, week, month or all-time slice of
 * a BrokerRebateSummaryResult, and updateSummary writes its rebate amounts and its invitee,
 * deposit and trader counts into the bound text views. The binding must exist before either update
 * method runs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInviteBrokerInfoLayoutBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import app.auth.session.UserSession;

import app.invite2.BrokerInfoObserver;
import app.invite2.RadioCheckDispatcher;

public class InviteBrokerInfoFragment extends BaseFragment {

    public static final int defaultIndex = 0;

    public InviteViewModel viewModel;
    /**
     * Starts at the ALL period value; updateByPeriod also sends any value other than DAY, WEEK or
     * MONTH to the all-time slice.
     */
    public String period = PeriodType.ALL.getValue();

    /**
     * Set only by onCreateView; updateSummary writes through it, so the update methods must not
     * run before the view is created.
     */
    public FragmentInviteBrokerInfoLayoutBinding binding;
    public BrokerRebateSummaryResult summary;

    /**
     * Fills the income and count views from one period slice. A null slice returns early and
     * leaves the previous figures on screen. Each of the three rebate amounts goes through
     * DecimalUtil.formatInviteCommissionValue with 4 as the second argument and gets a " USDT"
     * suffix. The counts become text by string concatenation, so a count of 12 shows as "12".
     */
    public final void updateSummary(BrokerRebateSummaryResult.BrokerRebateSummary summary) {
        if (summary == null) {
            return;
        }
        binding.tvReferralsIncome.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebate(), 4) + " USDT");
        binding.tvReferralsIncomeL1.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebateL1(), 4) + " USDT");
        binding.tvReferralsIncomeL2.setText(DecimalUtil.formatInviteCommissionValue(summary.getRebateL2(), 4) + " USDT");
        binding.tvInviteCount.setText(summary.getInviteeCount() + "");
        binding.tvInviteCountL1.setText(summary.getInviteeCountL1() + "");
        binding.tvInviteCountL2.setText(summary.getInviteeCountL2() + "");
        binding.tvDepositCount.setText(summary.getDepositCount() + "");
        binding.tvTraderCount.setText(summary.getTradeCount() + "");
    }

    /**
     * Chooses the slice of the result that matches the period string and hands it to
     * updateSummary. TextUtils.equals compares by content and accepts null, so a null or unknown
     * period falls through to the all-time slice; for example, the WEEK value selects
     * summary.getWeek(). A null result returns early without touching the views.
     */
    public final void updateByPeriod(String period, BrokerRebateSummaryResult summary) {
        if (summary == null) {
            return;
        }
        if (TextUtils.equals(period, PeriodType.DAY.getValue())) {
            updateSummary(summary.getDay());
        } else if (TextUtils.equals(period, PeriodType.WEEK.getValue())) {
            updateSummary(summary.getWeek());
        } else if (TextUtils.equals(period, PeriodType.MONTH.getValue())) {
            updateSummary(summary.getMonth());
        } else {
            updateSummary(summary.getAll());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_invite_broker_info_layout, container, false);
        // Every view of the layout must be present; the first missing one is reported by its resource name
        int id;
        // Each lookup writes its ID into id before searching, which is how the code after the
        // block knows which view caused the break.
        missingId:
        {
            // Some views found here, such as the two images and the title text views, are only
            // checked for presence and are not passed to the binding.
            id = R.id.iv_cash;
            ImageView ivCash = ViewBindings.findChildViewById(view, id);
            if (ivCash == null) { break missingId; }
            id = R.id.iv_futures;
            ImageView ivFutures = ViewBindings.findChildViewById(view, id);
            if (ivFutures == null) { break missingId; }
            id = R.id.layout_invite_code;
            LinearLayout layoutInviteCode = ViewBindings.findChildViewById(view, id);
            if (layoutInviteCode == null) { break missingId; }
            id = R.id.rb_all;
            AppCompatRadioButton rbAll = ViewBindings.findChildViewById(view, id);
            if (rbAll == null) { break missingId; }
            id = R.id.rb_month;
            AppCompatRadioButton rbMonth = ViewBindings.findChildViewById(view, id);
            if (rbMonth == null) { break missingId; }
            id = R.id.rb_week;
            AppCompatRadioButton rbWeek = ViewBindings.findChildViewById(view, id);
            if (rbWeek == null) { break missingId; }
            id = R.id.rb_yesterday;
            AppCompatRadioButton rbYesterday = ViewBindings.findChildViewById(view, id);
            if (rbYesterday == null) { break missingId; }
            id = R.id.rg_period;
            RadioGroup rgPeriod = ViewBindings.findChildViewById(view, id);
            if (rgPeriod == null) { break missingId; }
            id = R.id.tv_cash_rebate_ratio_level_1;
            TextView tvCashRebateRatioLevel1 = ViewBindings.findChildViewById(view, id);
            if (tvCashRebateRatioLevel1 == null) { break missingId; }
            id = R.id.tv_cash_rebate_ratio_level_1_title;
            TextView tvCashRebateRatioLevel1Title = ViewBindings.findChildViewById(view, id);
            if (tvCashRebateRatioLevel1Title == null) { break missingId; }
            id = R.id.tv_cash_rebate_ratio_level_2;
            TextView tvCashRebateRatioLevel2 = ViewBindings.findChildViewById(view, id);
            if (tvCashRebateRatioLevel2 == null) { break missingId; }
            id = R.id.tv_cash_rebate_ratio_level_2_title;
            TextView tvCashRebateRatioLevel2Title = ViewBindings.findChildViewById(view, id);
            if (tvCashRebateRatioLevel2Title == null) { break missingId; }
            id = R.id.tv_cash_trading;
            TextView tvCashTrading = ViewBindings.findChildViewById(view, id);
            if (tvCashTrading == null) { break missingId; }
            id = R.id.tv_deposit_count;
            TextView tvDepositCount = ViewBindings.findChildViewById(view, id);
            if (tvDepositCount == null) { break missingId; }
            id = R.id.tv_deposit_count_title;
            TextView tvDepositCountTitle = ViewBindings.findChildViewById(view, id);
            if (tvDepositCountTitle == null) { break missingId; }
            id = R.id.tv_futures_rebate_ratio_level_1;
            TextView tvFuturesRebateRatioLevel1 = ViewBindings.findChildViewById(view, id);
            if (tvFuturesRebateRatioLevel1 == null) { break missingId; }
            id = R.id.tv_futures_rebate_ratio_level_1_title;
            TextView tvFuturesRebateRatioLevel1Title = ViewBindings.findChildViewById(view, id);
            if (tvFuturesRebateRatioLevel1Title == null) { break missingId; }
            id = R.id.tv_futures_rebate_ratio_level_2;
            TextView tvFuturesRebateRatioLevel2 = ViewBindings.findChildViewById(view, id);
            if (tvFuturesRebateRatioLevel2 == null) { break missingId; }
            id = R.id.tv_futures_rebate_ratio_level_2_title;
            TextView tvFuturesRebateRatioLevel2Title = ViewBindings.findChildViewById(view, id);
            if (tvFuturesRebateRatioLevel2Title == null) { break missingId; }
            id = R.id.tv_futures_trading;
            TextView tvFuturesTrading = ViewBindings.findChildViewById(view, id);
            if (tvFuturesTrading == null) { break missingId; }
            id = R.id.tv_invite_count;
            TextView tvInviteCount = ViewBindings.findChildViewById(view, id);
            if (tvInviteCount == null) { break missingId; }
            id = R.id.tv_invite_count_l1;
            TextView tvInviteCountL1 = ViewBindings.findChildViewById(view, id);
            if (tvInviteCountL1 == null) { break missingId; }
            id = R.id.tv_invite_count_l1_title;
            TextView tvInviteCountL1Title = ViewBindings.findChildViewById(view, id);
            if (tvInviteCountL1Title == null) { break missingId; }
            id = R.id.tv_invite_count_l2;
            TextView tvInviteCountL2 = ViewBindings.findChildViewById(view, id);
            if (tvInviteCountL2 == null) { break missingId; }
            id = R.id.tv_invite_count_l2_title;
            TextView tvInviteCountL2Title = ViewBindings.findChildViewById(view, id);
            if (tvInviteCountL2Title == null) { break missingId; }
            id = R.id.tv_invite_count_title;
            TextView tvInviteCountTitle = ViewBindings.findChildViewById(view, id);
            if (tvInviteCountTitle == null) { break missingId; }
            id = R.id.tv_invite_mine_rebate_ratio_title;
            TextView tvInviteMineRebateRatioTitle = ViewBindings.findChildViewById(view, id);
            if (tvInviteMineRebateRatioTitle == null) { break missingId; }
            id = R.id.tv_referrals_income;
            TextView tvReferralsIncome = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncome == null) { break missingId; }
            id = R.id.tv_referrals_income_l1;
            TextView tvReferralsIncomeL1 = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncomeL1 == null) { break missingId; }
            id = R.id.tv_referrals_income_l1_title;
            TextView tvReferralsIncomeL1Title = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncomeL1Title == null) { break missingId; }
            id = R.id.tv_referrals_income_l2;
            TextView tvReferralsIncomeL2 = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncomeL2 == null) { break missingId; }
            id = R.id.tv_referrals_income_l2_title;
            TextView tvReferralsIncomeL2Title = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncomeL2Title == null) { break missingId; }
            id = R.id.tv_referrals_income_title;
            TextView tvReferralsIncomeTitle = ViewBindings.findChildViewById(view, id);
            if (tvReferralsIncomeTitle == null) { break missingId; }
            id = R.id.tv_trader_count;
            TextView tvTraderCount = ViewBindings.findChildViewById(view, id);
            if (tvTraderCount == null) { break missingId; }
            id = R.id.tv_trader_count_title;
            TextView tvTraderCountTitle = ViewBindings.findChildViewById(view, id);
            if (tvTraderCountTitle == null) { break missingId; }

            // The inflated root must be a LinearLayout; any other root type fails this cast with a
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            // The binding keeps the root, the period radio group and its buttons, and the value
            // text views that updateSummary writes.
            binding = new FragmentInviteBrokerInfoLayoutBinding(root, layoutInviteCode, rbAll, rbMonth, rbWeek,
                    rbYesterday, rgPeriod, tvCashRebateRatioLevel1, tvCashRebateRatioLevel2, tvDepositCount,
                    tvFuturesRebateRatioLevel1, tvFuturesRebateRatioLevel2, tvInviteCount, tvInviteCountL1,
                    tvInviteCountL2, tvReferralsIncome, tvReferralsIncomeL1, tvReferralsIncomeL2, tvTraderCount);
            return root;
        }
        // Reached only through a break; getResourceName turns the numeric ID left in id into its
        // resource name for the error text.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dispatcher is given this fragment and the index 0, and it receives every check
        // change in the period group.
        RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioCheckDispatcher(this, 0);
        binding.rgPeriod.setOnCheckedChangeListener(radioCheckListener);

        // Scoped to the host activity, so this fragment shares one InviteViewModel instance with
        // any other fragment of that activity that asks for it the same way.
        viewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
        // Three observers of one class, told apart by the index 0, 1 or 2, each watch a different
        // LiveData. The view lifecycle owner stops delivery once the view is destroyed. An
        // observer added while a value is already set receives that value when it becomes active.
        viewModel.brokerRebateSummary.observe(getViewLifecycleOwner(), new BrokerInfoObserver(this, 0));
        viewModel.brokerInfo.observe(getViewLifecycleOwner(), new BrokerInfoObserver(this, 1));
        viewModel.brokerInviteInfo.observe(getViewLifecycleOwner(), new BrokerInfoObserver(this, 2));
        // User KYC data is requested only when the session has none. This HomeInitViewModel is
        // scoped to this fragment, not to the activity.
        if (UserSession.getUserKyc() == null) {
            new ViewModelProvider(this).get(HomeInitViewModel.class).loadUserKyc();
        }
    }
}
