/*
 * Stages of the amount-to-liquidation-price stream. Kind 0 signs the entered amount by the
 * add/remove radio: 5 stays 5 when adding and becomes -5 when removing. Any other kind adds that
 * signed change to the position's isolated margin and turns the result into an estimated
 * liquidation-price string with two decimals.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.functions.Function;

public final class ChangeMarginMapper implements Function {
    public final int kind;
    public final DialogChangeMargin margin;

    public ChangeMarginMapper(DialogChangeMargin dialogChangeMargin, int kind) {
        this.kind = kind;
        this.margin = dialogChangeMargin;
    }

    public final Object apply(Object obj) {
        double liquidationPrice;
        double liquidationPrice2;
        double shownPrice = 0.0d;
        DialogChangeMargin dialogChangeMargin = this.margin;
        switch (this.kind) {
            case 0:
                double amount = ((Double) obj).doubleValue();
                boolean isAddSelected = dialogChangeMargin.binding.rbAdd.isChecked();
                return Double.valueOf(isAddSelected ? amount : 0.0d - amount);
            default:
                double marginChange = ((Double) obj).doubleValue();
                Contracts contracts = dialogChangeMargin.contracts;
                // untStartCash is the margin after the change plus unrealized PnL; it drives both
                // formulas below.
                double totalMargin = DecimalUtil.getSafeDouble(contracts.getIsolatedMargin()) + marginChange;
                double untStartCash = totalMargin + contracts.getWSUnrealizedPnl();
                if (contracts.isShort()) {
                    // Short: mark × (1 + ((cash − maintenance)/notional)/(1 + MMR)). Long: mark ×
                    // (1 − (…)/(1 − MMR)). Example: mark 100, margin 10 + 5, PnL 0, maintenance 2,
                    // notional 100, MMR 0.01. For a long this gives 100 × (1 − 0.13/0.99) ≈ 86.87;
                    // for a short it gives ≈ 112.87.
                    liquidationPrice2 = DecimalUtil.getSafeDouble(contracts.getMarkPrice()) * ((((untStartCash - contracts.getContractMaintenanceMargin()) / contracts.getContractPositionNotional()) / (dialogChangeMargin.contracts.getMMR() + 1.0d)) + 1.0d);
                    liquidationPrice = liquidationPrice2;
                } else {
                    liquidationPrice2 = DecimalUtil.getSafeDouble(contracts.getMarkPrice()) * (1.0d - (((untStartCash - contracts.getContractMaintenanceMargin()) / contracts.getContractPositionNotional()) / (1.0d - contracts.getMMR())));
                    liquidationPrice = liquidationPrice2;
                }

                // A negative or NaN result falls back to 0 before formatting. NaN arises, for
                // example, when both the numerator and the notional are 0.
                if (!(liquidationPrice2 < 0.0d) && !Double.isNaN(liquidationPrice)) {
                    shownPrice = liquidationPrice;
                }
                return DecimalUtil.beautifulDouble(shownPrice, 2);
        }
    }
}
