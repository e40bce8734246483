/*
 * Shows a bottom-sheet confirmation of a pending withdrawal and passes the confirmed address on to
 * a verification dialog. newInstance packs the inputs into arguments, onAttach copies them into
 * public fields, onCreateView binds the layout and works out fee and arrival quantity, and
 * onViewCreated may replace the shown address with one resolved through the activity-scoped
 * WithdrawViewModel. The confirm button reads the address back from the displayed text, so
 * whatever onViewCreated wrote there is what gets submitted.
 */
package io.garvotix.exchange.balance.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.balance.callback.WithdrawSubmitCallback;
import app.loadstate.LoadResult;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.balance.entity.OneIdAddressResult;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.BalanceDialogWithdrawBinding;
import io.garvotix.exchange.utils.DecimalUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import toast.ToastUtils;

public class WithdrawConfirmDialogFragment extends BaseNoDragBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView; the string fields keep their empty
     * defaults until onAttach finds arguments.
     */
    public BalanceDialogWithdrawBinding binding;
    public String tag = "";
    public String chainTagId = "";
    public String address = "";
    public String amount = "";
    public String showSymbol = "";
    public String requestSymbol = "";
    public String chainName = "";
    /**
     * Stays null when no "chain" argument was given; every later use checks for that first.
     */
    public WithdrawInfo.ChainDataBean chain = null;
    public WithdrawViewModel viewModel;

    /**
     * The chain travels as a Serializable, and chainTagId and chainName are not stored separately
     * but derived from it again in onAttach.
     */
    public static WithdrawConfirmDialogFragment newInstance(String showSymbol, String requestSymbol, String tag, String address, String amount, WithdrawInfo.ChainDataBean chain) {
        WithdrawConfirmDialogFragment fragment = new WithdrawConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("showSymbol", showSymbol);
        args.putString("requestSymbol", requestSymbol);
        args.putString("tag", tag);
        args.putString("address", address);
        args.putString("amount", amount);
        args.putSerializable("chain", chain);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read here because onAttach runs before onCreateView, which needs the fields. A
     * missing key gives null from getString, which replaces the empty default.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            address = getArguments().getString("address");
            amount = getArguments().getString("amount");
            showSymbol = getArguments().getString("showSymbol");
            requestSymbol = getArguments().getString("requestSymbol");
            Serializable serializable = getArguments().getSerializable("chain");
            if (serializable != null) {
                // chainTagId and chainName are set only here, so they stay empty when no chain was
                // passed.
                chain = (WithdrawInfo.ChainDataBean) serializable;
                chainTagId = chain.getTagId();
                chainName = chain.getChainName();
            }
        }
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.ib_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_confirm) {
            // Reads the on-screen text rather than the address field, so a resolved address shown
            // by onViewCreated is the one handed to the callback.
            String shownAddress = binding.tvWithdrawAddress.getText().toString();
            // "--" is the placeholder written when there is no address or the resolved one is
            // empty, so it counts as no address and only a toast is shown.
            if (!TextUtils.isEmpty(shownAddress) && !TextUtils.equals(shownAddress, "--")) {
                WithdrawSubmitCallback callback = new WithdrawSubmitCallback(this, shownAddress);
                Bundle bundle = new Bundle();
                // The verification dialog is set up through its public fields before show. It uses
                // the child fragment manager, so it is tied to this dialog's lifetime.
                AuthVerifyDialogFragment fragment = new AuthVerifyDialogFragment();
                fragment.isHighVerify = true;
                fragment.isLoggedIn = false;
                fragment.hasHelpInput = false;
                fragment.sendPresenter = callback;
                fragment.titleText = null;
                fragment.extraArguments = bundle;
                fragment.hasExtras = false;
                fragment.subtitleText = null;
                fragment.hintText = null;
                fragment.verifyInstruction = null;
                fragment.show(getChildFragmentManager(), "withdraw_code");
            } else {
                ToastUtils.showShort(getResources().getString(R.string.app_balance_input_with_draw_address));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.balance_dialog_withdraw, container, false);
        MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        ImageButton ibClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.ib_close);
        LinearLayout layoutRegexAddress = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_regex_address);
        TextView tvRegexAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_regex_address);
        TextView tvRegexAddressTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_regex_address_title);
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        TextView tvWithdrawAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_address);
        TextView tvWithdrawAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_amount);
        TextView tvWithdrawArrivalQuantity = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_arrival_quantity);
        TextView tvWithdrawChain = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_chain);
        TextView tvWithdrawFee = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_fee);
        TextView tvWithdrawName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_withdraw_name);
        // The first required view that is missing is reported
        int missingId = 0;
        if (btnConfirm == null) {
            missingId = R.id.btn_confirm;
        } else if (ibClose == null) {
            missingId = R.id.ib_close;
        } else if (layoutRegexAddress == null) {
            missingId = R.id.layout_regex_address;
        } else if (tvRegexAddress == null) {
            missingId = R.id.tv_regex_address;
        } else if (tvRegexAddressTitle == null) {
            missingId = R.id.tv_regex_address_title;
        } else if (tvTitle == null) {
            missingId = R.id.tv_title;
        } else if (tvWithdrawAddress == null) {
            missingId = R.id.tv_withdraw_address;
        } else if (tvWithdrawAmount == null) {
            missingId = R.id.tv_withdraw_amount;
        } else if (tvWithdrawArrivalQuantity == null) {
            missingId = R.id.tv_withdraw_arrival_quantity;
        } else if (tvWithdrawChain == null) {
            missingId = R.id.tv_withdraw_chain;
        } else if (tvWithdrawFee == null) {
            missingId = R.id.tv_withdraw_fee;
        } else if (tvWithdrawName == null) {
            missingId = R.id.tv_withdraw_name;
        }
        // Android resource IDs are never 0, so 0 means every required view was found.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to LinearLayout, so the layout's root element must be one or this
        // throws ClassCastException.
        binding = new BalanceDialogWithdrawBinding((LinearLayout) view, btnConfirm, ibClose, layoutRegexAddress,
                tvRegexAddress, tvRegexAddressTitle, tvWithdrawAddress, tvWithdrawAmount, tvWithdrawArrivalQuantity,
                tvWithdrawChain, tvWithdrawFee, tvWithdrawName);
        // Null or empty values show "--".
        binding.tvWithdrawName.setText(!TextUtils.isEmpty(requestSymbol) ? requestSymbol : "--");
        binding.tvWithdrawChain.setText(!TextUtils.isEmpty(chainName) ? chainName: "--");
        binding.tvWithdrawAmount.setText(!TextUtils.isEmpty(amount) ? amount : "--");
        // Both stay "--" unless the chain carries a non-empty fee.
        String fee = "--";
        String toAmount = "--";
        if(chain != null && !TextUtils.isEmpty(chain.getFee())) {
            BigDecimal feeValue;
            //如果是MNFT的情况下，需要额外支付手续费
            if(TextUtils.equals("MNFT", showSymbol) && !TextUtils.isEmpty(amount)) {
                BigDecimal pureFee = DecimalUtil.getSafeBigDecimal(chain.getFee());
                // 计算5%手续费
                BigDecimal percentFee = DecimalUtil.mulForBigDecimal(amount, "0.05");
                feeValue = pureFee.add(percentFee);
            } else {
                feeValue = DecimalUtil.getSafeBigDecimal(chain.getFee());
            }
            // A zero fee is written out as "0". Non-zero values drop trailing zeros, and
            // toPlainString keeps them out of exponent form: 10 strips to 1E+1 but prints as "10".
            if (feeValue.doubleValue() == 0) {
                fee = "0";
            } else {
                fee = feeValue.stripTrailingZeros().toPlainString();
            }
            if (!TextUtils.isEmpty(amount)) {
                BigDecimal countValue = DecimalUtil.getSafeBigDecimal(amount);
                BigDecimal toAmountDecimal = countValue.subtract(feeValue);
                // A negative result, for example amount 0.5 against fee 1, leaves the arrival
                // quantity at "--".
                if (toAmountDecimal.doubleValue() > 0) {
                    toAmount = toAmountDecimal.stripTrailingZeros().toPlainString();
                } else if (toAmountDecimal.doubleValue() == 0) {
                    toAmount = "0";
                }
            }
        }
        // The fee is labelled with the shown symbol while the arrival quantity uses the request
        // symbol.
        binding.tvWithdrawFee.setText(new StringBuilder().append(fee).append(" ").append(showSymbol).toString());
        binding.tvWithdrawArrivalQuantity.setText(new StringBuilder().append(toAmount).append(" ").append(requestSymbol).toString());
        binding.tvWithdrawAddress.setText(!TextUtils.isEmpty(address) ? address : "--");
        binding.ibClose.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding.btnConfirm.setOnClickListener(null);
        // Cleared so the fragment does not hold views after they are destroyed.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity under the key "account_count", so it is the same instance other
        // screens of that activity get with this key. Only the current values are read, nothing is
        // observed, so resolved addresses must already be loaded when this dialog opens.
        viewModel = new ViewModelProvider(requireActivity()).get("account_count", WithdrawViewModel.class);
        if (chain != null && chain.getSpaceIdInfo() != null) {
            // The pattern is compiled on every view creation, and matches() requires the whole
            // address to fit it, not just a part.
            Pattern spaceIdPt = Pattern.compile(chain.getSpaceIdInfo().getRegexv2());
            Matcher spaceIdM = spaceIdPt.matcher(address);
            if (spaceIdM.matches()) {
                LoadResult<String> loadResult = (LoadResult<String>) viewModel.spaceIdAddressData.getValue();
                // With no result or null data the entered address stays shown. Empty data shows
                // "--", which later blocks confirm. The original input moves to the secondary row.
                if (loadResult != null && loadResult.data != null) {
                    binding.tvWithdrawAddress.setText(TextUtils.isEmpty(loadResult.data) ? "--" : loadResult.data);
                    binding.tvRegexAddress.setText(address);
                    binding.tvRegexAddressTitle.setText(getString(R.string.app_withdraw_domain_address));
                    binding.layoutRegexAddress.setVisibility(View.VISIBLE);
                }
            }
        }
        // Checked after the space-ID branch, so if both patterns match and both results carry
        // data, the OneID address is what stays on screen.
        if (chain != null && chain.getOneIdInfo() != null) {
            Pattern oneIdPt = Pattern.compile(chain.getOneIdInfo().getRegex());
            Matcher oneIdM = oneIdPt.matcher(address);
            if (oneIdM.matches()) {
                // The LiveData value is cast without a check; a value of another type would fail
                // only on first use of data.
                LoadResult<OneIdAddressResult> loadResult = (LoadResult<OneIdAddressResult>) viewModel.oneIdAddressData.getValue();
                if (loadResult != null && loadResult.data != null) {
                    binding.tvWithdrawAddress.setText(TextUtils.isEmpty(loadResult.data.getAddress()) ? "--" : loadResult.data.getAddress());
                    binding.tvRegexAddress.setText(address);
                    binding.tvRegexAddressTitle.setText("OneID");
                    binding.layoutRegexAddress.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
