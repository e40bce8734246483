/*
 * Moves an amount of one asset from one of the user's accounts to another. The account pair comes
 * from a TransferType name split at "_to_", and the asset comes from the extra, or USDT without
 * it. The user can change either account or the asset through pickers started for result, or swap
 * the accounts; each of these clears the amount and redraws through showAccounts. The shown
 * available amount and the confirm check both read the entry for assetCode in the sending
 * account's list. They use maxTransferable for margin and futures and availableBalance otherwise.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.callback2.DelegatingCallback;
import app.transfer.TransferFundClickListener;
import app.transfer.TransferFundObserver;
import app.transfer.TransferLists;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferFundBinding;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import toast.ToastUtils;

/**
 * Transfer between the user's accounts (cash, margin, futures, earn, options). Extras
 * "assetCode" and "transferType" (a TransferType such as CASH_TO_MARGIN) preset the form.
 * TransferFundObserver fills the per-account lists: 0 futures collateral, 1 transfer result, 2 all
 * assets, 3 earn balances, 4 margin balances, 5 cash balances; each then calls one of the show*
 * methods. TransferFundClickListener 0 closes, the others land in onClick; the confirm dialog
 * sends through DelegatingCallback 2.
 */
public class TransferFundActivity extends BaseActivity {
    /**
     * These are the request codes for the account picker and the asset picker; onActivityResult
     * tells the two results apart by them.
     */
    public static final int REQUEST_TYPE = 0x21;
    public static final int REQUEST_ASSET = 0x22;

    public ActivityTransferFundBinding binding;
    public TransferFutureViewModel viewModel;
    /**
     * Holds the per-account asset lists. sourceList picks one by fromAccount, and the asset
     * picker, the available amount and the confirm check all read from it.
     */
    public final TransferLists transferLists = new TransferLists();
    public TransferType transferType = TransferType.CASH_TO_MARGIN;
    /**
     * Used when the "assetCode" extra is missing or empty.
     */
    public String assetCode = "USDT";
    /** Asset of the next transfer; the same as assetCode once the form is shown. */
    public String asset = "USDT";
    /** Sending and receiving accounts: cash, margin, futures, financial or options. */
    public String fromAccount = "cash";
    public String toAccount = "margin";

    /**
     * The asset code and the TransferType travel as extras.
     */
    public static void start(Activity activity, String assetCode, TransferType type) {
        Intent intent = new Intent(activity, TransferFundActivity.class);
        intent.putExtra("assetCode", assetCode);
        intent.putExtra("transferType", type);
        activity.startActivity(intent);
    }

    /**
     * Does the same as start.
     */
    public static void launch(Activity activity, String assetCode, TransferType type) {
        start(activity, assetCode, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferFundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        // showBack hides the action bar's title, so the title goes on the toolbar itself.
        binding.toolbar.setTitle(getString(R.string.ba_transfer_title));
        binding.toolbar.setNavigationOnClickListener(new TransferFundClickListener(this, 0));
        String code = getIntent().getStringExtra("assetCode");
        if (!TextUtils.isEmpty(code)) assetCode = code;
        // asset is set equal to assetCode before any redraw.
        asset = assetCode;
        Object type = getIntent().getSerializableExtra("transferType");
        // instanceof also rejects a missing extra, which keeps CASH_TO_MARGIN.
        if (type instanceof TransferType) transferType = (TransferType) type;
        // Must run before showAccounts so that the labels and the source list match the type.
        applyTransferType(transferType);

        binding.fromLayout.setOnClickListener(new TransferFundClickListener(this, 1));
        binding.toLayout.setOnClickListener(new TransferFundClickListener(this, 2));
        binding.ivSwitch.setOnClickListener(new TransferFundClickListener(this, 3));
        binding.assetLayout.setOnClickListener(new TransferFundClickListener(this, 4));
        binding.tvAll.setOnClickListener(new TransferFundClickListener(this, 5));
        binding.btnConfirm.setOnClickListener(new TransferFundClickListener(this, 6));
        binding.tvRecords.setOnClickListener(new TransferFundClickListener(this, 7));
        // Each edit of the amount checks again whether confirm is enabled.
        addDisposable(rxview.ViewClicks.textChanges(binding.amountInput).subscribe(text -> updateConfirm()));

        // Created before the showAccounts call below, so viewModel_toAccount can copy toAccount
        // into it.
        viewModel = new ViewModelProvider(this).get(TransferFutureViewModel.class);
        viewModel.collateralData.observe(this, new TransferFundObserver(this, 0));
        viewModel.transferData.observe(this, new TransferFundObserver(this, 1));
        viewModel.coinListData.observe(this, new TransferFundObserver(this, 2));
        viewModel.financialAssetData.observe(this, new TransferFundObserver(this, 3));
        viewModel.marginListData.observe(this, new TransferFundObserver(this, 4));
        viewModel.cashAssetData.observe(this, new TransferFundObserver(this, 5));
        // A missing or false warning value hides the warning text.
        viewModel.showBtnWarning.observe(this, warn -> binding.tvWarning.setVisibility(Boolean.TRUE.equals(warn) ? View.VISIBLE : View.GONE));
        showAccounts();
        // Both loads start together, and the form is already drawn from whatever lists are held
        // now.
        viewModel.loadCoinList();
        viewModel.loadMarginList();
    }

    /** Sets both accounts from a type such as CASH_TO_MARGIN ("cash_to_margin"). */
    public void applyTransferType(TransferType type) {
        // For a name such as cash_to_margin, split is 4, so fromAccount becomes cash and toAccount
        // becomes margin (the substring from 8). A name without _to_, or one that starts with it,
        // leaves both accounts unchanged.
        String name = type.getTypeName();
        int split = name.indexOf("_to_");
        if (split > 0) {
            fromAccount = normalize(name.substring(0, split));
            toAccount = normalize(name.substring(split + 4));
        }
    }

    /**
     * Any account name starting with future becomes futures, which is the key that label and
     * sourceList use.
     */
    private static String normalize(String account) {
        if (account.startsWith("future")) return "futures";
        return account;
    }

    /**
     * Any account other than the four keys listed, including financial, gets the earn account
     * label.
     */
    private String label(String account) {
        switch (account) {
            case "cash":
                return getString(R.string.app_balance_future_translate_cash);
            case "margin":
                return getString(R.string.app_balance_future_translate_margin);
            case "futures":
                return getString(R.string.app_balance_future_translate_future);
            case "options":
                return getString(R.string.treasure);
            default:
                return getString(R.string.ba_account_financial);
        }
    }

    /**
     * Reverses label by string comparison. An unmatched label maps to financial, so each of the
     * five accounts goes through label and back unchanged.
     */
    private String accountOf(String label) {
        if (TextUtils.equals(label, getString(R.string.app_balance_future_translate_cash))) return "cash";
        if (TextUtils.equals(label, getString(R.string.app_balance_future_translate_margin))) return "margin";
        if (TextUtils.equals(label, getString(R.string.app_balance_future_translate_future))) return "futures";
        if (TextUtils.equals(label, getString(R.string.treasure))) return "options";
        return "financial";
    }

    /** The assets the sending account holds. */
    public ArrayList<TransferEntity> sourceList() {
        // cash, and any account not listed, read the cash list.
        switch (fromAccount) {
            case "margin":
                return transferLists.marginList;
            case "futures":
                return transferLists.futureList;
            case "financial":
                return transferLists.financialList;
            case "options":
                return transferLists.optionsList;
            default:
                return transferLists.cashList;
        }
    }

    /** What the sending account can send of the asset: the available or the transferable amount. */
    public String availableOf(TransferEntity entity) {
        if (entity == null) return "0";
        // Margin and futures are limited by maxTransferable; the other accounts use
        // availableBalance.
        boolean transferable = fromAccount.equals("margin") || fromAccount.equals("futures");
        String value = transferable ? entity.maxTransferable : entity.availableBalance;
        // Empty, null or the literal text null become 0. For example, a margin entry whose
        // maxTransferable is null reads as 0 even if availableBalance is set.
        return TextUtils.isEmpty(value) || "null".equals(value) ? "0" : value;
    }

    public TransferEntity selectedEntity() {
        // The match ignores case and the first match wins. No match gives null, which availableOf
        // turns into 0.
        for (TransferEntity entity : sourceList()) {
            if (entity.assetCode != null && entity.assetCode.equalsIgnoreCase(assetCode)) return entity;
        }
        return null;
    }

    /** Shows both accounts, the asset and what can be sent. */
    public void showAccounts() {
        // Copies toAccount into the view model on each redraw, so a later transfer goes to the
        // account shown.
        viewModel_toAccount();
        binding.tvFrom.setText(label(fromAccount));
        binding.tvTo.setText(label(toAccount));
        asset = assetCode;
        binding.tvAsset.setText(assetCode);
        TransferEntity entity = selectedEntity();
        // Clearing the image keeps the previous asset's logo from staying on screen when the new
        // asset has no logo.
        if (entity != null && !TextUtils.isEmpty(entity.logoUrl)) {
            Glide.with(this).load(entity.logoUrl).into(binding.ivAssetLogo);
        } else {
            Glide.with(this).clear(binding.ivAssetLogo);
        }
        // toPlainString after stripTrailingZeros keeps plain digits, so 12.50 shows as 12.5 and
        // 100 shows as 100, not 1E+2.
        String available = DecimalUtil.getSafeBigDecimal(availableOf(entity)).stripTrailingZeros().toPlainString();
        binding.tvAvailable.setText(getString(R.string.ba_transfer_available, available, assetCode));
        // The field may still hold an amount, so the button state is checked again.
        updateConfirm();
    }

    private void viewModel_toAccount() {
        // Skipped while the view model does not exist yet.
        if (viewModel != null) viewModel.toAccount = toAccount;
    }

    private void updateConfirm() {
        double amount = DecimalUtil.getSafeDouble(binding.amountInput.getText().toString());
        // Enabled only when the parsed amount is above zero; the upper bound is checked only on
        // click.
        binding.btnConfirm.setEnabled(amount > 0);
    }

    /**
     * Each show* method redraws the same way through showAccounts, because the account pair is
     * already held in fromAccount and toAccount.
     */
    public void showCashToMargin() {
        showAccounts();
    }

    public void showMarginToCash() {
        showAccounts();
    }

    public void showCashToFuture() {
        showAccounts();
    }

    public void showFutureToCash() {
        showAccounts();
    }

    public void showFromFinancial() {
        showAccounts();
    }

    public void showFutureToFinancial() {
        showAccounts();
    }

    public void showMarginFuture() {
        showAccounts();
    }

    public void onClick(View view) {
        if (view == binding.fromLayout || view == binding.toLayout) {
            boolean from = view == binding.fromLayout;
            Intent intent = new Intent(this, TransferTypeActivity.class);
            // The picker is told which side is being edited, the current label of that side and
            // the label of the other side.
            intent.putExtra("translateType", from ? TransferType.FROM : TransferType.TO);
            intent.putExtra("current", label(from ? fromAccount : toAccount));
            intent.putExtra("other", label(from ? toAccount : fromAccount));
            startActivityForResult(intent, REQUEST_TYPE);
        } else if (view == binding.ivSwitch) {
            String from = fromAccount;
            fromAccount = toAccount;
            toAccount = from;
            // The amount is cleared because the available amount now belongs to the other account.
            binding.amountInput.setText("");
            showAccounts();
        } else if (view == binding.assetLayout) {
            // A copy of the source list is sorted, so the held list keeps its order. The flag is
            // false exactly when availableOf reads maxTransferable.
            TransferAssetTypeActivity.startForResult(this, TransferLists.sortPositiveFirst(new ArrayList<>(sourceList()),
                    !(fromAccount.equals("margin") || fromAccount.equals("futures"))), assetCode, REQUEST_ASSET);
        } else if (view == binding.tvAll) {
            // Fills in the full sendable amount, or 0 when the asset is not in the list, and puts
            // the cursor at its end.
            binding.amountInput.setText(DecimalUtil.getSafeBigDecimal(availableOf(selectedEntity())).stripTrailingZeros().toPlainString());
            binding.amountInput.setSelection(binding.amountInput.getText().length());
        } else if (view == binding.btnConfirm) {
            String amount = binding.amountInput.getText().toString();
            BigDecimal value = DecimalUtil.getSafeBigDecimal(amount);
            // Zero or negative amounts stop here with a toast.
            if (value.compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.showShort(getString(R.string.ba_amount_invalid));
                return;
            }
            // Compared as BigDecimal: with 10 available, 10 passes and 10.0001 is refused.
            if (value.compareTo(DecimalUtil.getSafeBigDecimal(availableOf(selectedEntity()))) > 0) {
                ToastUtils.showShort(getString(R.string.ba_amount_exceeds));
                return;
            }
            Utils.hideKeyBoard(this);
            // Set again right before the dialog so the transfer uses the receiving account shown.
            viewModel.toAccount = toAccount;
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.title = getString(R.string.ba_transfer_confirm_title);
            dialog.content = getString(R.string.ba_transfer_confirm_content, value.stripTrailingZeros().toPlainString(), asset,
                    label(fromAccount), label(toAccount));
            dialog.confirmListener = new DelegatingCallback(this, 2);
            dialog.show(getSupportFragmentManager(), "transfer_confirm");
        } else if (view == binding.tvRecords) {
            // The records page needs no symbol, so null is passed.
            TransferFundsRecordActivity.start(this, TransferFundsRecordActivity.FutureType.TRANSFER_RECORDS, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing.
        if (data == null) return;
        if (requestCode == REQUEST_TYPE) {
            // The side comes back as the TransferType that onClick sent; any value other than TO
            // updates the sending account.
            TransferType side = (TransferType) data.getSerializableExtra("future_translate_type");
            String picked = data.getStringExtra("future_type");
            if (picked == null) return;
            if (side == TransferType.TO) {
                toAccount = accountOf(picked);
            } else {
                fromAccount = accountOf(picked);
            }
            binding.amountInput.setText("");
            showAccounts();
        } else if (requestCode == REQUEST_ASSET && resultCode == RESULT_OK) {
            TransferEntity entity = data.getParcelableExtra("asset");
            if (entity != null && entity.assetCode != null) {
                assetCode = entity.assetCode;
                binding.amountInput.setText("");
                showAccounts();
            }
        }
    }
}
