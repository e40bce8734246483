/*
 * A LiveData observer fills BorrowDetailFragment's binding from one of three load streams chosen
 * by type: 0 shows margin account totals, 1 converts the shown totals to fiat, and any other value
 * shows a single borrowed asset. Each branch shows error messages as a toast, ignores loading
 * states and goes on only on success. Branch 0 and the default branch write tvTotal and
 * tvNetAssets as text and then call viewModel.loadAssetDetail. Branch 1 later reads those two
 * views back, so it gives useful numbers only after one of the other branches has filled them.
 */
package app.balance.observer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.borrow.BorrowDetailFragment;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.kline.entity.MarginAccountEntity;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.utils.DecimalUtil;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public final class BorrowDetailObserver implements Observer {

    public final int type;
    public final BorrowDetailFragment binder;

    public BorrowDetailObserver(BorrowDetailFragment borrowDetailFragment, int type) {
        this.type = type;
        this.binder = borrowDetailFragment;
    }

    /**
     * obj must be a LoadResult, and its data type differs per branch: a MarginAccountEntity, a
     * List of RateEntity, or an MBaseAsset.
     */
    @Override
    public final void onChanged(Object obj) {
        String totalValue;
        switch (this.type) {
            case 0:
                LoadResult result = (LoadResult) obj;
                BorrowDetailFragment borrowDetailFragment = this.binder;
                int defaultValue = BorrowDetailFragment.DEFAULT_VALUE;
                borrowDetailFragment.getClass();
                if (!result.isSuccess()) {
                    if (result.isError()) {
                        ToastUtils.showShort(result.errorMessage);
                        return;
                    } else {
                        result.isLoading();
                        return;
                    }
                }
                // Amounts arrive as strings and go through DecimalUtil.getSafeDouble before any
                // arithmetic.
                MarginAccountEntity marginAccountEntity = (MarginAccountEntity) result.data;
                borrowDetailFragment.binding.tvBorrowLabel.setText(borrowDetailFragment.getResources().getString(R.string.app_trade_borrowing_assets));
                // This value is overwritten a few lines below by the summed total.
                borrowDetailFragment.binding.tvTotal.setText(marginAccountEntity.totalAmount);
                double safeDouble = DecimalUtil.getSafeDouble(marginAccountEntity.deposit);
                // Circulating assets are deposit plus redeemInProgress. With "1.5" and "0.5" the
                // view shows the double's text "2.0", not a formatted amount.
                double safeDouble1 = DecimalUtil.getSafeDouble(marginAccountEntity.redeemInProgress) + safeDouble;
                borrowDetailFragment.binding.tvCirculatingAssets.setText(safeDouble1 + "");
                borrowDetailFragment.binding.tvBorrowingAssets.setText(marginAccountEntity.borrowedAmount);
                borrowDetailFragment.binding.tvAvailable.setText(marginAccountEntity.availableAmount);
                try {
                    // The daily rate is shown as a percentage: "0.0005" times 100 gives 0.0500,
                    // which strips to "0.05%". If the multiplication throws, the view keeps its
                    // old text and the rest of the branch still runs.
                    borrowDetailFragment.binding.tvDailyInterestRate.setText(DecimalUtil.mulForBigDecimal(marginAccountEntity.dailyInterestRate, "100").stripTrailingZeros().toPlainString() + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                borrowDetailFragment.binding.tvInterestPayable.setText(marginAccountEntity.interest);
                // The total shown is totalAmount plus circulating assets, for example 10 + 2.0 =
                // 12.0.
                double safeDouble2 = DecimalUtil.getSafeDouble(marginAccountEntity.totalAmount) + safeDouble1;
                borrowDetailFragment.binding.tvTotal.setText(safeDouble2 + "");
                double safeDouble3 = DecimalUtil.getSafeDouble(marginAccountEntity.interest);
                // Net assets are total minus borrowed minus interest, computed in double and then
                // rounded half-up to 8 places with trailing zeros stripped. For example, 12.0 - 3
                // - 0.01 shows as "8.99".
                borrowDetailFragment.binding.tvNetAssets.setText(BigDecimal.valueOf((safeDouble2 - DecimalUtil.getSafeDouble(marginAccountEntity.borrowedAmount)) - safeDouble3).setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                // The tip text is read back from the view on every success, so the spans are built
                // from whatever the view holds at that moment.
                String tipText = borrowDetailFragment.binding.tvTips.getText().toString();
                // The text from the first ':' to the end gets the theme color and 11dip size. Text
                // without ':' stays plain.
                if (!TextUtils.isEmpty(tipText) && tipText.contains(":")) {
                    int indexOf = tipText.indexOf(":");
                    SpannableString spannableString = new SpannableString(tipText);
                    spannableString.setSpan(new ForegroundColorSpan(borrowDetailFragment.getResources().getColor(R.color.theme_original)), indexOf, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(11, true), indexOf, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    borrowDetailFragment.binding.tvTips.setText(spannableString);
                }
                // This stream hides the transfer section.
                borrowDetailFragment.binding.llBtmxView.setVisibility(View.GONE);
                // Runs after the account data is drawn. The default branch makes the same call
                // with the fragment's assetCode.
                borrowDetailFragment.viewModel.loadAssetDetail(borrowDetailFragment.assetCode);
                return;
            case 1:
                LoadResult result2 = (LoadResult) obj;
                BorrowDetailFragment borrowDetailFragment2 = this.binder;
                int defaultValue2 = BorrowDetailFragment.DEFAULT_VALUE;
                borrowDetailFragment2.getClass();
                if (!result2.isSuccess()) {
                    if (result2.isError()) {
                        ToastUtils.showShort(result2.errorMessage);
                        return;
                    } else {
                        result2.isLoading();
                        return;
                    }
                }
                // Only the first rate entry is used, and only when its asset equals assetCode,
                // ignoring case. A null or empty list, or a different first asset, leaves the fiat
                // views unchanged.
                List list = (List) result2.data;
                if (list != null && !list.isEmpty()) {
                    RateEntity rateEntity = (RateEntity) list.get(0);
                    if (borrowDetailFragment2.assetCode.equalsIgnoreCase(rateEntity.getAsset())) {
                        // The price starts as the USD price. isNotUsd switches it to CNY and isUsd
                        // switches it back. For display, the ¥ form is checked first, and when
                        // neither flag holds the computed values are discarded.
                        boolean isNotUsd = AppConfig.getInstance().isNotUsd();
                        boolean isUsd = AppConfig.getInstance().isUsd();
                        double usdPrice = rateEntity.getUsdPrice();
                        if (isNotUsd) {
                            usdPrice = rateEntity.getCnyPrice();
                        }
                        if (isUsd) {
                            usdPrice = rateEntity.getUsdPrice();
                        }
                        try {
                            // Multiplies the shown total by the price and rounds half-up to 8
                            // places without stripping zeros, so "12.0" at price 2 gives
                            // "24.00000000". A failure shows "0".
                            totalValue = DecimalUtil.mulForBigDecimal(borrowDetailFragment2.binding.tvTotal.getText().toString(), usdPrice + "").setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalValue = "0";
                        }
                        // Starts at "0", so a failed multiplication below shows zero, the same
                        // fallback the total uses.
                        String netAssetsValue = "0";
                        try {
                            netAssetsValue = DecimalUtil.mulForBigDecimal(borrowDetailFragment2.binding.tvNetAssets.getText().toString(), usdPrice + "").setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isNotUsd) {
                            borrowDetailFragment2.binding.tvTotalCny.setText("≈ ¥ " + totalValue);
                            borrowDetailFragment2.binding.tvNetAssetsCny.setText("≈ ¥ " + netAssetsValue);
                            return;
                        }
                        if (isUsd) {
                            borrowDetailFragment2.binding.tvTotalCny.setText("≈ $ " + totalValue);
                            borrowDetailFragment2.binding.tvNetAssetsCny.setText("≈ $ " + netAssetsValue);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LoadResult result3 = (LoadResult) obj;
                BorrowDetailFragment borrowDetailFragment3 = this.binder;
                int defaultValue3 = BorrowDetailFragment.DEFAULT_VALUE;
                borrowDetailFragment3.getClass();
                if (!result3.isSuccess()) {
                    if (result3.isError()) {
                        ToastUtils.showShort(result3.errorMessage);
                        return;
                    } else {
                        result3.isLoading();
                        return;
                    }
                }
                Object data = result3.data;
                if (data != null) {
                    // The asset is stored on the fragment before any view is written.
                    borrowDetailFragment3.asset = (MBaseAsset) data;
                    borrowDetailFragment3.binding.tvBorrowLabel.setText(borrowDetailFragment3.getResources().getString(R.string.app_trade_borrowed_assets));
                    MBaseAsset mBaseAsset = borrowDetailFragment3.asset;
                    if (mBaseAsset != null) {
                        borrowDetailFragment3.binding.tvTotal.setText(mBaseAsset.totalAmount);
                        // Net assets here are totalAmount minus borrowedAmount minus interest,
                        // rounded half-up to 10 places instead of the 8 used in the account
                        // branch. For example, 5 - 1 - 0.25 shows "3.75".
                        borrowDetailFragment3.binding.tvNetAssets.setText(BigDecimal.valueOf((DecimalUtil.getSafeDouble(borrowDetailFragment3.asset.totalAmount) - DecimalUtil.getSafeDouble(borrowDetailFragment3.asset.borrowedAmount)) - DecimalUtil.getSafeDouble(borrowDetailFragment3.asset.interest)).setScale(10, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        borrowDetailFragment3.binding.tvBorrowingAssets.setText(borrowDetailFragment3.asset.borrowedAmount);
                        borrowDetailFragment3.binding.tvAvailable.setText(borrowDetailFragment3.asset.availableAmount);
                        try {
                            // Uses interestRate, where the account branch uses dailyInterestRate.
                            // A failed multiplication leaves the old percentage in place.
                            borrowDetailFragment3.binding.tvDailyInterestRate.setText(DecimalUtil.mulForBigDecimal(borrowDetailFragment3.asset.interestRate, "100").stripTrailingZeros().toPlainString() + "%");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        borrowDetailFragment3.binding.tvBorrowLabel.setText(borrowDetailFragment3.getResources().getString(R.string.app_trade_borrowed_assets));
                        borrowDetailFragment3.binding.tvInterestPayable.setText(borrowDetailFragment3.asset.interest);
                        // The transfer section is shown only for asset detail.
                        borrowDetailFragment3.binding.llBtmxView.setVisibility(View.VISIBLE);
                        borrowDetailFragment3.binding.tvInformationPayable.setText(borrowDetailFragment3.asset.maxTransferable);
                    }
                    // Runs whenever data is non-null. A result with null data skips every update,
                    // this load included.
                    borrowDetailFragment3.viewModel.loadAssetDetail(borrowDetailFragment3.assetCode);
                    return;
                }
                return;
        }
    }
}
