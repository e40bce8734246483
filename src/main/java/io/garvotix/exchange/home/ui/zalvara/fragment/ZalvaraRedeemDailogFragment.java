/*
 * Shows a form for taking back part or all of the amount already staked under one rule; the user's
 * staked total plays the role the balance plays when depositing. onCreateView builds the binding.
 * onViewCreated then fills the texts from the arguments, attaches the input, click and close
 * listeners, observes statusInfo and userStaking on ZalvaraViewModel, and finally requests the
 * rule's staking status. validateAmount accepts an amount only when it is non-zero, the staked
 * total is positive and the amount does not exceed that total.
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogWithLoadingFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.DialogFragmentZalvaraRedeemLayoutBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.loadstate.LoadResult;
import app.http.RetrofitFactory;

import app.zalvara.ui.DialogCallback;

import app.zalvara.listeners.ZalvaraRedeemConsumer;
import app.zalvara.listeners.ZalvaraRedeemObserver;

import rxview.ViewClicks;

public class ZalvaraRedeemDailogFragment extends BaseBottomSheetDialogWithLoadingFragment{

    /**
     * Null until onCreateView finds every required child, and stays null if that method throws.
     */
    public DialogFragmentZalvaraRedeemLayoutBinding binding;

    private static final int DEFAULT_VALUE = 0;
    public int state = 0;

    public ZalvaraViewModel zalvaraViewModel;

    public DialogCallback disposable;
    public ZalvaraEntity.StakingRuleListBean stakingRule;

    /**
     * Set from the "isEarlyBird" argument; Bundle.getBoolean returns false for a missing key, so
     * the mining tip is the default.
     */
    public boolean isEarlyBird;
    /**
     * Set from the "awardAsset" argument; Bundle.getString returns null when the caller leaves
     * that key out.
     */
    public String awardAsset;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the view is returned here and the container attaches it.
        View root = inflater.inflate(R.layout.dialog_fragment_zalvara_redeem_layout, container, false);
        // Look up every required child view; the first missing one is reported by its resource name
        int missingId = R.id.btn_redeem;
        // missingId is updated before each lookup, so a break leaves it naming the absent view for
        // the exception after the block.
        bindViews:
        {
            MaterialButton btnRedeem = ViewBindings.findChildViewById(root, missingId);
            if (btnRedeem == null) {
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
            missingId = R.id.tv_available_amount;
            TextView tvAvailableAmount = ViewBindings.findChildViewById(root, missingId);
            if (tvAvailableAmount == null) {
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
            missingId = R.id.tv_redeem_title;
            TextView tvRedeemTitle = ViewBindings.findChildViewById(root, missingId);
            if (tvRedeemTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_staking_amount_desc;
            TextView tvStakingAmountDesc = ViewBindings.findChildViewById(root, missingId);
            if (tvStakingAmountDesc == null) {
                break bindViews;
            }
            missingId = R.id.tv_token_reward_hour;
            TextView tvTokenRewardHour = ViewBindings.findChildViewById(root, missingId);
            if (tvTokenRewardHour == null) {
                break bindViews;
            }
            missingId = R.id.tv_token_reward_hour_desc;
            TextView tvTokenRewardHourDesc = ViewBindings.findChildViewById(root, missingId);
            if (tvTokenRewardHourDesc == null) {
                break bindViews;
            }
            missingId = R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(root, missingId);
            if (vPoint == null) {
                break bindViews;
            }
            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new DialogFragmentZalvaraRedeemLayoutBinding(rootLayout,
                    btnRedeem, etAmount, ivClose, layoutDepositAmount, rtvTip, tvAvailableAmount, tvInputError,
                    tvMax, tvRedeemTitle, tvTokenRewardHour);
            return rootLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // stakingRule is dereferenced just below with no null check, so the arguments bundle must
        // exist and "data" must hold a rule.
        stakingRule = (ZalvaraEntity.StakingRuleListBean) getArguments().getSerializable("data");
        awardAsset = getArguments().getString("awardAsset");
        isEarlyBird = getArguments().getBoolean("isEarlyBird");

        binding.tvRedeemTitle.setText(getString(R.string.app_zalvara_dialog_redeem_title, stakingRule.getStakingAsset()));

        // Picks the early-bird tip, which takes no argument, or the mining tip, which names the
        // staking asset.
        binding.rtvTip.setText(isEarlyBird ? getString(R.string.app_zalvara_dialog_redeem_early_bird_tip) : getString(R.string.app_zalvara_dialog_redeem_mining_tip, stakingRule.getStakingAsset()));

        // The available line shows the user's current staked total at 8 decimals, the same figure
        // validateAmount treats as the redeemable maximum.
        binding.tvAvailableAmount.setText(getString(R.string.conversion_available, DecimalUtil.formatValue(stakingRule.getCurrentUserStakingTotal(), 8),  stakingRule.getStakingAsset()));

        binding.ivClose.setOnClickListener(new EarnClickDispatcher(this, 18));

        ViewClicks.textChanges(binding.etAmount).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZalvaraRedeemConsumer(this, 0));

        // The text watcher is added on top of the reactive text stream above, so each edit reaches
        // both.
        binding.etAmount.addTextChangedListener(new MultiTextWatcher(this, 11));

        // throttleFirst lets through only the first click in every 1500 ms window, so a double tap
        // on redeem or max acts once.
        ViewClicks.clicks(binding.btnRedeem).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraRedeemConsumer(this, 1));
        ViewClicks.clicks(binding.tvMax).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraRedeemConsumer(this, 2));

        zalvaraViewModel = new ViewModelProvider(this).get(ZalvaraViewModel.class);
        // Both observers are tied to the view lifecycle and are registered before the status
        // request below. The fresh LoadResult and the later response both reach the statusInfo
        // observer while the view is alive.
        zalvaraViewModel.statusInfo.observe(getViewLifecycleOwner(), new ZalvaraRedeemObserver(this, 0));
        zalvaraViewModel.userStaking.observe(getViewLifecycleOwner(), new ZalvaraRedeemObserver(this, 1));

        String id = stakingRule.getId();
        MutableLiveData statusInfo = zalvaraViewModel.statusInfo;
        // A fresh LoadResult is pushed before the request starts. setValue must run on the
        // main thread, which onViewCreated does.
        statusInfo.setValue(new LoadResult());
        // The status request for this rule's id is composed with two RxSchedulersHelper
        // transformers. Its outcome is delivered through an observer that the view model builds
        // around the same statusInfo.
        RetrofitFactory.getApiService().getStakingStatus(id).compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(zalvaraViewModel.createObserver(statusInfo));
    }

    /**
     * flag is a View visibility constant. VISIBLE shows the message with the error background on
     * the amount box; other values use the normal background.
     */
    public final void showInputError(int flag, String error) {
        binding.tvInputError.setText(error);
        binding.tvInputError.setVisibility(flag);
        binding.layoutDepositAmount.setBackground(ResourcesCompat.getDrawable(flag == View.VISIBLE ? getResources(): getResources(), flag == View.VISIBLE ?  R.drawable.app_edit_error_parent_layout_bg : R.drawable.app_edit_parent_layout_bg, null));
    }

    // Checks the entered amount against the currently staked total and shows the matching error
    public static boolean validateAmount(ZalvaraRedeemDailogFragment fragment, String amount) {
        // Checks run in order and stop at the first failure, so an empty or zero amount is
        // reported before anything about the staked total.
        if (TextUtils.isEmpty(amount) || DecimalUtil.getSafeDouble(amount) == DEFAULT_VALUE) {
            fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_input_right_num));
            return false;
        } else {
            // When nothing is staked, every amount fails with the insufficient-balance text.
            if (DecimalUtil.getSafeDouble(fragment.stakingRule.getCurrentUserStakingTotal()) <= DEFAULT_VALUE) {
                fragment.showInputError(View.VISIBLE, fragment.getString(R.string.app_zalvara_insufficient_balance));
                return false;
            }
            // Only a strictly larger amount fails. With 150 staked, 200 is rejected and the
            // message quotes 150 formatted at 8 decimals, while exactly 150 passes, allowing a
            // full redemption.
            if (DecimalUtil.getSafeDouble(amount) > DecimalUtil.getSafeDouble(fragment.stakingRule.getCurrentUserStakingTotal())) {
                fragment.showInputError(View.VISIBLE, String.format(fragment.getString(R.string.app_zalvara_large_than_max), DecimalUtil.formatValue(fragment.stakingRule.getCurrentUserStakingTotal(), 8)));
                return false;
            }
            // On success the error line is hidden with INVISIBLE, keeping its space, and the
            // normal background returns.
            fragment.showInputError(View.INVISIBLE, "");
            return true;
        }
    }

}
