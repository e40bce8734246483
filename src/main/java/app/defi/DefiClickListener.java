/*
 * Handles taps on the DeFi product detail screen, and the action code chosen at construction
 * selects one of eight behaviours. It can toggle the product info or rule sections, show one of
 * three single-button tip dialogs, route to a deposit or to trading for the deposit asset, fill
 * the amount with the whole available amount, or post a scroll. The branches read depositAsset,
 * availableAmount and redemptionDays from the activity. The data observer sets these after the
 * detail and asset loads, so a tap that comes before those loads sees whatever values the activity
 * held earlier.
 */
package app.defi;

import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.DecimalUtil;

public final class DefiClickListener implements View.OnClickListener {
    public final int action;
    public final DeFiProductDetailActivity activity;

    public DefiClickListener(DeFiProductDetailActivity deFiProductDetailActivity, int action) {
        this.action = action;
        this.activity = deFiProductDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        switch (action) {
            case 0:
                // Expand or collapse the product info section
                if (deFiProductDetailActivity.binding.llProductInfo.getVisibility() == 0) {
                    deFiProductDetailActivity.binding.llProductInfo.setVisibility(View.GONE);
                    deFiProductDetailActivity.binding.ivProductInfoArrow.setImageResource(R.drawable.btn_drop_down_nor);
                } else {
                    deFiProductDetailActivity.binding.llProductInfo.setVisibility(View.VISIBLE);
                    deFiProductDetailActivity.binding.ivProductInfoArrow.setImageResource(R.drawable.svg_drop_down_sel);
                }
                return;
            case 1: {
                int state = DeFiProductDetailActivity.STATE;
                SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
                // Each tip dialog is single-button, and its confirm listener is a SwitchDispatcher
                // built with a code that differs per dialog (11, 10 and 12).
                sampleDialogFragment.singleButton = true;
                sampleDialogFragment.title = deFiProductDetailActivity.getString(R.string.defi_product_detail_circle);
                // redemptionDays is substituted as a string. If the detail has not loaded yet and
                // the field is still null, String.format prints "null".
                sampleDialogFragment.content = String.format(deFiProductDetailActivity.getString(R.string.app_defi_redemption_cycle_tip), deFiProductDetailActivity.redemptionDays);
                String string = deFiProductDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                sampleDialogFragment.confirmListener = new SwitchDispatcher(11);
                sampleDialogFragment.confirmText = string;
                // Each dialog is shown under its own fragment tag.
                sampleDialogFragment.show(deFiProductDetailActivity.getSupportFragmentManager(), "redemption_cycle_tip_dialog");
                return;
            }
            case 2:
                // Expand or collapse the rule description
                if (deFiProductDetailActivity.binding.tvRuleDescription.getVisibility() == 0) {
                    deFiProductDetailActivity.binding.tvRuleDescription.setVisibility(View.GONE);
                    deFiProductDetailActivity.binding.ivRuleArrow.setImageResource(R.drawable.btn_drop_down_nor);
                } else {
                    deFiProductDetailActivity.binding.tvRuleDescription.setVisibility(View.VISIBLE);
                    deFiProductDetailActivity.binding.ivRuleArrow.setImageResource(R.drawable.svg_drop_down_sel);
                }
                return;
            case 3:
                // USD is deposited directly, other assets are bought against USDT
                if (TextUtils.equals(deFiProductDetailActivity.depositAsset, "USD")) {
                    DepositCoinActivity.start(deFiProductDetailActivity, deFiProductDetailActivity.depositAsset);
                } else {
                    // The pair name is built from the deposit asset followed by "/USDT", and it
                    // opens as a BUY on the cash exchange.
                    CoinNameBean coinNameBean = new CoinNameBean(androidx.room.AppHelpers.appendTwo(new StringBuilder(), deFiProductDetailActivity.depositAsset, "/USDT"),
                            TradingType.BUY, ExchangeType.CASH);
                    MainNavigator.openTradeWithCoin(deFiProductDetailActivity, coinNameBean);
                }
                return;
            case 4:
                // Fill in the whole available amount
                if (DecimalUtil.getSafeDouble(deFiProductDetailActivity.availableAmount) > 0.0) {
                    // The field text is set and focus cleared before updateAmount receives the
                    // same string.
                    deFiProductDetailActivity.binding.etAmount.setText(deFiProductDetailActivity.availableAmount);
                    deFiProductDetailActivity.binding.etAmount.clearFocus();
                    deFiProductDetailActivity.updateAmount(deFiProductDetailActivity.availableAmount);
                }
                return;
            case 5:
                // Kind 0 scrolls the view so that it lines up with the bottom of the product name.
                deFiProductDetailActivity.binding.scrollView.post(new ScrollRunnable(deFiProductDetailActivity, 0));
                return;
            case 6: {
                int state = DeFiProductDetailActivity.STATE;
                SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
                sampleDialogFragment.singleButton = true;
                sampleDialogFragment.title = deFiProductDetailActivity.getString(R.string.app_balance_financial_account);
                sampleDialogFragment.content = deFiProductDetailActivity.getString(R.string.app_staking_investment_tip);
                String string = deFiProductDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                sampleDialogFragment.confirmListener = new SwitchDispatcher(10);
                sampleDialogFragment.confirmText = string;
                sampleDialogFragment.show(deFiProductDetailActivity.getSupportFragmentManager(), "investment_tip_dialog");
                return;
            }
            // The default branch handles every action code other than 0–6, including any
            // unexpected one.
            default: {
                int state = DeFiProductDetailActivity.STATE;
                SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
                sampleDialogFragment.singleButton = true;
                sampleDialogFragment.title = deFiProductDetailActivity.getString(R.string.app_earn_est_apr);
                sampleDialogFragment.content = deFiProductDetailActivity.getString(R.string.app_staking_reference_annualized_tip);
                String string = deFiProductDetailActivity.getString(R.string.app_balance_dialog_lock_know);
                sampleDialogFragment.confirmListener = new SwitchDispatcher(12);
                sampleDialogFragment.confirmText = string;
                sampleDialogFragment.show(deFiProductDetailActivity.getSupportFragmentManager(), "reference_annualized_tip_dialog");
                return;
            }
        }
    }
}
