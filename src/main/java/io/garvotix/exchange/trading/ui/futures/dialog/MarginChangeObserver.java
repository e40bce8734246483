/*
 * Reacts to LiveData updates for DialogChangeMargin, with the branch chosen by the type given at
 * construction. Type 0 handles a margin post by showing a toast and dismissing the dialog. Type 1
 * fills collateral figures and the liquidation price from a FuturesAllPosition. Type 2 shows a
 * trader's free transferable margin, and any other type shows collateral from the order that
 * matches the dialog's position. Every branch reads and writes the dialog's binding and contracts
 * directly, so those must be set before the observer fires.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

import app.loadstate.FlagResult;
import app.loadstate.LoadResult;
import toast.ToastUtils;

public final class MarginChangeObserver implements Observer {

    /**
     * Picks the branch in onChanged. It must match the kind of object the observed LiveData emits,
     * or the cast there fails.
     */
    public final int type;

    public final DialogChangeMargin dialog;

    public MarginChangeObserver(DialogChangeMargin dialogChangeMargin, int type) {
        this.type = type;
        this.dialog = dialogChangeMargin;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                LoadResult loadResult = (LoadResult) obj;
                // Loading states that are neither success nor error are ignored.
                if (loadResult.isSuccess()) {
                    ToastUtils.showStringRes(R.string.app_post_success);
                    this.dialog.dismiss();
                } else if (loadResult.isError()) {
                    ToastUtils.showShort(loadResult.errorMessage);
                }
                return;
            }
            case 1: {
                LoadResult loadResult2 = (LoadResult) obj;
                if (loadResult2.isSuccess()) {
                    // Position data supplies the collateral and removable figures only when
                    // isRalvoVo is unset. Otherwise the default branch fills them from orders.
                    boolean isCopyTrade = this.dialog.isRalvoVo;
                    Object data = loadResult2.data;
                    if (!isCopyTrade) {
                        this.dialog.binding.tvNowCollateral.setText(DecimalUtil.beautifulDouble(this.dialog.contracts.getMargin(), 2));
                        TextView tvFreeMargin = this.dialog.binding.tvCanAddCollateral;
                        FuturesAllPosition allPosition = (FuturesAllPosition) data;
                        tvFreeMargin.setText(DecimalUtil.beautifulDouble(allPosition.getGroupFreeMargin(), 2));
                        double unrealizedPnl = this.dialog.contracts.getWSUnrealizedPnl();
                        double initialMargin = this.dialog.contracts.getContractPositionInitialMargin();
                        double margin = this.dialog.contracts.getMargin();
                        // only unrealized losses reduce the margin that can be taken out
                        double adjustedMargin = Math.min(0.0, unrealizedPnl) + margin;
                        // The coupon ratio is capped at 1, so the factor is at most 2, and initial
                        // margin divided by it is the part that must stay. Example: margin 100,
                        // unrealized PnL -20, initial margin 60 and coupon ratio 0.5 give 80 -
                        // 60/1.5 = 40 removable. The result is floored at 0, and the zero guard
                        // only matters for a ratio of -1.
                        double couponFactor = Math.min(1.0, allPosition.getCouponRatio()) + 1.0;
                        double maxReduce = Math.max(0.0, adjustedMargin - (couponFactor != 0.0 ? initialMargin / couponFactor : 0.0));
                        this.dialog.binding.tvCanRemoveCollateral.setText(DecimalUtil.beautifulDouble(maxReduce, 2));
                    }
                    // The estimated liquidation price is refreshed only while the amount field
                    // holds no positive number, so a typed amount leaves the shown value alone.
                    // Non-positive estimates are shown as 0.00.
                    if (!(DecimalUtil.getSafeDouble(this.dialog.binding.etAmount.getText().toString()) > 0.0)) {
                        String liquidationPrice = ((FuturesAllPosition) data)
                                .getPositionEstimatedLiquidationPrice(this.dialog.contracts);
                        if (DecimalUtil.getSafeDouble(liquidationPrice) <= 0.0) {
                            this.dialog.binding.tvLiquidationPrice.setText("0.00");
                        } else {
                            this.dialog.binding.tvLiquidationPrice.setText(DecimalUtil.beautifulDouble(liquidationPrice, 2));
                        }
                    }
                }
                return;
            }
            case 2: {
                FlagResult flagResult = (FlagResult) obj;
                if (this.dialog.isRalvoVo) {
                    if (flagResult.isSuccess()) {
                        RhPageResult pageResult = (RhPageResult) flagResult.data;
                        // Only the first entry of a non-empty page is read. A null or empty page
                        // leaves the field unchanged.
                        if (pageResult != null && pageResult.getData() != null && !pageResult.getData().isEmpty()) {
                            FollowerMyTraderEntity trader = (FollowerMyTraderEntity) pageResult.getData().get(0);
                            this.dialog.binding.tvCanAddCollateral.setText(DecimalUtil.beautifulDouble(
                                    DecimalUtil.getSafeDouble(trader.getFreeTransferableMargin()), 2));
                        }
                    } else if (flagResult.isError()) {
                        ToastUtils.showShort(flagResult.errorMessage);
                    }
                }
                return;
            }
            default: {
                LoadResult loadResult3 = (LoadResult) obj;
                // Results that are not a success, including errors, are ignored here.
                if (this.dialog.isRalvoVo && loadResult3.isSuccess()) {
                    List orders = (List) loadResult3.data;
                    if (orders != null && !orders.isEmpty()) {
                        // show the figures of the order that belongs to this position
                        for (Object item : orders) {
                            TraderOrderEntity order = (TraderOrderEntity) item;
                            // The first order whose position id equals the dialog's is used. If
                            // none match, both fields keep their earlier text.
                            if (TextUtils.equals(order.getPositionId(), this.dialog.contracts.getPositionId())) {
                                this.dialog.binding.tvNowCollateral.setText(DecimalUtil.beautifulDouble(
                                        DecimalUtil.getSafeDouble(order.getCollateral()), 2));
                                this.dialog.binding.tvCanRemoveCollateral.setText(DecimalUtil.beautifulDouble(
                                        DecimalUtil.getSafeDouble(order.getReduceOnlyIsolateMargin()), 2));
                                return;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
