/*
 * Bottom-sheet dialog for taking a staked asset out of delegation. onAttach reads the asset and a
 * margin flag from the arguments, onCreateView builds the view binding, and onViewCreated connects
 * the activity-scoped StakingViewModel and requests the asset's detail. updateFeeAndConfirm
 * recomputes the fee and redeem amount from the typed amount and sets whether the undelegate
 * button is enabled. updateStakingBalance shows the staking balance of the selected account. All
 * of these share the binding and asset fields, so onAttach and onCreateView must run before the
 * others, and viewModel exists only after onViewCreated.
 */
package io.garvotix.exchange.home.ui.staking.fragment;

import app.staking.listeners.UnDelegateObserver;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.FragmentUndelegateLayoutBinding;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.entity.staking.StakingMyAssetEntity;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.flutter.embedding.android.ScreenHelpers;

import java.math.BigDecimal;

@Deprecated
public class UnDelegateDialogFragment extends BaseNoDragBottomSheetDialogFragment {
  public static final int DEFAULT_VALUE = 0;

  public FragmentUndelegateLayoutBinding binding;
  public StakingViewModel viewModel;
  /**
   * Staking balances for the asset, read from the arguments in onAttach; the null checks below
   * treat a missing asset or a missing cash or margin balance as nothing staked.
   */
  public StakingMyAssetEntity.DataBean asset;
  public boolean isMargin;
  /**
   * Compared with "Instant" in updateFeeAndConfirm; any other value, including null, takes the
   * regular branch, where the fee is always shown as 0.
   */
  public String undelegateType;

  /**
   * Refreshes the fee and redeem labels for the current amount and undelegation type, then decides
   * whether the button is enabled; coinEntity supplies the instant fee ratio and the minimum
   * withdrawal.
   */
  public final void updateFeeAndConfirm(StakingAllAssetDetailEntity coinEntity) {
    final boolean isInstant = TextUtils.equals(undelegateType, "Instant");
    if (isInstant) {
      final String amountText = binding.etAmount.getText().toString();
      if (TextUtils.isEmpty(amountText)) {
        binding.tvFeeSub.setText("0");
        binding.tvRedeemAmountSub.setText("0");
      } else {
        // With an amount typed but no detail yet, the method returns before the button check, so
        // the button keeps its previous enabled state.
        if (coinEntity == null) {
          return;
        }
        BigDecimal iFeeRatio = DecimalUtil.getSafeBigDecimal(
          coinEntity.getInstantUndelegateFeeRatio());
        BigDecimal amountNum = DecimalUtil.getSafeBigDecimal(amountText);
        // The fee is ratio times amount, passed through double and then formatted with 9 as the
        // second argument; for example, a ratio of 0.002 and an amount of 100 give 0.2.
        final String fee = DecimalUtil.formatStakingBalanceValue(
          String.valueOf(iFeeRatio.multiply(amountNum).doubleValue()), 9);
        binding.tvFeeSub.setText(DecimalUtil.formatThousands(fee));
        final String amount = DecimalUtil.formatStakingBalanceValue(
          String.valueOf(amountNum.doubleValue()), 9);
        binding.tvRedeemAmountSub.setText(DecimalUtil.formatThousands(amount));
      }
    } else {
      binding.tvFeeSub.setText("0");
      final String amountText = binding.etAmount.getText().toString();
      String amount = "0";
      if (!TextUtils.isEmpty(amountText)) {
        BigDecimal amountNum = DecimalUtil.getSafeBigDecimal(amountText);
        // A negative amount leaves the label at "0"; otherwise trailing zeros are dropped, so
        // "1.500" is shown as "1.5".
        if (amountNum.doubleValue() >= 0) {
          amount = amountNum.stripTrailingZeros().toPlainString();
        }
      }
      binding.tvRedeemAmountSub.setText(amount);
    }
    boolean isEmpty = TextUtils.isEmpty(binding.etAmount.getText().toString());
    // With no detail the minimum is 0, so any parsed amount passes this test.
    boolean moreThanMinWithdraw = DecimalUtil.getSafeDouble(
      binding.etAmount.getText().toString()) >= (coinEntity != null ?
      DecimalUtil.getSafeDouble(coinEntity.getMinWithdraw()) : 0);
    // Stays false when the asset or the selected account's balance is missing, which keeps the
    // button disabled.
    boolean balanceIsEnough = false;

    // The margin staking balance is used only when the margin radio button is checked; every other
    // state, including nothing checked, compares against the cash balance.
    if (binding.rgAccountType.getCheckedRadioButtonId() == binding.rbMargin.getId()) {
      if (asset != null && asset.getMarginBalance() != null) {
        balanceIsEnough = DecimalUtil.getSafeDouble(binding.etAmount.getText().toString()) <=
          DecimalUtil.getSafeDouble(asset.getMarginBalance().getStaking());
      }
    } else {
      if (asset != null && asset.getCashBalance() != null) {
        balanceIsEnough = DecimalUtil.getSafeDouble(binding.etAmount.getText().toString()) <=
          DecimalUtil.getSafeDouble(asset.getCashBalance().getStaking());
      }
    }
    // All four conditions must hold, and -1 means no undelegation type is checked. For example,
    // with a minimum of 1 and 10 staked, an amount of 5 enables the button once a type is chosen.
    binding.btnUndelegate.setEnabled(!isEmpty &&
      binding.rgUndelegationType.getCheckedRadioButtonId() != -1 &&
      moreThanMinWithdraw && balanceIsEnough);
  }

  /**
   * Shows the staking balance of whichever account is checked, falling back to "0" when the asset
   * or that balance is missing.
   */
  public final void updateStakingBalance() {
    if (binding.rgAccountType.getCheckedRadioButtonId()
      == binding.rbMargin.getId()) {
      String marginStaking = "0";
      if (asset != null && asset.getMarginBalance() != null) {
        marginStaking = asset.getMarginBalance().getStaking();
      }
      // The margin figure goes into the same tvCashAccount label as the cash figure; only the
      // radio selection decides which one is shown.
      binding.tvCashAccount.setText(DecimalUtil.formatThousands(marginStaking));
    } else {
      String cashStaking = "0";
      if (asset != null && asset.getCashBalance() != null) {
        cashStaking = asset.getCashBalance().getStaking();
      }
      binding.tvCashAccount.setText(DecimalUtil.formatThousands(cashStaking));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    // The arguments bundle must be set before the fragment is attached; a missing "isMargin" key
    // reads as false.
    isMargin = args.getBoolean("isMargin");
    asset = (StakingMyAssetEntity.DataBean) args.getSerializable(
      "stakingMyAssetEntity");
  }

  @Override
  public final View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_undelegate_layout, container, false);
    // Holds the ID of the last view looked up, so the exception below names exactly the view that
    // was not found.
    int id;
    // Every view of the layout must be present; the first missing one is reported by name.
    missing:
    {
      id = R.id.btn_undelegate;
      MaterialButton btnUndelegate = ViewBindings.findChildViewById(view, id);
      if (btnUndelegate == null) {
        break missing;
      }
      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(view, id);
      if (etAmount == null) {
        break missing;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missing;
      }
      id = R.id.layout_account_type_btmx;
      ConstraintLayout layoutAccountTypeBtmx = ViewBindings.findChildViewById(view, id);
      if (layoutAccountTypeBtmx == null) {
        break missing;
      }
      id = R.id.layout_fee;
      LinearLayout layoutFee = ViewBindings.findChildViewById(view, id);
      if (layoutFee == null) {
        break missing;
      }
      id = R.id.ll_readme;
      RelativeLayout llReadme = ViewBindings.findChildViewById(view, id);
      if (llReadme == null) {
        break missing;
      }
      id = R.id.rb_cash;
      MaterialRadioButton rbCash = ViewBindings.findChildViewById(view, id);
      if (rbCash == null) {
        break missing;
      }
      id = R.id.rb_instant;
      MaterialRadioButton rbInstant = ViewBindings.findChildViewById(view, id);
      if (rbInstant == null) {
        break missing;
      }
      id = R.id.rb_margin;
      MaterialRadioButton rbMargin = ViewBindings.findChildViewById(view, id);
      if (rbMargin == null) {
        break missing;
      }
      id = R.id.rb_regular;
      MaterialRadioButton rbRegular = ViewBindings.findChildViewById(view, id);
      if (rbRegular == null) {
        break missing;
      }
      id = R.id.rg_account_type;
      RadioGroup rgAccountType = ViewBindings.findChildViewById(view, id);
      if (rgAccountType == null) {
        break missing;
      }
      id = R.id.rg_undelegation_type;
      RadioGroup rgUndelegationType = ViewBindings.findChildViewById(view, id);
      if (rgUndelegationType == null) {
        break missing;
      }
      id = R.id.rl_undelegation_amount;
      RelativeLayout rlUndelegationAmount = ViewBindings.findChildViewById(view, id);
      if (rlUndelegationAmount == null) {
        break missing;
      }
      id = R.id.tv_account_type_title;
      TextView tvAccountTypeTitle = ViewBindings.findChildViewById(view, id);
      if (tvAccountTypeTitle == null) {
        break missing;
      }
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(view, id);
      if (tvAll == null) {
        break missing;
      }
      id = R.id.tv_cash_account;
      TextView tvCashAccount = ViewBindings.findChildViewById(view, id);
      if (tvCashAccount == null) {
        break missing;
      }
      id = R.id.tv_cash_account_title;
      TextView tvCashAccountTitle = ViewBindings.findChildViewById(view, id);
      if (tvCashAccountTitle == null) {
        break missing;
      }
      id = R.id.tv_coin_asset;
      TextView tvCoinAsset = ViewBindings.findChildViewById(view, id);
      if (tvCoinAsset == null) {
        break missing;
      }
      id = R.id.tv_delegate_title;
      TextView tvDelegateTitle = ViewBindings.findChildViewById(view, id);
      if (tvDelegateTitle == null) {
        break missing;
      }
      id = R.id.tv_est_annualized_reward_tip;
      TextView tvEstAnnualizedRewardTip = ViewBindings.findChildViewById(view, id);
      if (tvEstAnnualizedRewardTip == null) {
        break missing;
      }
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(view, id);
      if (tvFee == null) {
        break missing;
      }
      id = R.id.tv_fee_sub;
      TextView tvFeeSub = ViewBindings.findChildViewById(view, id);
      if (tvFeeSub == null) {
        break missing;
      }
      id = R.id.tv_redeem_amount;
      TextView tvRedeemAmount = ViewBindings.findChildViewById(view, id);
      if (tvRedeemAmount == null) {
        break missing;
      }
      id = R.id.tv_redeem_amount_sub;
      TextView tvRedeemAmountSub = ViewBindings.findChildViewById(view, id);
      if (tvRedeemAmountSub == null) {
        break missing;
      }
      // The root is cast to LinearLayout, so the layout's root must be one; the binding receives
      // only some of the views checked above.
      binding = new FragmentUndelegateLayoutBinding((LinearLayout) view,
        btnUndelegate, etAmount, ivClose, layoutAccountTypeBtmx, rbInstant,
        rbMargin, rbRegular, rgAccountType, rgUndelegationType,
        rlUndelegationAmount, tvAll, tvCashAccount, tvCoinAsset, tvDelegateTitle,
        tvEstAnnualizedRewardTip, tvFeeSub, tvRedeemAmountSub);
      return view;
    }
    throw new NullPointerException(
      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Relies on viewModel having been set in onViewCreated.
    ScreenHelpers.postLoading(viewModel.resultLiveData);
    // Clears the listener on rgUndelegationType so no checked-change callback reaches this
    // fragment after it is dismissed.
    binding.rgUndelegationType.setOnCheckedChangeListener(null);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model comes from the host activity instead of this fragment, so its live
    // data may outlive the dialog.
    viewModel = new ViewModelProvider(requireActivity()).get(StakingViewModel.class);
    // Both observers are bound to the view lifecycle, so they are removed when the view is
    // destroyed even though the view model lives on; the second argument is 0 for result updates
    // and 1 for detail updates.
    viewModel.resultLiveData.observe(getViewLifecycleOwner(), new UnDelegateObserver(this, 0));
    viewModel.detailLiveData.observe(getViewLifecycleOwner(), new UnDelegateObserver(this, 1));
    // Requires a non-null asset from the arguments.
    viewModel.fetchAssetDetail(asset.getBaseAsset());
  }
}
