/*
 * Drives a withdrawal form for one asset. onCreateView binds the layout, wires click, text and
 * camera-permission streams, reads the asset and prefill values from the arguments, and starts the
 * loads. resetWithdrawForm clears the form and asks the view models and WalletApi for withdraw
 * info, balances and the SpaceID and OneID support lists. A WithdrawInfo, either given directly or
 * built by applySyntheticToken for a synthetic asset, goes through bindWithdrawInfo, which fills
 * the balance and limit labels, builds the chain grid and picks a chain through onChainSelected.
 * That pick then refreshes the fee, minimum and net-amount labels in refreshFeeAndRemind and the
 * confirm button in updateConfirmState, all reading the shared fields coinAsset, tokenAsset,
 * selectedChain and prefillInfo.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ui.grid.adapter.ChainMenuAdapter;
import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import app.register.reset.ClickDispatcher;
import kline.listeners.ItemClickHandler;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import prefill.PrefillInfo;
import app.loadstate.LoadResult;
import app.rx.binding.TextViewObservables;
import rxview.ViewClicks;

import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.OneIDSupportInfo;
import io.garvotix.exchange.balance.entity.SpaceIDSupportInfo;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.FragmentWithdrawCoinBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.GridViewMeasureHeight;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * WithdrawCoinConsumer, WithdrawCoinObserver, ItemClickHandler, AmountTextWatcher,
 * PopupClickListener and ClickDispatcher are each built with this fragment and a numeric selector.
 * The public fields and final methods here are therefore reachable from those helpers, and the
 * state below is shared with them rather than private to this class.
 */
public class WithdrawCoinFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Asset code used in the fee, available-balance and daily-limit labels and for matching
     * withdraw tips. It starts empty, but onCreateView overwrites it with the "asset_code"
     * argument, which leaves it null when that key is absent. The null and blank check before
     * resetWithdrawForm guards that case. applySyntheticToken replaces it with the synthetic
     * group's asset.
     */
    public String coinAsset = "";
    /**
     * Asset code printed beside the net amount and compared with prefillInfo.tokenAsset.
     * onCreateView copies coinAsset into it, so the two only differ after applySyntheticToken sets
     * it to the chosen underlying token.
     */
    public String tokenAsset;
    /**
     * assetName, address, destTag and chainName hold the raw argument values only until
     * onCreateView packs them into prefillInfo. The methods here read prefillInfo, not these
     * fields.
     */
    public String assetName = "";
    public String address = "";
    public String destTag = "";
    public String chainName = "";
    /**
     * Built only when a non-blank asset code arrived in the arguments. bindWithdrawInfo and
     * onChainSelected use it only while its tokenAsset equals tokenAsset, so a prefill for one
     * token is never applied to another token's chains.
     */
    public PrefillInfo prefillInfo;
    /**
     * Recreated on each chain-bearing bindWithdrawInfo call over that info's chain list, then set
     * on the grid.
     */
    public ChainMenuAdapter chainAdapter;
    /**
     * Reference to an open confirm dialog. dismissVerifyDialogs dismisses it and resets it to null
     * so a second call does nothing.
     */
    public WithdrawConfirmDialogFragment confirmDialog;
    /**
     * Last info passed to bindWithdrawInfo. For a synthetic asset this is the pseudo WithdrawInfo
     * built in applySyntheticToken, not a server object.
     */
    public WithdrawInfo withdrawInfo;
    public FragmentWithdrawCoinBinding binding;
    /**
     * Chain currently driving the fee, minimum and confirm-button state. It is null until
     * bindWithdrawInfo picks one and again after resetWithdrawForm. While it is null,
     * refreshFeeAndRemind prints placeholders and updateConfirmState disables the button.
     */
    public WithdrawInfo.ChainDataBean selectedChain = null;
    /**
     * Double copy of the bound info's available amount, refreshed on each bindWithdrawInfo call.
     */
    public double availableAmount;
    public boolean pendingPrefill = false;

    /**
     * Assigned in onCreateView. withdrawViewModel and homeInitViewModel are scoped to the
     * activity, with withdrawViewModel under the key "account_count", so their LiveData outlives
     * this view. balanceViewModel is scoped to this fragment.
     */
    public WithdrawViewModel withdrawViewModel;
    public BalanceViewModel balanceViewModel;
    public HomeInitViewModel homeInitViewModel;

    /**
     * Fills the daily-limit label in units of coinAsset. It takes the remaining limit (total limit
     * minus cumulated amount), values it through the BTC price in USDT, and divides by the coin's
     * USDT price. Any missing input, missing BTC entry or zero coin price leaves the "--"
     * placeholder.
     */
    public final void updateWithdrawLimit(WithdrawInfo withdrawInfo, LoadResult<List<NewCoinAsset>> assetInfo) {
        // The placeholder is written before any check, so each early return below leaves "--"
        // rather than a stale figure from an earlier asset.
        binding.tvDailyLimit.setText(getString(R.string.app_balance_withdraw_limit_amount) + "-- " + coinAsset);
        if (withdrawInfo == null || assetInfo == null || assetInfo.data == null) {
            return;
        }
        // BigDecimal.valueOf(double) goes through the double's decimal string, so 2.0 minus 0.5
        // gives exactly 1.5 with no binary rounding noise. A cumulated amount above the limit
        // gives a negative remainder, which flows through unchanged.
        BigDecimal remainingLimit = BigDecimal.valueOf(withdrawInfo.getTotalLimitAmount()).subtract(BigDecimal.valueOf(withdrawInfo.getCumulatedAmount()));
        NewCoinAsset btcAsset = null;
        // Case-insensitive scan for the first BTC entry. If the list has none, the label keeps its
        // placeholder because the whole conversion is skipped.
        for (int i = 0; i < assetInfo.data.size(); i++) {
            if (assetInfo.data.get(i).assetCode.equalsIgnoreCase("BTC")) {
                btcAsset = assetInfo.data.get(i);
                break;
            }
        }
        if (btcAsset != null) {
            // Remaining limit times the BTC price in USDT. For example, 1.5 times 60000 gives
            // 90000 USDT.
            BigDecimal btcAmount = DecimalUtil.getSafeBigDecimal(btcAsset.getPriceInUSDT()).multiply(remainingLimit);
            for (int i = 0; i < assetInfo.data.size(); i++) {
                if (assetInfo.data.get(i).assetCode.equalsIgnoreCase(coinAsset)) {
                    String coinAmountStr = assetInfo.data.get(i).getPriceInUSDT();
                    // A coin price that reads as zero would make the divide below throw
                    // ArithmeticException, so the placeholder is restored and the method stops.
                    if (DecimalUtil.getSafeDouble(coinAmountStr) == 0.0) {
                        binding.tvDailyLimit.setText(getString(R.string.app_balance_withdraw_limit_amount) + "-- " + coinAsset);
                        return;
                    }
                    // Divides to two decimals, rounding toward zero so the limit is never
                    // overstated. 90000 / 3000 gives 30.00, shown as "30" once trailing zeros are
                    // stripped. 90000 / 7 gives 12857.14. toPlainString keeps large values out of
                    // exponent form.
                    String total = btcAmount.divide(DecimalUtil.getSafeBigDecimal(coinAmountStr), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                    binding.tvDailyLimit.setText(getString(R.string.app_balance_withdraw_limit_amount) + total + " " + coinAsset);
                    break;
                }
            }
        }
    }

    /**
     * Closes the code-verification dialog found under the tag "withdraw_code" in the parent
     * fragment manager, then the confirm dialog this fragment holds. Either one may be absent.
     */
    public final void dismissVerifyDialogs() {
        AuthVerifyDialogFragment codeDialog = (AuthVerifyDialogFragment) getParentFragmentManager().findFragmentByTag("withdraw_code");
        if (codeDialog != null) codeDialog.dismiss();
        if (confirmDialog == null) return;
        // dismiss commits a fragment transaction, which can throw once the host's state has been
        // saved. The exception is printed and the reference is still cleared below.
        try {
            confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the field makes repeated calls skip the confirm dialog.
        confirmDialog = null;
    }

    /**
     * Returns the form to its loading state for coinAsset and starts every request it needs:
     * withdraw info, asset detail, asset list, and the SpaceID and OneID support lists. Because
     * selectedChain is cleared first, any refresh that runs before new info is bound shows
     * placeholders instead of the previous chain's fee.
     */
    public final void resetWithdrawForm() {
        selectedChain = null;
        // Results land in withdrawInfoData, which onCreateView observes with selector 3.
        withdrawViewModel.loadWithdrawInfo(coinAsset);
        // The chain row stays hidden until bindWithdrawInfo finds at least one chain.
        binding.rlChain.setVisibility(View.GONE);
        String withdrawAvailableText = getString(R.string.app_withdraw_available) + " -- ";
        binding.tvWithdrawAvailable.setText(withdrawAvailableText);
        binding.tvDailyLimit.setText(getString(R.string.app_balance_withdraw_limit_amount) + "--");
        String minWithdrawAmountText = getString(R.string.app_balance_min_with_draw_amount) + " --";
        binding.tvMinWithdraw.setText(minWithdrawAmountText);
        // The amount hint reuses the minimum-withdraw text so the empty field shows the same
        // minimum as the label.
        binding.etAmount.setHint(minWithdrawAmountText);
        binding.tvFee.setText("-- ");
        binding.tvActualAmount.setText("--");
        // Clearing the inputs also drops any prefilled address or tag. onChainSelected may write
        // them back if prefillInfo still matches.
        binding.etTag.setText("");
        binding.etWithdrawAddress.setText("");
        binding.etAmount.setText("");
        binding.layoutRegexAddress.setVisibility(View.GONE);

        // The asset list feeds updateWithdrawLimit, and bindWithdrawInfo reads
        // balanceViewModel.assetList directly at bind time. If the list has not arrived by then,
        // the limit stays at its placeholder for that bind.
        balanceViewModel.loadAssetDetail(coinAsset);
        balanceViewModel.loadAssetList();
        // Fetches the SpaceID support list on an IO thread, handles the result on the main thread,
        // and unwraps it through ObsHandHttpResult into spaceIdSupportData. bindWithdrawInfo reads
        // whatever value that LiveData holds when it runs. Chains bound before this list arrives
        // are not tagged with SpaceID info in that bind.
        WithdrawViewModel spaceIdViewModel = withdrawViewModel;
        MutableLiveData spaceIdData = spaceIdViewModel.spaceIdSupportData;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(spaceIdData, WalletApi.class)).getSpaceIdSupportList().compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(spaceIdViewModel.createObserver(spaceIdData));
        // Same request pattern for the OneID support list, which ends up in oneIdSupportData.
        WithdrawViewModel oneIdViewModel = withdrawViewModel;
        MutableLiveData oneIdData = oneIdViewModel.oneIdSupportData;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(oneIdData, WalletApi.class)).getOneIdSupportList().compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(oneIdViewModel.createObserver(oneIdData));

        // Only the MNFT asset shows the about button, the extra tips line and the fee popup. For
        // every other asset both views are hidden, so switching away from MNFT removes them.
        if (TextUtils.equals("MNFT", coinAsset)) {
            binding.ibAbout.setVisibility(View.VISIBLE);
            binding.tvMnftTips.setVisibility(View.VISIBLE);
            // The popup is inflated without a parent and sized full width by wrap content. It
            // accepts outside touches and is handed to PopupClickListener with selector 0 as the
            // about button's click action.
            View popupView = getLayoutInflater().inflate(R.layout.view_withdraw_fee, null);
            PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupView.measure(0, 0);
            popupView.getMeasuredHeight();
            int[] location = new int[2];
            binding.ibAbout.getLocationOnScreen(location);
            binding.ibAbout.setOnClickListener(new PopupClickListener(popupWindow, 0));
        } else {
            binding.ibAbout.setVisibility(View.GONE);
            binding.tvMnftTips.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the fee, minimum-withdraw and net-amount labels from the amount text and
     * selectedChain, then rebuilds the reminder text for the asset. With no chain, fee and minimum
     * show placeholders, and the net amount is the typed amount.
     */
    public final void refreshFeeAndRemind() {
        String amount = binding.etAmount.getText().toString();
        String feeText = "-- " + Constants.showFilter(coinAsset);
        BigDecimal makerFee = BigDecimal.valueOf(0L);
        // An empty field is treated as zero so the BigDecimal math below always has a number.
        // After this line amount is never empty.
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        String minWithdrawAmount = "0";
        if (selectedChain != null) {
            BigDecimal singleFee;
            // MNFT fee is the chain's fixed fee plus 5% of the typed amount. A fee of 1 with an
            // amount of 100 gives 1 + 5 = 6. Because of the percentage part, the fee label changes
            // as the user types.
            if (TextUtils.equals("MNFT", coinAsset)) {
                BigDecimal mntFee = DecimalUtil.getSafeBigDecimal(selectedChain.getFee());
                BigDecimal serviceFee = DecimalUtil.mulForBigDecimal(amount, "0.05");
                makerFee = mntFee.add(serviceFee);
                // A zero fee is written as a literal "0" so a scaled zero such as 0.00000000 is
                // not shown.
                if (makerFee.doubleValue() == 0.0) {
                    feeText = "0 " + Constants.showFilter(coinAsset);
                } else {
                    feeText = makerFee.stripTrailingZeros().toPlainString() + " " + Constants.showFilter(coinAsset);
                }
            } else {
                // Other assets pay only the chain's flat fee, independent of the amount.
                singleFee = DecimalUtil.getSafeBigDecimal(selectedChain.getFee());
                makerFee = singleFee;
                if (singleFee.doubleValue() == 0.0) {
                    feeText = "0 " + Constants.showFilter(coinAsset);
                } else {
                    feeText = makerFee.stripTrailingZeros().toPlainString() + " " + Constants.showFilter(coinAsset);
                }
            }
            // singleFee is reused here to hold the chain's minimum withdraw size, which is printed
            // as "0" when zero and otherwise without trailing zeros.
            singleFee = DecimalUtil.getSafeBigDecimal(selectedChain.getMinWithdrawSize());
            if (singleFee.doubleValue() == 0.0) {
                minWithdrawAmount = "0";
            } else {
                minWithdrawAmount = singleFee.stripTrailingZeros().toPlainString();
            }
        } else {
            // With no chain, the minimum label and hint show " --", and makerFee stays zero.
            minWithdrawAmount = " --";
        }
        binding.tvFee.setText(feeText);
        // Label and hint share one string so the empty amount field advertises the same minimum.
        String minWithdrawAmountText = getString(R.string.app_balance_min_with_draw_amount) + minWithdrawAmount;
        binding.tvMinWithdraw.setText(minWithdrawAmountText);
        binding.etAmount.setHint(minWithdrawAmountText);
        String actualAmountText;
        if (TextUtils.isEmpty(amount)) {
            actualAmountText = " -- " + Constants.showFilter(tokenAsset);
            binding.tvActualAmount.setText(actualAmountText);
        } else {
            // Net amount is typed amount minus fee, labelled with tokenAsset rather than
            // coinAsset. Amount 100 with fee 6 gives "94". Amount 3 with fee 6 gives −3, which
            // falls through both branches and keeps the "0" set just before.
            BigDecimal actualAmount = DecimalUtil.getSafeBigDecimal(amount).subtract(makerFee);
            actualAmountText = "0 " + Constants.showFilter(tokenAsset);
            if (actualAmount.doubleValue() > 0.0) {
                actualAmountText = actualAmount.stripTrailingZeros().toPlainString() + " " + Constants.showFilter(tokenAsset);
            } else if (actualAmount.doubleValue() == 0.0) {
                actualAmountText = "0 " + Constants.showFilter(tokenAsset);
            }
            binding.tvActualAmount.setText(actualAmountText);
        }
        // The reminder defaults to the no-fee wording. For ASD and ASDP, the fee wording is used
        // instead and colored theme red from where that wording first appears to the end of the
        // text.
        SpannableString remind = new SpannableString(String.format(getString(R.string.app_balance_withdraw_remind), getString(R.string.app_balance_withdraw_remind_no_fee)));
        if (TextUtils.equals(coinAsset, "asd".toUpperCase())) {
            remind = new SpannableString(String.format(getString(R.string.app_balance_withdraw_remind), getString(R.string.app_balance_withdraw_remind_has_fee)));
            remind.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), remind.toString().indexOf(getString(R.string.app_balance_withdraw_remind_has_fee)), remind.length(), 33);
        } else if (TextUtils.equals(coinAsset, "ASDP")) {
            remind = new SpannableString(String.format(getString(R.string.app_balance_withdraw_remind), getString(R.string.app_balance_withdraw_btmxp_has_fee)));
            remind.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), remind.toString().indexOf(getString(R.string.app_balance_withdraw_btmxp_has_fee)), remind.length(), 33);
        }
        binding.tvTips.setText(remind);
    }

    /**
     * Makes the given chain current and updates everything that depends on it: confirm button, fee
     * and minimum labels, tag row, and any matching prefill. bindWithdrawInfo calls it for the
     * initial pick.
     */
    public final void onChainSelected(WithdrawInfo.ChainDataBean chain) {
        selectedChain = chain;
        // If the tips request has not produced a value yet, the button state is not recomputed
        // here.
        if (withdrawViewModel.withdrawTipsData.getValue() != null) {
            updateConfirmState(((LoadResult<List<DepositWithdrawTip>>) withdrawViewModel.withdrawTipsData.getValue()).data);
        }
        // Runs after selectedChain is set so the fee and minimum come from the new chain.
        refreshFeeAndRemind();
        // A chain with no tag type hides the tag row entirely. Otherwise the tag label, the input
        // hint and the "no tag" checkbox text are all formatted with the tag type name.
        if (TextUtils.isEmpty(chain.getTagType())) {
            binding.llTag.setVisibility(View.GONE);
        } else {
            binding.llTag.setVisibility(View.VISIBLE);
            binding.tvTag.setText(chain.getTagType());
            binding.etTag.setHint(String.format(Locale.US, getResources().getString(R.string.app_balance_input_tag), chain.getTagType()));
            binding.checkboxNoTag.setText(String.format(Locale.US, getResources().getString(R.string.app_balance_withdraw_no_tag), chain.getTagType()));
        }
        // Prefill applies only when both the token and the chain name match the prefill, so
        // picking another chain leaves the fields as they are.
        if (prefillInfo != null && TextUtils.equals(tokenAsset, prefillInfo.tokenAsset) && TextUtils.equals(prefillInfo.chainName, selectedChain.getChainName())) {
            if (!TextUtils.isEmpty(selectedChain.getTagType())) {
                // Pattern.matcher(...).matches() requires the whole tag to satisfy the chain's tag
                // regex. A tag that fails is not written, and the field keeps whatever it already
                // held.
                if (!TextUtils.isEmpty(prefillInfo.destTag) && Pattern.compile(selectedChain.getTagRegex()).matcher(prefillInfo.destTag).matches()) {
                    binding.etTag.setText(prefillInfo.destTag);
                }
            }
            // Same whole-string check for the address against the chain's address regex.
            if (!TextUtils.isEmpty(prefillInfo.address) && Pattern.compile(selectedChain.getRegex()).matcher(prefillInfo.address).matches()) {
                binding.etWithdrawAddress.setText(prefillInfo.address);
            }
        }
    }

    /**
     * Turns one underlying token of a synthetic asset into a WithdrawInfo so the normal bind path
     * can show it. Chain data, asset name and scale come from the token, while balances, BTC value
     * and limits come from the group. coinAsset becomes the group asset and tokenAsset the token.
     * As a result, fees and balances are labelled with the group asset and the net amount with the
     * token.
     */
    public final void applySyntheticToken(WithdrawSyntheticInfo groupInfo, WithdrawSyntheticInfo.UnderlyingToken token) {
        WithdrawInfo pseudo = new WithdrawInfo();
        pseudo.setChainData(token.getChainData());
        pseudo.setAsset(token.getAsset());
        pseudo.setAssetName(token.getAssetName());
        pseudo.setNativeScale(token.getNativeScale());
        pseudo.setAvailableAmount(groupInfo.getAvailableAmount());
        // BTC value is stored as a string by concatenating it onto an empty string.
        pseudo.setBtcPrice("" + groupInfo.getBtcValue());
        pseudo.setCumulatedAmount(groupInfo.getCumulatedAmount());
        pseudo.setInOrderAmount(groupInfo.getInOrderAmount());
        pseudo.setTotalAmount(groupInfo.getTotalAmount());
        pseudo.setTotalLimitAmount(groupInfo.getTotalLimitAmount());
        coinAsset = groupInfo.getAsset();
        tokenAsset = token.getAsset();
        // Runs only after coinAsset and tokenAsset are set, because bindWithdrawInfo uses both for
        // its labels and prefill matching.
        bindWithdrawInfo(pseudo);
    }

    /**
     * Binds a WithdrawInfo to the form. It sets the available and limit labels, attaches SpaceID
     * and OneID support to matching chains, marks exactly one chain as checked, installs the chain
     * grid, and hands the chosen chain to onChainSelected. With no chains, it only hides the chain
     * row and leaves selectedChain as it was.
     */
    public final void bindWithdrawInfo(WithdrawInfo info) {
        withdrawInfo = info;
        BigDecimal avail = BigDecimal.valueOf(info.getAvailableAmount());
        availableAmount = avail.doubleValue();
        String defaultAvailText = getString(R.string.app_withdraw_available) + "0 " + Constants.showFilter(coinAsset);
        // A zero balance is printed as "0 " plus the asset so a scaled zero is not shown.
        String availText = (avail.doubleValue() == 0.0)
                ? defaultAvailText
                : getString(R.string.app_withdraw_available) + avail.stripTrailingZeros().toPlainString() + " " + Constants.showFilter(coinAsset);
        binding.tvWithdrawAvailable.setText(availText);
        // The asset list may still be null here, and updateWithdrawLimit then leaves the "--"
        // placeholder.
        updateWithdrawLimit(info, (LoadResult<List<NewCoinAsset>>) balanceViewModel.assetList.getValue());
        // Null and empty chain lists are treated alike: the row is hidden and no chain is selected
        // here.
        if (info.getChainData() == null || info.getChainData().size() <= 0) {
            binding.rlChain.setVisibility(View.GONE);
        } else {
            binding.rlChain.setVisibility(View.VISIBLE);
            List<WithdrawInfo.ChainDataBean> chainList = info.getChainData();

            // Each SpaceID entry attaches to the first chain with an equal name. Chains with no
            // match keep whatever SpaceID info they already carried. These setters change the
            // chain objects inside info, so the tags stay with info.
            LoadResult<List<SpaceIDSupportInfo>> spaceResult = (LoadResult<List<SpaceIDSupportInfo>>) withdrawViewModel.spaceIdSupportData.getValue();
            if (spaceResult != null && spaceResult.data != null) {
                for (SpaceIDSupportInfo spaceInfo : spaceResult.data) {
                    for (WithdrawInfo.ChainDataBean chain : chainList) {
                        if (spaceInfo.getChainName().equals(chain.getChainName())) {
                            chain.setSpaceIdInfo(spaceInfo);
                            break;
                        }
                    }
                }
            }
            // Same matching for OneID support entries.
            LoadResult<List<OneIDSupportInfo>> oneIdResult = (LoadResult<List<OneIDSupportInfo>>) withdrawViewModel.oneIdSupportData.getValue();
            if (oneIdResult != null && oneIdResult.data != null) {
                for (OneIDSupportInfo oneInfo : oneIdResult.data) {
                    for (WithdrawInfo.ChainDataBean chain : chainList) {
                        if (oneInfo.getChainName().equals(chain.getChainName())) {
                            chain.setOneIdInfo(oneInfo);
                            break;
                        }
                    }
                }
            }
            // All check flags are cleared so the single chain marked below is the only one the
            // adapter shows as selected.
            for (WithdrawInfo.ChainDataBean chain : info.getChainData()) {
                chain.setCheck(false);
            }
            WithdrawInfo.ChainDataBean preferred = null;
            // A prefill for the same token selects the chain with the prefilled name. If no chain
            // has that name, the fallback below applies.
            if (prefillInfo != null && TextUtils.equals(prefillInfo.tokenAsset, tokenAsset)) {
                Iterator<WithdrawInfo.ChainDataBean> iterator = info.getChainData().iterator();
                while (iterator.hasNext()) {
                    WithdrawInfo.ChainDataBean chain = iterator.next();
                    if (TextUtils.equals(prefillInfo.chainName, chain.getChainName())) {
                        preferred = chain;
                        preferred.setCheck(true);
                        break;
                    }
                }
            }
            // The fallback is the first chain in server order. The address hint is refreshed only
            // on this fallback path.
            if (preferred == null) {
                preferred = info.getChainData().get(0);
                preferred.setCheck(true);
                updateAddressHint(preferred);
            }
            chainAdapter = new ChainMenuAdapter(getContext(), binding.gridView, info.getChainData());
            binding.gridView.setAdapter(chainAdapter);
            // Grid taps are routed to ItemClickHandler with selector 2, together with this
            // fragment and the bound info.
            binding.gridView.setOnItemClickListener(new ItemClickHandler(2, this, info));
            // Runs last so the grid and check flags are in place before the fee, tag and prefill
            // logic reads selectedChain.
            onChainSelected(preferred);
        }
    }

    /**
     * Sets the confirm button from selectedChain and the tip list. With no chain, or a chain
     * flagged grey, the button is disabled and shows the suspended text. In that case the first
     * tip for the same asset and chain also shows its reason and optional time. Otherwise the
     * button is enabled with the confirm text.
     */
    public final void updateConfirmState(List<DepositWithdrawTip> tips) {
        // Hidden first so a tip shown for an earlier chain does not stay visible after switching.
        binding.rlDepositWithdrawTips.setVisibility(View.GONE);
        if (selectedChain == null || selectedChain.isGreyWithdrawButton()) {
            binding.btnConfirmWithdraw.setText(getString(R.string.app_coin_list_withdrawal_suspended));
            binding.btnConfirmWithdraw.setClickable(false);
            binding.btnConfirmWithdraw.setEnabled(false);
            // Null and empty tip lists leave the button disabled with no tip shown.
            if (tips == null || tips.isEmpty()) {
                return;
            }
            Iterator<DepositWithdrawTip> iterator = tips.iterator();
            while (iterator.hasNext()) {
                DepositWithdrawTip tip = iterator.next();
                // A tip matches only when its asset code equals coinAsset, the chain is checked,
                // and its block chain equals the chain's name. When selectedChain is null, no tip
                // can match. The first match wins and the loop ends.
                boolean showTip = tip != null
                        && TextUtils.equals(tip.assetCode, coinAsset)
                        && selectedChain != null
                        && selectedChain.isCheck()
                        && TextUtils.equals(selectedChain.getChainName(), tip.blockChain);
                if (showTip) {
                    binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE);
                    binding.tvDepositWithdrawTipsReason.setText("" + tip.tip);
                    binding.btnConfirmWithdraw.setClickable(false);
                    binding.btnConfirmWithdraw.setEnabled(false);
                    // The expected time row appears only when the tip carries a time.
                    if (TextUtils.isEmpty(tip.expectAvailableTime)) {
                        binding.tvDepositWithdrawTipsTime.setVisibility(View.GONE);
                    } else {
                        binding.tvDepositWithdrawTipsTime.setVisibility(View.VISIBLE);
                        binding.tvDepositWithdrawTipsTime.setText("" + tip.expectAvailableTime);
                    }
                    return;
                }
            }
            // No matching tip leaves the suspended label, the disabled button and the hidden tip
            // panel.
            return;
        }
        binding.btnConfirmWithdraw.setClickable(true);
        binding.btnConfirmWithdraw.setEnabled(true);
        binding.btnConfirmWithdraw.setText(getString(R.string.app_balance_confirm_with_draw));
    }

    /**
     * Picks the address-field hint by what the chain supports. Both SpaceID and OneID give the
     * combined hint, OneID alone its own hint, SpaceID alone the SpaceID hint, and neither the
     * plain address hint.
     */
    public final void updateAddressHint(WithdrawInfo.ChainDataBean chain) {
        if (chain.getSpaceIdInfo() != null && chain.getOneIdInfo() != null) {
            // The hint's suffix defaults to the SpaceID TLD but is replaced by text taken from the
            // SpaceID regex when one can be found there.
            String hint = getString(R.string.app_balance_input_oneid_spaceid_hint, chain.getSpaceIdInfo().getTld());
            String regex = chain.getSpaceIdInfo().getRegex();
            // The suffix is the text after the first literal dot in the regex part before the
            // first "$". For the regex ^[a-z]+\.bnb$, the part before "$" is ^[a-z]+\.bnb.
            // Splitting that on "." gives "bnb", so the hint suffix becomes ".bnb". With no dot,
            // the TLD default stays.
            String[] regexParts = regex.split("\\$");
            if (regexParts.length > 0) {
                String[] prefixParts = regexParts[0].split("\\.");
                if (prefixParts.length > 1) {
                    hint = getString(R.string.app_balance_input_oneid_spaceid_hint, "." + prefixParts[1]);
                }
            }
            binding.etWithdrawAddress.setHint(hint);
            return;
        }
        if (chain.getOneIdInfo() != null) {
            String hint = getString(R.string.app_balance_input_oneid_hint);
            binding.etWithdrawAddress.setHint(hint);
            return;
        }
        // SpaceID-only chains use the same suffix rule with the SpaceID-only hint string.
        if (chain.getSpaceIdInfo() != null) {
            String hint = getString(R.string.app_balance_input_spaceid_hint, chain.getSpaceIdInfo().getTld());
            String regex = chain.getSpaceIdInfo().getRegex();
            String[] regexParts = regex.split("\\$");
            if (regexParts.length > 0) {
                String[] prefixParts = regexParts[0].split("\\.");
                if (prefixParts.length > 1) {
                    hint = getString(R.string.app_balance_input_spaceid_hint, "." + prefixParts[1]);
                }
            }
            binding.etWithdrawAddress.setHint(hint);
            return;
        }
        // Chains with neither SpaceID nor OneID support get the plain address prompt.
        binding.etWithdrawAddress.setHint(getString(R.string.app_balance_input_with_draw_address));
    }

    /**
     * Inflates the layout, resolves every required child view, and builds the binding. It then
     * obtains the view models, wires the input streams, reads the arguments, starts the initial
     * loads and registers the LiveData observers. Any missing child view skips straight to the
     * exception at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_withdraw_coin, container, false);
        // resId always holds the id being looked up, so after a failed lookup it names the first
        // missing view in the error message.
        int resId = R.id.btn_confirm_withdraw;
        MaterialButton btnConfirmWithdraw = ViewBindings.findChildViewById(root, resId);
        if (btnConfirmWithdraw != null) {
            resId = R.id.checkbox_no_tag;
            CheckBox checkboxNoTag = ViewBindings.findChildViewById(root, resId);
            if (checkboxNoTag != null) {
                resId = R.id.et_amount;
                TextInputEditText etAmount = ViewBindings.findChildViewById(root, resId);
                if (etAmount != null) {
                    resId = R.id.et_tag;
                    TextInputEditText etTag = ViewBindings.findChildViewById(root, resId);
                    if (etTag != null) {
                        resId = R.id.et_withdraw_address;
                        TextInputEditText etWithdrawAddress = ViewBindings.findChildViewById(root, resId);
                        if (etWithdrawAddress != null) {
                            resId = R.id.grid_view;
                            GridViewMeasureHeight gvChain = ViewBindings.findChildViewById(root, resId);
                            if (gvChain != null) {
                                resId = R.id.grid_view_select_deposit_currency;
                                GridViewMeasureHeight gvTag = ViewBindings.findChildViewById(root, resId);
                                if (gvTag != null) {
                                    resId = R.id.ib_about;
                                    ImageButton ibAbout = ViewBindings.findChildViewById(root, resId);
                                    if (ibAbout != null) {
                                        resId = R.id.iv_address_close;
                                        ImageView ivAddressClose = ViewBindings.findChildViewById(root, resId);
                                        if (ivAddressClose != null) {
                                            resId = R.id.iv_book_address;
                                            ImageView ivBookAddress = ViewBindings.findChildViewById(root, resId);
                                            if (ivBookAddress != null) {
                                                resId = R.id.iv_qrc_address;
                                                ImageView ivQrcAddress = ViewBindings.findChildViewById(root, resId);
                                                if (ivQrcAddress != null) {
                                                    resId = R.id.iv_qrc_tag;
                                                    ImageView ivQrcTag = ViewBindings.findChildViewById(root, resId);
                                                    if (ivQrcTag != null) {
                                                        resId = R.id.layout_ko_user_tips;
                                                        LinearLayoutCompat layoutKoUserTips = ViewBindings.findChildViewById(root, resId);
                                                        if (layoutKoUserTips != null) {
                                                            resId = R.id.layout_regex_address;
                                                            RelativeLayout layoutRegexAddress = ViewBindings.findChildViewById(root, resId);
                                                            if (layoutRegexAddress != null) {
                                                                resId = R.id.layout_withdraw_address;
                                                                RelativeLayout layoutWithdrawAddress = ViewBindings.findChildViewById(root, resId);
                                                                if (layoutWithdrawAddress != null) {
                                                                    resId = R.id.linear_main;
                                                                    // Some views are only checked for presence and are
                                                                    // not kept, because the binding constructor has no
                                                                    // slot for them.
                                                                    if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                        resId = R.id.llCenterContent;
                                                                        if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                            resId = R.id.ll_tag;
                                                                            LinearLayout llTag = ViewBindings.findChildViewById(root, resId);
                                                                            if (llTag != null) {
                                                                                resId = R.id.rlBottom;
                                                                                if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                                    resId = R.id.rl_chain;
                                                                                    RelativeLayout rlChain = ViewBindings.findChildViewById(root, resId);
                                                                                    if (rlChain != null) {
                                                                                        resId = R.id.rl_deposit_withdraw_tips;
                                                                                        RelativeLayout rlDepositWithdrawTips = ViewBindings.findChildViewById(root, resId);
                                                                                        if (rlDepositWithdrawTips != null) {
                                                                                            resId = R.id.rl_select_deposit_currency;
                                                                                            RelativeLayout rlSelectDepositCurrency = ViewBindings.findChildViewById(root, resId);
                                                                                            if (rlSelectDepositCurrency != null) {
                                                                                                // The scroll view's id comes from a separate library
                                                                                                // R class, not the app's own.
                                                                                                resId = com.jallelor.sdk.R.id.scrollView;
                                                                                                ScrollView scrollView = ViewBindings.findChildViewById(root, resId);
                                                                                                if (scrollView != null) {
                                                                                                    resId = R.id.tv_actual_amount;
                                                                                                    TextView tvActualAmount = ViewBindings.findChildViewById(root, resId);
                                                                                                    if (tvActualAmount != null) {
                                                                                                        resId = R.id.tv_actual_amount_title;
                                                                                                        if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                                                            resId = R.id.tv_all;
                                                                                                            TextView tvAll = ViewBindings.findChildViewById(root, resId);
                                                                                                            if (tvAll != null) {
                                                                                                                resId = R.id.tv_chain_name;
                                                                                                                if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                                                                    resId = R.id.tv_daily_limit;
                                                                                                                    TextView tvDailyLimit = ViewBindings.findChildViewById(root, resId);
                                                                                                                    if (tvDailyLimit != null) {
                                                                                                                        resId = R.id.tv_deposit_withdraw_tips_reason;
                                                                                                                        TextView tvDepositWithdrawTipsReason = ViewBindings.findChildViewById(root, resId);
                                                                                                                        if (tvDepositWithdrawTipsReason != null) {
                                                                                                                            resId = R.id.tv_deposit_withdraw_tips_time;
                                                                                                                            TextView tvDepositWithdrawTipsTime = ViewBindings.findChildViewById(root, resId);
                                                                                                                            if (tvDepositWithdrawTipsTime != null) {
                                                                                                                                resId = R.id.tv_fee;
                                                                                                                                TextView tvFee = ViewBindings.findChildViewById(root, resId);
                                                                                                                                if (tvFee != null) {
                                                                                                                                    resId = R.id.tv_fee_title;
                                                                                                                                    if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                                                                                        resId = R.id.tv_min_withdraw;
                                                                                                                                        TextView tvMinWithdraw = ViewBindings.findChildViewById(root, resId);
                                                                                                                                        if (tvMinWithdraw != null) {
                                                                                                                                            resId = R.id.tv_mnft_tips;
                                                                                                                                            AppCompatTextView tvMntTips = ViewBindings.findChildViewById(root, resId);
                                                                                                                                            if (tvMntTips != null) {
                                                                                                                                                resId = R.id.tv_regex_address;
                                                                                                                                                TextView tvRegexAddress = ViewBindings.findChildViewById(root, resId);
                                                                                                                                                if (tvRegexAddress != null) {
                                                                                                                                                    resId = R.id.tv_select_deposit_currency;
                                                                                                                                                    if (ViewBindings.findChildViewById(root, resId) != null) {
                                                                                                                                                        resId = R.id.tv_tag;
                                                                                                                                                        TextView tvTag = ViewBindings.findChildViewById(root, resId);
                                                                                                                                                        if (tvTag != null) {
                                                                                                                                                            resId = R.id.tv_tips;
                                                                                                                                                            AppCompatTextView tvTips = ViewBindings.findChildViewById(root, resId);
                                                                                                                                                            if (tvTips != null) {
                                                                                                                                                                resId = R.id.tv_withdraw_available;
                                                                                                                                                                TextView tvWithdrawAvailable = ViewBindings.findChildViewById(root, resId);
                                                                                                                                                                if (tvWithdrawAvailable != null) {
                                                                                                                                                                    // All found views go into the binding in constructor
                                                                                                                                                                    // order, and the root is cast to RelativeLayout.
                                                                                                                                                                    binding = new FragmentWithdrawCoinBinding(
                                                                                                                                                                            (RelativeLayout) root, btnConfirmWithdraw, checkboxNoTag, etAmount, etTag, etWithdrawAddress,
                                                                                                                                                                            gvChain, gvTag, ibAbout, ivAddressClose, ivBookAddress, ivQrcAddress, ivQrcTag, layoutKoUserTips,
                                                                                                                                                                            layoutRegexAddress, layoutWithdrawAddress, llTag, rlChain, rlDepositWithdrawTips,
                                                                                                                                                                            rlSelectDepositCurrency, scrollView, tvActualAmount, tvAll, tvDailyLimit,
                                                                                                                                                                            tvDepositWithdrawTipsReason, tvDepositWithdrawTipsTime, tvFee, tvMinWithdraw, tvMntTips,
                                                                                                                                                                            tvRegexAddress, tvTag, tvTips, tvWithdrawAvailable);
                                                                                                                                                                    // The activity-scoped view models keep their data
                                                                                                                                                                    // across this fragment's view recreation. The
                                                                                                                                                                    // "account_count" key must match wherever else the
                                                                                                                                                                    // same WithdrawViewModel instance is expected.
                                                                                                                                                                    withdrawViewModel = new ViewModelProvider(requireActivity()).get("account_count", WithdrawViewModel.class);
                                                                                                                                                                    balanceViewModel = new ViewModelProvider(this).get(BalanceViewModel.class);
                                                                                                                                                                    homeInitViewModel = new ViewModelProvider(requireActivity()).get(HomeInitViewModel.class);

                                                                                                                                                                    // One PermissionRequester serves both QR buttons, so
                                                                                                                                                                    // a camera grant from either one covers the other.
                                                                                                                                                                    PermissionRequester permRequester = new PermissionRequester(this);
                                                                                                                                                                    // Each QR tap passes through the camera-permission
                                                                                                                                                                    // transformer before reaching WithdrawCoinConsumer:
                                                                                                                                                                    // selector 0 for the address scan and 1 for the tag
                                                                                                                                                                    // scan. observeOn moves handling onto the main
                                                                                                                                                                    // thread.
                                                                                                                                                                    ViewClicks.clicks(binding.ivQrcAddress)
                                                                                                                                                                            .compose(new PermissionTransformer(permRequester, new String[]{"android.permission.CAMERA"}))
                                                                                                                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 0));
                                                                                                                                                                    ViewClicks.clicks(binding.ivQrcTag)
                                                                                                                                                                            .compose(new PermissionTransformer(permRequester, new String[]{"android.permission.CAMERA"}))
                                                                                                                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 1));
                                                                                                                                                                    // throttleFirst passes the first tap and drops
                                                                                                                                                                    // others within 1500 ms, so a quick double tap on
                                                                                                                                                                    // "all" triggers once.
                                                                                                                                                                    ViewClicks.clicks(binding.tvAll)
                                                                                                                                                                            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 2));
                                                                                                                                                                    // The confirm button uses the same 1500 ms throttle,
                                                                                                                                                                    // so a double tap starts the withdraw flow once.
                                                                                                                                                                    ViewClicks.clicks(binding.btnConfirmWithdraw)
                                                                                                                                                                            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 3));
                                                                                                                                                                    ViewClicks.clicks(binding.ivBookAddress)
                                                                                                                                                                            .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 4));
                                                                                                                                                                    // Amount edits go through AmountTextWatcher rather
                                                                                                                                                                    // than an Rx stream, so they are not debounced.
                                                                                                                                                                    binding.etAmount.addTextChangedListener(new AmountTextWatcher(this));
                                                                                                                                                                    // Address edits are debounced by 400 ms so a check
                                                                                                                                                                    // runs only after typing pauses. RxJava's debounce
                                                                                                                                                                    // emits on its computation scheduler, which is why
                                                                                                                                                                    // observeOn returns to the main thread before
                                                                                                                                                                    // WithdrawCoinConsumer touches views.
                                                                                                                                                                    TextViewObservables.textChanges(binding.etWithdrawAddress)
                                                                                                                                                                            .debounce(400L, TimeUnit.MILLISECONDS)
                                                                                                                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                                                                                                                            .subscribe(new WithdrawCoinConsumer(this, 5));
                                                                                                                                                                    // Without arguments, every one of these fields keeps
                                                                                                                                                                    // its declared value and tokenAsset stays null.
                                                                                                                                                                    if (getArguments() != null) {
                                                                                                                                                                        coinAsset = getArguments().getString("asset_code");
                                                                                                                                                                        tokenAsset = coinAsset;
                                                                                                                                                                        assetName = getArguments().getString("asset_name");
                                                                                                                                                                        address = getArguments().getString("address");
                                                                                                                                                                        destTag = getArguments().getString("dest_tag");
                                                                                                                                                                        chainName = getArguments().getString("chain_name");
                                                                                                                                                                    }
                                                                                                                                                                    // A null or blank asset code skips all loading and
                                                                                                                                                                    // shows placeholders only. resetWithdrawForm runs
                                                                                                                                                                    // before prefillInfo is built, but the requests it
                                                                                                                                                                    // starts only reach this fragment through LiveData
                                                                                                                                                                    // observers that are registered further down.
                                                                                                                                                                    if (coinAsset != null && coinAsset.trim().length() > 0) {
                                                                                                                                                                        resetWithdrawForm();
                                                                                                                                                                        prefillInfo = new PrefillInfo(address, destTag, tokenAsset, assetName, chainName, coinAsset);
                                                                                                                                                                    } else {
                                                                                                                                                                        String defaultAvailText = getString(R.string.app_withdraw_available) + " --";
                                                                                                                                                                        binding.tvWithdrawAvailable.setText(defaultAvailText);
                                                                                                                                                                        String minWithdrawAmountText = getString(R.string.app_balance_min_with_draw_amount) + " --";
                                                                                                                                                                        binding.tvMinWithdraw.setText(minWithdrawAmountText);
                                                                                                                                                                        binding.tvFee.setText(" --");
                                                                                                                                                                        binding.tvActualAmount.setText("--");
                                                                                                                                                                    }
                                                                                                                                                                    // The tag row starts hidden and is shown only by
                                                                                                                                                                    // onChainSelected for a chain with a tag type.
                                                                                                                                                                    binding.llTag.setVisibility(View.GONE);
                                                                                                                                                                    binding.ivAddressClose.setOnClickListener(new ClickDispatcher(this, 13));
                                                                                                                                                                    pendingPrefill = false;
                                                                                                                                                                    // The observers are registered after the requests
                                                                                                                                                                    // have started. LiveData hands the latest value to
                                                                                                                                                                    // each observer once it is attached and the view
                                                                                                                                                                    // lifecycle is active, so responses that land first
                                                                                                                                                                    // are still delivered. Using getViewLifecycleOwner
                                                                                                                                                                    // removes them when the view is destroyed.
                                                                                                                                                                    homeInitViewModel.userLiveData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 0));
                                                                                                                                                                    withdrawViewModel.withdrawInfoData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 3));
                                                                                                                                                                    withdrawViewModel.spaceIdSupportData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 4));
                                                                                                                                                                    withdrawViewModel.oneIdSupportData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 5));
                                                                                                                                                                    withdrawViewModel.spaceIdAddressData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 6));
                                                                                                                                                                    withdrawViewModel.oneIdAddressData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 7));
                                                                                                                                                                    withdrawViewModel.addressCheckData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 8));
                                                                                                                                                                    withdrawViewModel.submitStatus.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 9));
                                                                                                                                                                    withdrawViewModel.withdrawTipsData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 10));
                                                                                                                                                                    withdrawViewModel.coinAssetLiveData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 11));
                                                                                                                                                                    withdrawViewModel.syntheticInfoLiveData.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 1));
                                                                                                                                                                    balanceViewModel.assetList.observe(getViewLifecycleOwner(), new WithdrawCoinObserver(this, 2));
                                                                                                                                                                    // Withdraw tips are requested once per view creation
                                                                                                                                                                    // into withdrawTipsData. onChainSelected reads the
                                                                                                                                                                    // cached value on each later chain pick.
                                                                                                                                                                    WithdrawViewModel tipsViewModel = withdrawViewModel;
                                                                                                                                                                    ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(tipsViewModel.withdrawTipsData, WalletApi.class))
                                                                                                                                                                            .getDepositWithdrawTips()
                                                                                                                                                                            .compose(RxSchedulersHelper.io_main())
                                                                                                                                                                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                                                                                                                                                                            .subscribe(tipsViewModel.createObserver(tipsViewModel.withdrawTipsData));
                                                                                                                                                                    // Logs a fixed analytics event each time the form
                                                                                                                                                                    // view is created.
                                                                                                                                                                    AnalyticsTracker.logSimpleEvent("进入提币页面");
                                                                                                                                                                    return binding.getRoot();
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. getResourceName turns the last tried
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
    }
}
