/*
 * Shows a staking form for one rule, made of an amount field, a percentage seek bar, a max
 * shortcut and a submit button. onViewCreated wires each of these to listener objects that receive
 * this fragment. The binding built in onCreateView must exist before onViewCreated touches any
 * view. stakingRule and availableAmount, set in onViewCreated, are the shared state that
 * showAvailableAmount, updateSeekBar and validateAmount read afterwards. When no balance arrives
 * in the arguments, the balance view model is asked for the asset detail; its newCoinAsset data is
 * observed in every case. validateAmount checks the entered amount against the balance, the
 * per-person minimum and the per-person limit less what is already staked, and shows one error at
 * a time.
 */
package io.garvotix.exchange.home.ui.zalvara.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogWithLoadingFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.DialogFragmentZalvaraDepositLayoutBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import app.zalvara.ui.DialogCallback;

import app.zalvara.listeners.ZalvaraDepositConsumer;
import app.zalvara.listeners.ZalvaraDepositObserver;
import app.zalvara.listeners.DepositSeekBarListener;

import rxview.ViewClicks;

/**
 * Bottom-sheet dialog for staking into one Zalvara staking rule. It takes the rule from the
 * "data" argument and an optional balance string from the "avaliableAmount" argument.
 */
public class ZalvaraDepositDailogFragment extends BaseBottomSheetDialogWithLoadingFragment {
    /**
     * Holds the views used after creation; it is assigned only when onCreateView finds every
     * required child, and stays null if that method throws.
     */
    public DialogFragmentZalvaraDepositLayoutBinding binding;

    public int state = 0;
    /**
     * Zero threshold that parsed amounts and balances are compared against: an amount equal to it
     * counts as no input, and a balance at or below it counts as no funds.
     */
    public static final int DEFAULT_VALUE = 0;

    public ZalvaraViewModel zalvaraViewModel;
    public BalanceViewModel balanceViewModel;

    public DialogCallback disposable;

    /**
     * Rule read from the "data" argument. When it is null, onViewCreated leaves the header texts
     * as laid out, but showAvailableAmount and validateAmount dereference it, so they need it set.
     */
    public ZalvaraEntity.StakingRuleListBean stakingRule;

    /**
     * Spendable balance as a decimal string, first taken from the "avaliableAmount" argument;
     * updateSeekBar and validateAmount treat a value that parses to zero or less as no balance.
     */
    public String availableAmount;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned here and the container attaches
        // it itself.
        View root = inflater.inflate(R.layout.dialog_fragment_zalvara_deposit_layout, container, false);
        // Look up every required child view; the first missing one is reported by its resource name
        int missingId = R.id.btn_deposit;
        // Each step stores the id before its lookup, so a break leaves missingId naming the absent
        // view and control falls through to the throw after the block.
        bindViews:
        {
            MaterialButton btnDeposit = ViewBindings.findChildViewById(root, missingId);
            if (btnDeposit == null) {
                break bindViews;
            }
            missingId = R.id.et_amount;
            TextInputEditText etAmount = ViewBindings.findChildViewById(root, missingId);
            if (etAmount == null) {
                break bindViews;
            }
            missingId = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, missingId);
            if (ivClose == null) {
                break bindViews;
            }
            missingId = R.id.layout_deposit_amount;
            RelativeLayout layoutDepositAmount = ViewBindings.findChildViewById(root, missingId);
            if (layoutDepositAmount == null) {
                break bindViews;
            }
            missingId = R.id.rtv_tip;
            RoundCornerTextView rtvTip = ViewBindings.findChildViewById(root, missingId);
            if (rtvTip == null) {
                break bindViews;
            }
            missingId = R.id.seekbar_deposit_amount;
            PercentNodeSeekBar seekbarDepositAmount = ViewBindings.findChildViewById(root, missingId);
            if (seekbarDepositAmount == null) {
                break bindViews;
            }
            missingId = R.id.tv_available_amount;
            TextView tvAvailableAmount = ViewBindings.findChildViewById(root, missingId);
            if (tvAvailableAmount == null) {
                break bindViews;
            }
            missingId = R.id.tv_cash_amount_desc;
            TextView tvCashAmountDesc = ViewBindings.findChildViewById(root, missingId);
            if (tvCashAmountDesc == null) {
                break bindViews;
            }
            missingId = R.id.tv_deposit_title;
            TextView tvDepositTitle = ViewBindings.findChildViewById(root, missingId);
            if (tvDepositTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_est_apr_hour;
            TextView tvEstAprHour = ViewBindings.findChildViewById(root, missingId);
            if (tvEstAprHour == null) {
                break bindViews;
            }
            missingId = R.id.tv_est_apr_hour_desc;
            TextView tvEstAprHourDesc = ViewBindings.findChildViewById(root, missingId);
            if (tvEstAprHourDesc == null) {
                break bindViews;
            }
            missingId = R.id.tv_input_error;
            TextView tvInputError = ViewBindings.findChildViewById(root, missingId);
            if (tvInputError == null) {
                break bindViews;
            }
            missingId = R.id.tv_max;
            TextView tvMax = ViewBindings.findChildViewById(root, missingId);
            if (tvMax == null) {
                break bindViews;
            }
            missingId = R.id.tv_pool_upper_deposit_limit;
            TextView tvPoolUpperDepositLimit = ViewBindings.findChildViewById(root, missingId);
            if (tvPoolUpperDepositLimit == null) {
                break bindViews;
            }
            missingId = R.id.tv_pool_upper_deposit_limit_desc;
            TextView tvPoolUpperDepositLimitDesc = ViewBindings.findChildViewById(root, missingId);
            if (tvPoolUpperDepositLimitDesc == null) {
                break bindViews;
            }
            missingId = R.id.tv_progress_tip;
            TextView tvProgressTip = ViewBindings.findChildViewById(root, missingId);
            if (tvProgressTip == null) {
                break bindViews;
            }
            missingId = R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(root, missingId);
            if (vPoint == null) {
                break bindViews;
            }
            missingId = R.id.v_pool_max_point;
            View vPoolMaxPoint = ViewBindings.findChildViewById(root, missingId);
            if (vPoolMaxPoint == null) {
                break bindViews;
            }
            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new DialogFragmentZalvaraDepositLayoutBinding(rootLayout,
                    btnDeposit, etAmount, ivClose, layoutDepositAmount, rtvTip, seekbarDepositAmount,
                    tvAvailableAmount, tvDepositTitle, tvEstAprHour, tvInputError, tvMax,
                    tvPoolUpperDepositLimit, tvProgressTip);
            return rootLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs after onCreateView, so binding is already set. Every listener below receives this
     * fragment and works on the fields assigned here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires a non-null arguments bundle. The rule is read as a Serializable under "data",
        // and the balance under "avaliableAmount", a key that must match the sender's spelling
        // exactly.
        stakingRule = (ZalvaraEntity.StakingRuleListBean) getArguments().getSerializable("data");
        availableAmount = getArguments().getString("avaliableAmount");
        // Scoped to this fragment through ViewModelProvider(this), so the balance view model lives
        // as long as the dialog does.
        balanceViewModel = new ViewModelProvider(this).get(BalanceViewModel.class);
        if (stakingRule != null) {
            binding.tvDepositTitle.setText(getString(R.string.app_zalvara_dialog_deposit_title, stakingRule.getStakingAsset()));
            binding.rtvTip.setText(getString(R.string.app_zalvara_dialog_deposit_tip, stakingRule.getStakingAsset()));
            binding.tvEstAprHour.setText(DecimalUtil.formatEstAprValue(stakingRule.getAnnualizedRate()));
            // With no balance passed in, the asset detail is requested and the balance label is
            // not filled here; otherwise the passed string is shown at once.
            if (TextUtils.isEmpty(availableAmount)) {
                if (balanceViewModel != null) {
                    balanceViewModel.loadAssetDetail(stakingRule.getStakingAsset());
                }
            } else {
                showAvailableAmount(availableAmount);
            }
            String personStakingLowerLimit = stakingRule.getPersonStakingLowerLimit();
            // The hint embeds the per-person minimum as the raw string. The limit line passes the
            // per-person limit through DecimalUtil.beautifulDouble with 8 digits and appends the
            // asset.
            binding.etAmount.setHint(getString(R.string.app_zalvara_min_amount, personStakingLowerLimit));
            binding.tvPoolUpperDepositLimit.setText(DecimalUtil.beautifulDouble(stakingRule.getPersonStakingLimit(), 8) + " " + stakingRule.getStakingAsset());
        }

        zalvaraViewModel = new ViewModelProvider(this).get(ZalvaraViewModel.class);
        // The observer takes getViewLifecycleOwner(), so its updates stop once the dialog's view
        // is destroyed, and a re-created view gets a fresh registration.
        zalvaraViewModel.prizePoolInfo.observe(getViewLifecycleOwner(), new ZalvaraDepositObserver(this, 0));

        // balanceViewModel is always assigned earlier in this method, so this line is reached with
        // a live view model even when stakingRule is null.
        balanceViewModel.newCoinAsset.observe(getViewLifecycleOwner(), new ZalvaraDepositObserver(this, 1));

        binding.ivClose.setOnClickListener(new EarnClickDispatcher(this, 17));

        // observeOn moves each text emission onto the main thread before the consumer receives it.
        ViewClicks.textChanges(binding.etAmount).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZalvaraDepositConsumer(this, 0));

        binding.etAmount.addTextChangedListener(new MultiTextWatcher(this, 10));

        binding.seekbarDepositAmount.setOnSeekBarChangeListener(new DepositSeekBarListener(this));

        // throttleFirst passes only the first click in each 1500 ms window, so a quick double tap
        // on deposit or max yields a single action.
        ViewClicks.clicks(binding.btnDeposit).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraDepositConsumer(this, 1));
        ViewClicks.clicks(binding.tvMax).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraDepositConsumer(this, 2));
    }

    /**
     * Formats the given balance with DecimalUtil.formatValue at 8 and adds the rule's asset;
     * requires stakingRule to be non-null.
     */
    public final void showAvailableAmount(String available ){
        binding.tvAvailableAmount.setText(getString(R.string.conversion_available,DecimalUtil.formatValue(available, 8), stakingRule.getStakingAsset()));
    }

    /**
     * flag is a View visibility constant. VISIBLE shows the message and switches the amount box to
     * the error background; any other value uses the normal background. INVISIBLE keeps the error
     * line's space, so the layout does not shift.
     */
    public final void showInputError(int flag, String error) {
        binding.tvInputError.setText(error);
        binding.tvInputError.setVisibility(flag);
        binding.layoutDepositAmount.setBackground(ResourcesCompat.getDrawable(flag == View.VISIBLE ? getResources() : getResources(), flag == View.VISIBLE ? R.drawable.app_edit_error_parent_layout_bg : R.drawable.app_edit_parent_layout_bg, null));
    }

    /**
     * Maps the typed amount to a seek bar position as its percentage of availableAmount. For 25
     * typed against a balance of 200, the division at scale 8 gives 0.125, times 100 gives 12.5,
     * and intValue truncates that to 12. It returns without touching the bar when the input is
     * empty or the balance is not positive, which also keeps a zero divisor out of the division.
     */
    public final void updateSeekBar(String inputAmount) {
        if (TextUtils.isEmpty(inputAmount)) {
            return;
        }
        if (DecimalUtil.getSafeDouble(availableAmount) <= DEFAULT_VALUE) {
            return;
        }
        int progress = DecimalUtil.mulForBigDecimal(DecimalUtil.div(inputAmount, availableAmount, 8), "100").intValue() ;
        if (progress > 100) {
            binding.seekbarDepositAmount.setProgress(100);
        }
        if (progress <= 0) {
            binding.seekbarDepositAmount.setProgress(0);
        }
        // setProgress is called only when the computed value differs from the bar's current one.
        if (progress != binding.seekbarDepositAmount.getProgress()) {
            binding.seekbarDepositAmount.setProgress(progress);
        }
    }

    // Checks the entered amount against the balance and the staking limits and shows the matching error
    public static boolean validateAmount(ZalvaraDepositDailogFragment fragment, String amount) {
        // Checks run in a fixed order and the first failing one sets the message. An amount that
        // is both under the minimum and over the balance therefore reports the minimum.
        if (TextUtils.isEmpty(amount) || DecimalUtil.getSafeDouble(amount) == DEFAULT_VALUE) {
            fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_input_right_num));
            return false;
        } else {
            // With no spendable balance, every amount fails as insufficient before the minimum is
            // even checked.
            if (DecimalUtil.getSafeDouble(fragment.availableAmount) <= DEFAULT_VALUE) {
                fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_insufficient_balance));
                return false;
            }
            // Only a strictly smaller amount fails: with a minimum of 10, an amount of 9.5 is
            // rejected and 10 goes on to the next check.
            if (DecimalUtil.getSafeDouble(amount) < DecimalUtil.getSafeDouble(fragment.stakingRule.getPersonStakingLowerLimit())) {
                fragment.showInputError(View.VISIBLE, String.format(fragment.getString(R.string.app_zalvara_less_than_min), DecimalUtil.formatValue(fragment.stakingRule.getPersonStakingLowerLimit(), 8)));
                return false;
            }
            // Compares against the balance alone. With a balance of 500, an amount of 600 fails
            // here with the insufficient-balance text rather than the max message.
            if (DecimalUtil.getSafeDouble(amount) > DecimalUtil.getSafeDouble(fragment.availableAmount)) {
                fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_insufficient_balance));
                return false;
            }
            String currentUserStakingTotal = fragment.stakingRule.getCurrentUserStakingTotal();
            // An absent or zero staked total becomes "0", so the subtraction below always gets a
            // numeric string.
            if (TextUtils.isEmpty(currentUserStakingTotal)
                    || DecimalUtil.getSafeDouble(currentUserStakingTotal) == DEFAULT_VALUE) {
                currentUserStakingTotal = "0";

            }

            // Remaining room for this user, the per-person limit minus the amount already staked,
            // kept as a BigDecimal so the message can print it with toPlainString.
            BigDecimal subBig = DecimalUtil.subtract(fragment.stakingRule.getPersonStakingLimit(), currentUserStakingTotal);

            BigDecimal availableBig = DecimalUtil.getSafeBigDecimal(fragment.availableAmount);

            // The cap is the smaller of the balance and the remaining room. For example, with
            // limit 1000, staked 800 and balance 500, the cap is 200, so 300 fails here even
            // though the balance covers it. The message quotes the remaining room. If the amount
            // already staked exceeds the limit, the cap is negative and every positive amount
            // fails.
            double availableMax = availableBig.min(subBig).doubleValue();
            if (DecimalUtil.getSafeDouble(amount) > availableMax) {
                fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_more_than_max, DecimalUtil.formatValue(subBig.toPlainString(), 8)));
                return false;
            }
            // On success the error line is hidden with INVISIBLE and the box returns to its normal
            // background.
            fragment.showInputError(View.INVISIBLE, "");
            return true;
        }
    }

}
