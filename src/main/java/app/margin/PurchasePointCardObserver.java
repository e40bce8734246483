/*
 * Updates PurchasePointCardActivity from three LoadResult streams, picked by type: 0 for the point
 * card detail, 1 for the wallet balance, and any other value for a purchase order. Branch 0 also
 * stores the card on the activity, and the purchase click does nothing until that field is set.
 * Branches 0 and 1 ignore results that failed or carry null data, while the order branch updates
 * the loading state for every result.
 */
package app.margin;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity;
import io.garvotix.exchange.kline.entity.PointCardResponse;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import toast.ToastUtils;

import java.math.BigDecimal;

public final class PurchasePointCardObserver implements Observer {
    public final int type;
    public final PurchasePointCardActivity activity;

    public PurchasePointCardObserver(PurchasePointCardActivity purchasePointCardActivity, int type) {
        this.type = type;
        this.activity = purchasePointCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PurchasePointCardActivity activity = this.activity;
        switch (this.type) {
            case 0:
                LoadResult detailLoadResult = (LoadResult) obj;
                if (detailLoadResult.isSuccess() && detailLoadResult.data != null) {
                    activity.pointCard = (PointCardResponse) detailLoadResult.data;
                    activity.binding.tvPoints.setText(activity.pointCard.cardPoints + "");
                    activity.binding.tvPrice.setText(String.format(activity.getResources().getString(R.string.app_pointcard_price), activity.pointCard.cardPriceInPlatformToken + ""));
                    // Total cost is the card price times the selected amount: price 12.5 and
                    // amount 4 give 50.0, printed through doubleValue.
                    BigDecimal multiply = DecimalUtil.getSafeBigDecimal(activity.pointCard.cardPriceInPlatformToken).multiply(BigDecimal.valueOf(activity.binding.amountView.getAmount()));
                    activity.binding.tvTotalCost.setText(multiply.doubleValue() + " " + Constants.showFilter("ASD"));
                    // The int cast applies to the parsed points alone, so they are truncated
                    // before multiplying: 2.7 points and 3 cards give 6.
                    int points = (int) DecimalUtil.getSafeDouble(activity.pointCard.cardPoints) * activity.binding.amountView.getAmount();
                    activity.updatePoints(points);
                    return;
                }
                return;
            case 1:
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess() && result.data != null) {
                    BmxAssetResponse bmxAssetResponse = (BmxAssetResponse) result.data;
                    if (bmxAssetResponse.cash != null) {
                        // Balance is deposit plus available amount, added as doubles, then rounded
                        // half-up to eight places with trailing zeros dropped: 1.5 and 0.25 show
                        // as 1.75, and 10 stays "10" because toPlainString is used.
                        BigDecimal balance = BigDecimal.valueOf(DecimalUtil.getSafeDouble(bmxAssetResponse.cash.deposit) + DecimalUtil.getSafeDouble(bmxAssetResponse.cash.availableAmount));
                        String balanceText = balance.setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                        activity.binding.tvBalance.setText(balanceText + " " + Constants.showFilter("ASD"));
                        return;
                    }
                    return;
                }
                return;
            default:
                LoadResult orderLoadResult = (LoadResult) obj;
                // The loading state is updated for every order result, including loading and
                // error, before success is checked.
                activity.updateLoading(orderLoadResult, true);
                // Success counts only when data is a non-empty string; then a toast is shown and
                // the view model refreshes.
                if (orderLoadResult.isSuccess() && !TextUtils.isEmpty((CharSequence) orderLoadResult.data)) {
                    ToastUtils.showShort(activity.getString(R.string.app_point_card_purchase_success));
                    activity.viewModel.refresh();
                    return;
                }
                return;
        }
    }
}
